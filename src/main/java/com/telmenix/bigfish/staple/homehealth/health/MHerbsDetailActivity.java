/*
 * Shows a herb detail screen. The JSON item passed in the launching intent supplies the title and
 * id, getHerbsDetail fetches the record, and refreshView fills the header views and a vertical
 * list of labelled text sections. The parsed response is kept in resp so getShareReq can add a
 * title and content once the data has loaded. addData builds the sections and drops empty fields.
 * The list adapter colors each section's heading and body from the colors stored on each
 * StringItem.
 */
package com.telmenix.bigfish.staple.homehealth.health;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.MHerbsResp;
import com.telmenix.bigfish.meshwork.bean.entity.MedicalListResp;
import com.telmenix.bigfish.meshwork.bean.entity.ShareReq;
import com.telmenix.bigfish.meshwork.bean.net.KnowledgeHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseShareActivity;
import com.telmenix.bigfish.widget.base.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MHerbsDetailActivity extends BaseShareActivity {

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_4)
    TextView tv4;

    /**
     * Parsed from the "detailItem" extra. It supplies the screen title, the request id and the
     * share suffix.
     */
    private MedicalListResp.RsListDTO item;

    /**
     * Null until a response parses; getShareReq checks it before adding the title and content.
     */
    private MHerbsResp resp;

    /**
     * Only the adapter's initial empty list. refreshView hands the adapter a fresh list through
     * setNewData instead of filling this one.
     */
    private List<StringItem> mList = new ArrayList<>();
    private BaseQuickAdapter<StringItem, BaseViewHolder> adapter;
    private int mId;

    @Override
    protected int getContentResId() {
        return R.layout.activity_m_detail_herbs;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        String detailItem = getIntent().getStringExtra("detailItem");
        // With no extra, nothing is set up or fetched.
        if (!TextUtils.isEmpty(detailItem)) {
            item = JSONObject.parseObject(detailItem, MedicalListResp.RsListDTO.class);
            setBaseTitleContent(item.getTitle());
            mId = item.getId();
            initRv();
            doHttp();
        }
    }

    @Override
    public ShareReq getShareReq() {
        ShareReq shareReq = new ShareReq();
        shareReq.setType("herb_detail");
        // The suffix is built from the item id; for example, id 42 gives "id = 42". The title and
        // attending text are added only after the detail has loaded, so before that the request
        // carries just the type and suffix.
        shareReq.setSuffix("id = " + item.getId());
        if (resp != null) {
            shareReq.setTitle(item.getTitle());
            shareReq.setContent(resp.getAttending());
        }
        return shareReq;
    }

    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        // Each row reuses a layout that also contains a nested list, which is hidden here. The
        // heading takes color and the body takes color1, both parsed with Color.parseColor, and
        // the body is rendered as HTML.
        adapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.layout_h_food_detail_1, mList) {
            @Override
            protected void convert(BaseViewHolder helper, final StringItem item) {
                TextView tv = helper.getView(R.id.tv);
                TextView tv_1 = helper.getView(R.id.tv_1);
                RecyclerView rv = helper.getView(R.id.rv);
                rv.setVisibility(View.GONE);
                tv.setText(item.getName());
                tv.setTextColor(Color.parseColor(item.getColor()));
                tv_1.setVisibility(View.VISIBLE);
                tv_1.setText(Html.fromHtml(item.getData()));
                tv_1.setTextColor(Color.parseColor(item.getColor1()));
            }
        };
        rv.setAdapter(adapter);
    }


    private void doHttp() {
        if (isFinishing()) return;
        showProgressDialog();
        KnowledgeHttp.getInstance().getHerbsDetail(this, item.getId(), new IHttpListener() {
            @Override
            public void onSuccess(String s) {
                try {
                    // The finishing check comes first so no view is touched after the activity
                    // closes. Any exception from refreshView is swallowed, so a bad response
                    // leaves the screen blank apart from the title.
                    if (isFinishing()) return;
                    dismissProgressDialog();
                    refreshView(s);
                } catch (Exception ignored) {
                }

            }

            @Override
            public void onError(String e) {
                if (isFinishing()) return;
                dismissProgressDialog();
                showToast(e);
            }
        });
    }

    private void refreshView(String s) {
        resp = JSONObject.parseObject(s, MHerbsResp.class);
        if (resp != null) {
            // The image view is hidden when there is no image address, so the layout closes the
            // gap.
            if (resp.getImage() != null && !TextUtils.isEmpty(resp.getImage())) {
                iv.setVisibility(View.VISIBLE);
                new GlideUtils().displayImage(BaseApps.getInstance(), resp.getImage(), iv);
            } else {
                iv.setVisibility(View.GONE);
            }
            tv.setText(resp.getTitle());
            if (resp.getDict_effect() != null && !TextUtils.isEmpty(resp.getDict_effect())) {
                tv1.setVisibility(View.VISIBLE);
                tv1.setText(resp.getDict_effect());
            } else {
                tv1.setVisibility(View.GONE);
            }
            // Info and description are rendered as HTML, while the effect text above stays plain.
            // Each view is hidden when its text is empty.
            if (resp.getInfo() != null && !TextUtils.isEmpty(resp.getInfo())) {
                tv2.setText(Html.fromHtml(resp.getInfo()));
                tv2.setVisibility(View.VISIBLE);
            } else {
                tv2.setVisibility(View.GONE);
            }
            if (resp.getDescription() != null && !TextUtils.isEmpty(resp.getDescription())) {
                tv3.setText(Html.fromHtml(resp.getDescription()));
                tv3.setVisibility(View.VISIBLE);
            } else {
                tv3.setVisibility(View.GONE);
            }
            // tv4 keeps its layout text when no statement comes back.
            if (resp.getStatement() != null && !TextUtils.isEmpty(resp.getStatement()))
                tv4.setText(resp.getStatement());
            // Sections keep this fixed order. A field that is null or empty is skipped, so the
            // list holds between zero and five rows. The second heading uses a different heading
            // color from the others.
            List<StringItem> mList = new ArrayList<>();
            addData(mList, "功能主治", resp.getAttending(), "#222222", "#555555");
            addData(mList, "不适宜人群", resp.getSuitable_for_not(), "#EC1E03", "#555555");
            addData(mList, "临产应用", resp.getApplication(), "#222222", "#555555");
            addData(mList, "用法用量", resp.getTip(), "#222222", "#555555");
            addData(mList, "药理研究", resp.getPharmacological(), "#222222", "#555555");
            adapter.setNewData(mList);
        }
    }

    /**
     * Builds a type-1 StringItem from name and data plus the two colors. The early return on null
     * or empty data is what keeps blank sections out of the list.
     */
    private void addData(List<StringItem> mList, String name, String data, String color, String color1) {
        if (data == null || TextUtils.isEmpty(data)) return;
        StringItem stringItem = new StringItem(1, name, data);
        stringItem.setColor(color);
        stringItem.setColor1(color1);
        mList.add(stringItem);
    }
}
