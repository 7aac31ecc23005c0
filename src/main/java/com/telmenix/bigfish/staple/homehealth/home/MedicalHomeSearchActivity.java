/*
 * Searches medicinal-diet entries by a typed name and shows paged results, and tapping a result
 * opens the detail screen. The search button stores the trimmed text in etStr and calls resetData.
 * doHttp then sends etStr as the keyword with mBodyId, an empty symptom string, the page and the
 * limit, and refreshView replaces page 1 or appends later pages. Scrolling down until the last row
 * is visible loads the next page while hasMore is true and loading is false. requestSeq ensures
 * that only the newest response is applied.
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
import com.telmenix.bigfish.meshwork.bean.entity.HMedicalResp;
import com.telmenix.bigfish.meshwork.bean.entity.ShareReq;
import com.telmenix.bigfish.meshwork.bean.net.FirstHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseShareActivity;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;

import java.util.ArrayList;
import java.util.List;

//药膳百科-搜索
public class MedicalHomeSearchActivity extends BaseShareActivity {
    private LinearLayoutManager mLinearLayoutManager;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_3)
    RecyclerView rv3;
    private BaseQuickAdapter<HMedicalResp.ListDTO, BaseViewHolder> listAdapter;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * etStr is the keyword of the current request. oldEtStr records it when a request is sent, so
     * an empty search can tell whether a search has already run.
     */
    private String etStr;
    private String oldEtStr;
    private int mBodyId = 0;
    private int page = 1;
    private int limit = 20;
    /**
     * hasMore starts true, but refreshView sets it from the first page returned.
     */
    private boolean hasMore = true;
    private List<HMedicalResp.ListDTO> mResultList = new ArrayList<>();

    @Override
    protected int getContentResId() {
        return R.layout.activity_home_medical_search;
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        setBaseTitleContent("药膳百科");
        initListener();

        initRv3();
        // Focus goes to the input, so the user can type straight away.
        et.requestFocus();
    }

    /**
     * 获取分享的内容
     */
    @Override
    public ShareReq getShareReq() {
        ShareReq shareReq = new ShareReq();
        shareReq.setType("medcfood");

        return shareReq;
    }

    private void initListener() {
        tvSearch.setOnClickListener(v -> {
            // Non-empty text starts a new search from page 1. Empty text shows the no-data view if
            // an earlier search ran, and otherwise only shows a toast.
            if (!isFinishing()) {
                etStr = et.getText().toString().trim();
                if (!TextUtils.isEmpty(etStr)) {
                    resetData();
                } else {
                    if (!TextUtils.isEmpty(oldEtStr)) {
                        llNoData.setVisibility(View.VISIBLE);
                        rv3.setVisibility(View.GONE);
                    } else {
                        showToast("请输入搜索药膳名称");
                    }
                }
            }
        });
    }

    private void initRv3() {
        mLinearLayoutManager = new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false);
        rv3.setLayoutManager(mLinearLayoutManager);

        listAdapter = new BaseQuickAdapter<HMedicalResp.ListDTO, BaseViewHolder>(R.layout.item_h_medical_4, mResultList) {
            @Override
            protected void convert(BaseViewHolder helper, HMedicalResp.ListDTO item) {
                helper.setText(R.id.tv, item.getTitle());
                helper.setText(R.id.tv_1, item.getEfficacy());

                View line = helper.getView(R.id.line);
                // The first row has no divider above it, and every other row shows one.
                if (helper.getLayoutPosition() == 0) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }

                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen receives only the id and title, as JSON under
                        // "medicalDetail".
                        StringItem item1 = new StringItem(item.getId(), item.getTitle());
                        doGetDetail(item1);
                    }
                });
            }
        };

        rv3.setAdapter(listAdapter);

        rv3.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (dy > 0) check whether to load more.
                if (dy > 0) {
                    loadMoreRecycleView();
                }
            }
        });
    }

    /**
     * loading is set when the scroll check starts a next page and cleared by the callbacks.
     * requestSeq numbers the requests, so older responses are ignored.
     */
    private boolean loading;
    private int requestSeq;

    public void loadMoreRecycleView() {
        // The end is reached when the visible children plus the first visible position cover every
        // item. For example, with 20 items, the first visible at position 14 and 6 children
        // visible, 20 ≥ 20 triggers page 2.
        int visibleItemCount = mLinearLayoutManager.getChildCount();
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();
        if (!loading && hasMore) {
            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                loading = true;
                page++;
                doHttp();
            }
        }
    }

    private void doGetDetail(StringItem item) {
        if (!isFinishing()) {
            JumpActivityUtil.startActivityNoFinishExtra(MedicalHomeSearchActivity.this, HMedicalDetailActivity.class,
                    "medicalDetail", JSON.toJSONString(item));
        }
    }


    public void resetData() {
        page = 1;
        doHttp();
    }


    private void doHttp() {
        if (!isFinishing()) {
            if (1 == page) {
                showProgressDialog();
            }
            // The keyword of the request is recorded as soon as it is sent.
            oldEtStr = etStr;
            final int reqSeq = ++requestSeq;
            // The symptom filter is sent empty, and etStr is passed as the extra search argument.
            FirstHttp.getInstance().doMedicalList(MedicalHomeSearchActivity.this, mBodyId, "", page, limit, etStr, new IHttpListener() {
                @Override
                public void onSuccess(String data) {
                    try {
                        if (!isFinishing() && reqSeq == requestSeq) {
                            // loading is cleared in both callbacks only while the activity is
                            // alive and for the latest request. It must be reset, or no further
                            // page would load.
                            loading = false;
                            // These checks read the current page rather than a value captured when
                            // the request was sent.
                            if (1 == page) {
                                dismissProgressDialog();
                            }
                            refreshView(data);
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(String code) {
                    if (!isFinishing() && reqSeq == requestSeq) {
                        loading = false;
                        if (1 == page) {
                            dismissProgressDialog();
                        } else {
                            // A failed later page steps the counter back, so the next scroll asks
                            // for it again.
                            page--;
                        }
                        showToast(code);
                    }
                }
            });
        }
    }

    private void refreshView(String data) {
        HMedicalResp resp = JSONObject.parseObject(data, HMedicalResp.class);
        if (resp != null) {
            // Page 1 replaces the results or shows the empty view, and later pages append.
            if (1 == page) {
                if (resp.getList() != null && resp.getList().size() > 0) {
                    llNoData.setVisibility(View.GONE);
                    rv3.setVisibility(View.VISIBLE);

                    mResultList.clear();
                    mResultList.addAll(resp.getList());
                    listAdapter.notifyDataSetChanged();
                    // A page shorter than limit ends paging. For example, 20 results keep hasMore
                    // true, and 7 results set it false.
                    if (resp.getList().size() < limit) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                } else {
                    hasMore = false;
                    llNoData.setVisibility(View.VISIBLE);
                    rv3.setVisibility(View.GONE);
                }
            } else {
                if (resp.getList() != null && resp.getList().size() > 0) {
                    rv3.setVisibility(View.VISIBLE);

                    mResultList.addAll(resp.getList());
                    listAdapter.notifyDataSetChanged();
                    if (resp.getList().size() < limit) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                } else {
                    // An empty later page stops further loads and keeps the rows already shown.
                    hasMore = false;
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
