/*
 * Shows one solar-term detail fetched by the numeric id carried in the "solarId" extra. Without
 * that extra, neither the list is set up nor the request sent. refreshView fills the title, info
 * and statement views, then builds up to four titled sections, adding each only when its text is
 * non-empty. The parsed response is kept in resp so that getShareReq can add its title and info
 * once loaded.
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
import com.telmenix.bigfish.meshwork.bean.entity.ShareReq;
import com.telmenix.bigfish.meshwork.bean.entity.SolarDetailOneResp;
import com.telmenix.bigfish.meshwork.bean.net.KnowledgeHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseShareActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 节气详情
 */
public class SolarDetailActivity extends BaseShareActivity {
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_2)
    TextView tv2;
    private BaseQuickAdapter<StringItem, BaseViewHolder> adapter;
    private List<StringItem> mList = new ArrayList<>();
    private int mId;
    /**
     * Null until a reply parses; getShareReq checks this before adding title and content.
     */
    private SolarDetailOneResp resp;

    @Override
    protected int getContentResId() {
        return R.layout.activity_solar_detail;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        String solarId = getIntent().getStringExtra("solarId");
        if (!TextUtils.isEmpty(solarId)){
            // Integer.valueOf throws NumberFormatException for non-numeric text.
            mId = Integer.valueOf(solarId);
            initRv();
            doHttp();
        }
    }

    @Override
    public ShareReq getShareReq() {
        ShareReq shareReq = new ShareReq();
        shareReq.setType("solar_detail");
        // Suffix is built literally, e.g. an id of 12 gives "id = 12"; it is set even before the
        // detail has loaded.
        shareReq.setSuffix("id = "+mId);
        if (resp!=null){
            shareReq.setTitle(resp.getTitle());
            shareReq.setContent(resp.getInfo());
        }
        return shareReq;
    }

    /**
     * 《网络请求》
     */
    private void doHttp(){
        if (isFinishing())
            return;
        showProgressDialog();
        KnowledgeHttp.getInstance().getSolarDetail(this, mId,new IHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (isFinishing())
                        return;
                    dismissProgressDialog();
                    // Exceptions from parsing or binding are swallowed; the dialog is already
                    // dismissed, so the screen simply stays unfilled.
                    refreshView(result);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(String error) {
                if (isFinishing())
                    return;
                dismissProgressDialog();
                showToast(error);
            }
        });
    }

    private void refreshView(String result){
        resp = JSONObject.parseObject(result, SolarDetailOneResp.class);
        if (resp != null){
            setBaseTitleContent(resp.getTitle());
            tv.setText(resp.getTitle());
            // The info view is hidden entirely when info is null or empty, so no blank gap
            // remains.
            if (resp.getInfo()!=null&&!TextUtils.isEmpty(resp.getInfo())){
                tv1.setVisibility(View.VISIBLE);
                tv1.setText(resp.getInfo());
            }else {
                tv1.setVisibility(View.GONE);
            }

            // Without a statement, tv2 keeps whatever text the layout gives it.
            if (resp.getStatement()!=null&&!TextUtils.isEmpty(resp.getStatement())){
                tv2.setText(resp.getStatement());
            }
            // A fresh list replaces the adapter data on every reply. Sections keep this fixed
            // order, and missing ones are skipped without renumbering, so the labels may read (1),
            // (3), (4).
            List<StringItem> list = new ArrayList<>();
            addData(list, "(1)精神调养", resp.getHelp_spirit(),"#222222","#555555");
            addData(list, "(2)饮食调养", resp.getFood_spirit(),"#222222","#555555");
            addData(list, "(3)防病保健", resp.getHospital_spirit(),"#222222","#555555");
            addData(list, "(4)起居调养", resp.getSleep_spirit(),"#222222","#555555");
            adapter.setNewData(list);
        }
    }

    private void addData(List<StringItem> list, String name, String data, String color, String color1){
        if (data != null && !TextUtils.isEmpty(data)) {
            // Every section gets the constant id 1; only the name, text and colours distinguish
            // them.
            StringItem base = new StringItem(1, name, data);
            base.setColor(color);
            base.setColor1(color1);
            list.add(base);
        }
    }

    /**
     * 初始化rv
     */
    private void initRv(){
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.layout_solar_detail_1, mList) {
            @Override
            protected void convert(BaseViewHolder helper, StringItem item) {
                TextView tvTitle = helper.getView(R.id.tv);
                TextView tvInfo = helper.getView(R.id.tv_1);
                tvTitle.setText(item.getName());
                // Both colours come from addData, which here is always called with #222222 for
                // titles and #555555 for body text.
                tvTitle.setTextColor(Color.parseColor(item.getColor()));
                tvInfo.setVisibility(View.VISIBLE);
                // Section text is rendered as HTML, so markup in the reply's section text becomes
                // styled text.
                tvInfo.setText(Html.fromHtml(item.getData()));
                tvInfo.setTextColor(Color.parseColor(item.getColor1()));
            }
        };
        rv.setAdapter(adapter);
    }
}
