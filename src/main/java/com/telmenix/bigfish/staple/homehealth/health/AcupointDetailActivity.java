/*
 * Shows a two-level acupoint browser: a horizontal strip of categories above a vertical list of
 * acupoints, with a header image for the chosen category. Every fetch goes through doHttp with the
 * current category id and ends in refreshView, which fills the category strip only once and
 * replaces the acupoint list on each response. Tapping an unchosen category stores its id, fetches
 * again and moves the selection flag. Tapping an acupoint marks it and opens
 * AcupointOneDetailActivity with that acupoint's id and name as JSON. Selection is kept as a
 * choose flag on the list items themselves, which the adapters read when rows bind.
 */
package com.telmenix.bigfish.staple.homehealth.health;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.AcupointListResp;
import com.telmenix.bigfish.meshwork.bean.entity.ShareReq;
import com.telmenix.bigfish.meshwork.bean.net.KnowledgeHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseShareActivity;
import com.telmenix.bigfish.widget.CenterLayoutManager;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * 中医 --- 穴位
 * */
public class AcupointDetailActivity extends BaseShareActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.iv)
    ImageView iv;
    /**
     * Category id sent with each request. It starts at 0, so the first request goes out before any
     * category has been picked, and each tap on a new category overwrites it.
     */
    private int id = 0;
    /**
     * Backs the category strip. After the first filled response only the items' choose flags
     * change.
     */
    private List<AcupointListResp.CategorysDTO> mList = new ArrayList<>();
    /**
     * Backs the acupoint list and is replaced by every response that carries acupoints.
     */
    private List<AcupointListResp.AcupointsDTO> mList1 = new ArrayList<>();
    private BaseQuickAdapter<AcupointListResp.CategorysDTO, BaseViewHolder> adapter;
    private BaseQuickAdapter<AcupointListResp.AcupointsDTO, BaseViewHolder> adapter1;

    @Override
    protected void initEvent() {
        super.initEvent();
        setBaseTitleContent("穴位");
        // Both adapters must exist before doHttp runs, because refreshView notifies them when the
        // response arrives.
        initRv();
        initRv1();
        doHttp();
    }

    @Override
    public ShareReq getShareReq() {
        ShareReq req = new ShareReq();
        // Shares only the type acp, with no id, title or content.
        req.setType ("acp");
        return req;
    }

    private void initRv () {
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(BaseApps.getInstance(), LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager (centerLayoutManager);
        adapter = new BaseQuickAdapter<AcupointListResp.CategorysDTO, BaseViewHolder>(R.layout.item_normal_detail_1, mList) {
            @Override
            protected void convert(BaseViewHolder helper, AcupointListResp.CategorysDTO item) {
                ImageView iv = (ImageView) helper.getView(R.id.iv);
                TextView tv = (TextView) helper.getView(R.id.tv);
                tv.setText(item.getName ());
                // Only the chosen row shows its indicator and green text. Binding that row also
                // loads the category's image into the activity's header view; the local iv here is
                // the row's own indicator, hence the qualified AcupointDetailActivity.this.iv. The
                // header therefore changes only when the chosen row is bound, and an empty image
                // leaves the previous picture in place.
                if (item.isChoose ()) {
                    iv.setVisibility(View.VISIBLE);
                    tv.setTextColor (Color.parseColor("#09A887"));
                    if (!TextUtils.isEmpty (item.getImage ())) {
                        new GlideUtils().displayImage(BaseApps.getInstance (), item.getImage (), AcupointDetailActivity.this.iv);
                    }
                }else {
                    iv.setVisibility(View.INVISIBLE);
                    tv.setTextColor (Color.parseColor("#666666"));
                }
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the category that is already chosen does nothing, so no
                        // duplicate request is sent. Otherwise the new id is fetched and the flags
                        // move to this row's current layout position.
                        if (!item.isChoose()) {
                            id = item.getId ();
                            doHttp();
                            refreshData(helper.getLayoutPosition());
                        }
                    }
                });
            }
        };
        rv.setAdapter (adapter);
    }

    private void initRv1 () {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapter1 = new BaseQuickAdapter<AcupointListResp.AcupointsDTO, BaseViewHolder>(R.layout.item_acupoin_list, mList1) {
            @Override
            protected void convert(BaseViewHolder helper, AcupointListResp.AcupointsDTO item) {
                TextView tv = (TextView) helper.getView(R.id.tv);
                if (item.isChoose()) {
                    tv.setTextColor(Color.parseColor("#09A887"));
                }else {
                    tv.setTextColor(Color.parseColor("#333333"));
                }
                tv.setText (item.getName ());
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks the tapped acupoint, then passes a StringItem with its id and name
                        // as JSON under the key acupointItem, which the detail screen parses back.
                        if (!isFinishing()) {
                            refreshData1(helper.getLayoutPosition());
                            StringItem item1 = new StringItem(item.getId (), item.getName ());
                            JumpActivityUtil.startActivityNoFinishExtra(AcupointDetailActivity.this, AcupointOneDetailActivity.class, "acupointItem", JSON.toJSONString (item1));
                        }
                    }
                });
            }
        };
        rv1.setAdapter (adapter1);
    }

    /**
     * Sets choose to true only on the item at position and to false on all others. For example,
     * with three items and position 1 the flags become false, true, false. The same objects go
     * back into mList1 in the same order before the adapter redraws, and an empty list is left
     * untouched.
     */
    private void refreshData1(int position) {
        if (mList1.size() > 0) {
            List<AcupointListResp.AcupointsDTO> mList = new ArrayList<>();
            for (int i = 0; i < mList1.size(); i++) {
                AcupointListResp.AcupointsDTO item = mList1.get(i);
                if (i == position) {
                    item.setChoose(true);
                }else {
                    item.setChoose(false);
                }
                mList.add(item);
            }
            mList1.clear();
            mList1.addAll(mList);
            adapter1.notifyDataSetChanged();
        }
    }

    /**
     * Same selection pass as refreshData1, applied to categories. The flag on the chosen item is
     * what makes convert load the header image.
     */
    private void refreshData(int position) {
        if (mList.size() > 0) {
            // This local list shadows the field, so the loop reads and refills this.mList
            // explicitly.
            List<AcupointListResp.CategorysDTO> mList = new ArrayList<>();
            for (int i = 0; i < this.mList.size(); i++) {
                AcupointListResp.CategorysDTO item = this.mList.get(i);
                if (i == position) {
                    item.setChoose(true);
                }else {
                    item.setChoose(false);
                }
                mList.add(item);
            }
            this.mList.clear();
            this.mList.addAll(mList);
            adapter.notifyDataSetChanged();
        }
    }

    private void doHttp () {
        // Skipped once the activity is finishing. Otherwise the progress dialog stays up until one
        // of the callbacks dismisses it.
        if (!isFinishing()) {
            showProgressDialog();
            KnowledgeHttp.getInstance().getAcupoint(this, id, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    // An exception thrown while parsing or binding is logged here. The dialog is
                    // already dismissed and the acupoint list is emptied.
                    try {
                        if (!isFinishing()) {
                            dismissProgressDialog();
                            refreshView(msg);
                        }
                    }catch (Exception e) {
                        Log.e("AcupointDetailActivity", "refreshView failed", e);
                        if (!isFinishing()) {
                            mList1.clear();
                            adapter1.notifyDataSetChanged();
                            showToast("加载失败");
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    // The server's message is shown as the toast text unchanged.
                    if (!isFinishing()) {
                        dismissProgressDialog();
                        showToast(msg);
                    }
                }
            });
        }
    }

    private void refreshView(String msg) {
        // A null parse result leaves both lists as they were.
        AcupointListResp resp = JSONObject.parseObject(msg, AcupointListResp.class);
        if (resp != null) {
            // Categories are taken only from the first response that carries any, since mList is
            // empty only until then. Later responses for a chosen category do not overwrite the
            // strip or its selection.
            if (mList.size() == 0 && resp.getCategorys () != null && resp.getCategorys ().size() > 0) {
                //分类名称
                List<AcupointListResp.CategorysDTO> categorys = resp.getCategorys();
                AcupointListResp.CategorysDTO item = categorys.get(0);
                // Marking the first category chosen makes it the selected tab and triggers its
                // header image when it binds. It stays at index 0.
                item.setChoose(true);
                categorys.remove(0);
                categorys.add(0, item);
                mList.clear();
                mList.addAll(categorys);
                adapter.notifyDataSetChanged();
            }
            // A response without acupoints leaves the previous acupoint list on screen. Otherwise
            // the list is replaced and its first entry is highlighted.
            if (resp.getAcupoints() != null && resp.getAcupoints().size() > 0) {
                //穴位列表
                List<AcupointListResp.AcupointsDTO> acupoints = resp.getAcupoints();
                AcupointListResp.AcupointsDTO item = acupoints.get(0);
                item.setChoose(true);
                acupoints.remove(0);
                acupoints.add(0, item);
                mList1.clear();
                mList1.addAll(acupoints);
                adapter1.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_acupoin_detail;
    }
}
