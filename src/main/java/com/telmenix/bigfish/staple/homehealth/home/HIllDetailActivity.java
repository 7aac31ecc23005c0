/*
 * Shows a symptom's detail. The "illDetail" intent extra gives the title and id, one request
 * fetches the detail, and refreshView turns each non-empty text field into a titled HTML section
 * in a single list. The adapter is created before the request so refreshView can replace its data.
 * resp holds the parsed response and is shared with getShareReq, which adds the title and
 * description only once resp is set.
 */
package com.telmenix.bigfish.staple.homehealth.home;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.HIllDetailResp;
import com.telmenix.bigfish.meshwork.bean.entity.HIllResp;
import com.telmenix.bigfish.meshwork.bean.entity.ShareReq;
import com.telmenix.bigfish.meshwork.bean.net.FirstHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseShareActivity;

import java.util.ArrayList;
import java.util.List;

public class HIllDetailActivity extends BaseShareActivity {
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.rv)
    RecyclerView rv;
    private BaseQuickAdapter<StringItem, BaseViewHolder> adapter;
    private List<StringItem> mList = new ArrayList<>();
    /**
     * Symptom parsed from the intent extra; supplies the request id, the share suffix and the
     * header title.
     */
    private HIllResp.SymptomListDTO item;
    @BindView(R.id.tv_2)
    TextView tv2;
    /**
     * Parsed detail response, null until a request succeeds.
     */
    private HIllDetailResp resp;

    @Override
    protected void initEvent() {
        super.initEvent();
        String data = getIntent().getStringExtra("illDetail");
        // When the extra is missing or empty, nothing is set up and no request is sent.
        if(!TextUtils.isEmpty(data)) {
            item = JSONObject.parseObject(data, HIllResp.SymptomListDTO.class);
            // The title bar keeps its default when the item has no title.
            if(!TextUtils.isEmpty(item.getTitle())) {
                setBaseTitleContent(item.getTitle());
            }
            initRv();
            doHttp(item.getId());
        }
    }

    @Override
    public ShareReq getShareReq() {
        ShareReq shareReq = new ShareReq();
        shareReq.setType("syp_detail");
        // The suffix uses the intent item's id, so sharing works before the detail loads; the
        // title and description come only from resp.
        shareReq.setSuffix("id = "+item.getId());
        if(resp != null) {
            shareReq.setTitle(resp.getTitle());
            shareReq.setContent(resp.getDescribe());
        }
        return shareReq;
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(),RecyclerView.VERTICAL,false));
        adapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_h_ill_detail_1,mList) {
            @Override
            protected void convert(BaseViewHolder helper, final StringItem item) {
                helper.setText(R.id.tv,item.getName());
                // The body is rendered as HTML; addData guarantees it is non-empty.
                helper.setText(R.id.tv_1, Html.fromHtml(item.getData()));

            }
        };
        rv.setAdapter(adapter);
    }

    private void doHttp(int id) {
        if(isFinishing()){
            return;
        }
        showProgressDialog();
        FirstHttp.getInstance().getSymptomDetail(HIllDetailActivity.this, id, new IHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Returns before touching the dialog or views if the screen is closing while
                    // the request runs.
                    if (isFinishing()) {
                        return;
                    }
                    dismissProgressDialog();
                    refreshView(result);

                } catch (Exception e1) {
                    // A parse or binding error after the dialog is dismissed is printed and
                    // reported with a failure toast.
                    e1.printStackTrace();
                    showToast("加载失败");
                }
            }

            @Override
            public void onError(String error) {
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                showToast(error);
            }
        });
    }

    private void refreshView(String result) {
        resp = JSONObject.parseObject(result,HIllDetailResp.class);
        if(resp!=null) {
            // Up to fifteen sections in a fixed order, with empty fields skipped. For example, a
            // response with only causes and prevention yields two rows.
            List<StringItem> data = new ArrayList<>();
            addData(data,"成因",resp.getCauses());
            addData(data,"症状",resp.getSymptoms());
            addData(data,"并发",resp.getExtension());
            addData(data,"预防",resp.getPrevention());

            addData(data,"一般治疗方法",resp.getBase_treatment());
            addData(data,"中医辨证",resp.getChinese_diagnosis());
            addData(data,"西医辨证",resp.getWestern_diagnosis());

            addData(data,"按摩",resp.getMassage());
            addData(data,"艾灸",resp.getMoxibustion());
            addData(data,"刮痧",resp.getScrapping());
            addData(data,"拔罐",resp.getCupping());

            addData(data,"中成药",resp.getCn_medicinal_key());
            addData(data,"中成药治疗",resp.getChinese_treatment());
            addData(data,"药膳",resp.getMedicinal_food());
            addData(data,"饮食宜忌",resp.getFor_or_not());

            adapter.setNewData(data);

            // The header title comes from the intent item, not from the response.
            tv.setText(item.getTitle());
            if(!TextUtils.isEmpty(resp.getStatement())) {
                tv2.setText(resp.getStatement());
            }
            // The description view keeps its layout text unless the response has a non-empty
            // description.
            if(resp.getDescribe()!=null && !TextUtils.isEmpty(resp.getDescribe())) {
                tv1.setText(Html.fromHtml(resp.getDescribe()));
            }
        }
    }

    /**
     * Appends a titled section only when the text is non-null and non-empty.
     */
    private void addData(List<StringItem> data, String title, String mData) {
        if(mData!=null && !TextUtils.isEmpty(mData)) {
            data.add(new StringItem(1,title,mData));
        }
    }


    @Override
    protected int getContentResId() {
        return R.layout.activity_h_ill_detail;
    }
}
