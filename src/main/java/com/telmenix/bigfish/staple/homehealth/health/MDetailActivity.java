/*
 * Shows the details of one medicine whose list entry arrives as JSON in the detailItem extra.
 * initEvent parses the entry, uses its title as the screen title and prepares the section list.
 * doHttp then requests the detail by the entry's id, and refreshView fills the summary texts and
 * the sections. addData builds sections only from non-empty fields, and they are shown through the
 * same title-over-HTML row as the acupoint detail screen. getShareReq shares the entry's id and,
 * once a response is in, its title and indications text.
 */
package com.telmenix.bigfish.staple.homehealth.health;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.MedicalListResp;
import com.telmenix.bigfish.meshwork.bean.entity.ShareReq;
import com.telmenix.bigfish.meshwork.bean.net.KnowledgeHttp;
import com.telmenix.bigfish.staple.entity.MDetailResp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseShareActivity;

import java.util.ArrayList;
import java.util.List;

/*
 * 药品 详情
 * */
public class MDetailActivity extends BaseShareActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    private int mId;
    private BaseQuickAdapter<StringItem, BaseViewHolder> adapter;
    private List<StringItem> mList = new ArrayList<>();
    /**
     * Parsed from the detailItem extra. It supplies the title, the request id and the share
     * suffix.
     */
    private MedicalListResp.RsListDTO item;
    /**
     * Last parsed detail response. getShareReq adds a title and content only once this is set.
     */
    private MDetailResp resp;

    @Override
    protected void initEvent() {
        super.initEvent();
        String string = getIntent ().getStringExtra ("detailItem");
        // Without the extra nothing is set up and no request is made.
        if (!TextUtils.isEmpty (string)) {
            item = JSONObject.parseObject(string, MedicalListResp.RsListDTO.class);
            setBaseTitleContent (item.getTitle ());
            initRv();
            doHttp();
        }
    }

    @Override
    public ShareReq getShareReq() {
        ShareReq req = new ShareReq();
        req.setType("medc_detail");
        // The suffix carries the medicine id, e.g. id = 7 for an entry with id 7.
        req.setSuffix("id = " + item.getId ());
        if (resp != null) {
            req.setTitle(item.getTitle());
            req.setContent(resp.getAttending());
        }
        return req;
    }

    private void initRv () {
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.layout_h_food_detail_1, mList) {
            @Override
            protected void convert(BaseViewHolder helper, StringItem item) {
                TextView tv = (TextView) helper.getView(R.id.tv);
                TextView tv1 = (TextView) helper.getView(R.id.tv_1);
                RecyclerView rv = (RecyclerView) helper.getView(R.id.rv);
                // The nested list in the shared row layout is hidden, so each row is a colored
                // title over one HTML body.
                rv.setVisibility(View.GONE);
                tv.setText(item.getName());
                tv.setTextColor(Color.parseColor(item.getColor()));
                tv1.setVisibility(View.VISIBLE);
                tv1.setText(Html.fromHtml(item.getData()));
                tv1.setTextColor(Color.parseColor(item.getColor1()));
            }
        };
        rv.setAdapter (adapter);
    }

    private void doHttp () {
        if (!isFinishing()) {
            showProgressDialog();
            KnowledgeHttp.getInstance().getMedicineDetail(this, item.getId(), new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    // A failure while parsing or binding is shown as a toast after the dialog is
                    // dismissed, leaving the screen as it was.
                    try {
                        if (!isFinishing()) {
                            dismissProgressDialog();
                            refreshView(msg);
                        }
                    }catch (Exception e) {
                        if (!isFinishing()) {
                            showToast("数据加载失败");
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    if (!isFinishing()) {
                        dismissProgressDialog();
                        showToast(msg);
                    }
                }
            });
        }
    }

    private void refreshView(String msg) {
        resp = JSONObject.parseObject(msg, MDetailResp.class);
        if (resp != null) {
            // Statement and composition are written only when non-empty, so an empty field leaves
            // the view's existing text in place.
            if (resp.getStatement() != null && !TextUtils.isEmpty(resp.getStatement())) {
                tv2.setText(resp.getStatement());
            }
            // Only the first effect's name is shown. With no effects the view turns invisible but
            // keeps its space, unlike GONE.
            if (resp.getEffects() != null && resp.getEffects().size() > 0) {
                //功能
                tv.setVisibility(View.VISIBLE);
                tv.setText(resp.getEffects().get(0).getName());
            } else {
                tv.setVisibility(View.INVISIBLE);
            }
            if (resp.getComposition () != null && !TextUtils.isEmpty (resp.getComposition ())){
                tv1.setText (resp.getComposition ());
            }
            // A fresh list replaces the adapter data, so the screen holds only the non-empty
            // sections, in this order. The taboo section alone gets a red title.
            List<StringItem> mList = new ArrayList<>();
            //功能主治
            addData(mList, "功能主治", resp.getAttending (), "#222222", "#555555");
            //组方分析
            addData(mList, "组方分析", resp.getAnalysis (), "#222222", "#555555");
            //禁忌
            addData(mList, "禁忌", resp.getTaboo (), "#EC1E03", "#555555");
            //临产应用
            addData(mList, "临产应用", resp.getApplication (), "#222222", "#555555");
            //药理研究
            addData(mList, "药理研究", resp.getPharmacological (), "#222222", "#555555");
            adapter.setNewData (mList);
        }
    }

    /**
     * Adds a section only when data is non-empty. Every section gets id 1, the given title, the
     * body text, and its title and body colors as hex strings.
     */
    private void addData(List<StringItem> mList, String title, String data, String color, String color1) {
        if (data != null && !TextUtils.isEmpty(data)) {
            StringItem item = new StringItem(1, title, data);
            item.setColor(color);
            item.setColor1(color1);
            mList.add(item);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_m_detail;
    }
}
