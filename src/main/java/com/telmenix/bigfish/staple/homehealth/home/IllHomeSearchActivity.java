/*
 * Searches diseases by name. A tap on the search text trims the input, and when it is not empty,
 * requests matching symptoms with no category or type. The reply shows either a result list or an
 * empty-state view. oldEtStr remembers the last keyword sent, which decides what an empty search
 * does. Each result opens HIllDetailActivity with that item as JSON.
 */
package com.telmenix.bigfish.staple.homehealth.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.HIllResp;
import com.telmenix.bigfish.meshwork.bean.entity.ShareReq;
import com.telmenix.bigfish.meshwork.bean.net.FirstHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseShareActivity;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description ： 疾病搜索
 */
public class IllHomeSearchActivity extends BaseShareActivity {
    @BindView(R.id.rv_3)
    RecyclerView rv3;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    private BaseQuickAdapter<HIllResp.SymptomListDTO, BaseViewHolder> adapter3;

    private List<HIllResp.SymptomListDTO> mList3 = new ArrayList<>();

    /**
     * Keyword of the last request sent; it stays null until the first search, even if that request
     * fails.
     */
    private String oldEtStr;
    /**
     * Trimmed text read on the latest search tap; doHttp sends this value.
     */
    private String etStr;

    @Override
    public ShareReq getShareReq() {
        ShareReq req = new ShareReq();
        req.setType("syp");
        return req;
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_home_ill_search;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        setBaseTitleContent("疾病百科");

        initListener();

        initRv3();

        // Focuses the input at start so the user can type right away.
        et.requestFocus();


    }

    private void initListener() {
        tvSearch.setOnClickListener(view -> {
            if (!isFinishing()) {
                etStr = et.getText().toString().trim();
                // Only a non-empty trimmed keyword sends a request.
                if (!TextUtils.isEmpty(etStr)) {
                    resetData();
                } else {
                    // Empty input after an earlier search shows the no-data view and hides the
                    // results. Empty input before any search only shows a prompt toast.
                    if (!TextUtils.isEmpty(oldEtStr)) {
                        llNoData.setVisibility(View.VISIBLE);
                        rv3.setVisibility(View.GONE);
                    } else {
                        showToast("请输入搜索疾病名称");
                    }

                }
            }
        });
    }

    private LinearLayoutManager mLinearLayoutManager;

    private void initRv3() {
        mLinearLayoutManager = new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false);
        rv3.setLayoutManager(mLinearLayoutManager);
        // mList3 is empty at first; setNewData later replaces the adapter's data with each reply's
        // list.
        adapter3 = new BaseQuickAdapter<HIllResp.SymptomListDTO, BaseViewHolder>(R.layout.item_h_ill_5, mList3) {
            @Override
            protected void convert(BaseViewHolder helper, HIllResp.SymptomListDTO item) {
                helper.setText(R.id.tv, item.getTitle());

                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doGetDetail(item);
                    }
                });
            }
        };
        rv3.setAdapter(adapter3);
    }


    private void doGetDetail(HIllResp.SymptomListDTO item) {
        if (!isFinishing()) {
            // The item is serialized with fastjson and passed as the "illDetail" string extra, as
            // on the home screen.
            JumpActivityUtil.startActivityNoFinishExtra(IllHomeSearchActivity.this, HIllDetailActivity.class, "illDetail", JSON.toJSONString(item));
        }
    }


    /**
     * 重置数据
     */
    public void resetData() {
        // doHttp reads etStr, so etStr must be set before this is called, as the search tap does.
        doHttp();

    }

    private void doHttp() {
        if (!isFinishing()) {
            showProgressDialog();
            // Records the keyword before the request goes out, so a later empty search shows the
            // no-data view even if this request failed.
            oldEtStr = etStr;
            // Category 0 and an empty type leave the keyword as the only filter.
            FirstHttp.getInstance().doSymptomDetail(this, 0, "", etStr, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    // Exceptions from parsing or refreshView are swallowed after the dialog is
                    // dismissed, so the view keeps its previous state.
                    try {
                        if (!isFinishing()) {
                            dismissProgressDialog();
                            refreshView(msg);
                        }
                    } catch (Exception e) {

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

    /**
     * 刷新页面
     *
     * @param msg
     */
    private void refreshView(String msg) {
        HIllResp resp = JSONObject.parseObject(msg, HIllResp.class);
        if (resp != null) {
            // A non-empty symptom list replaces the results and hides the no-data view; a missing
            // or empty list does the reverse.
            if (resp.getSymptom_list() != null && resp.getSymptom_list().size() > 0) {
                rv3.setVisibility(View.VISIBLE);
                adapter3.setNewData(resp.getSymptom_list());
                llNoData.setVisibility(View.GONE);
            } else {
                rv3.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
