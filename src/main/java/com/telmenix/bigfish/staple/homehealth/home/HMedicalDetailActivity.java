/*
 * Shows a medicinal dish's detail as a multi-type list. The "medicalDetail" intent extra gives the
 * id and title, one request fetches the detail, and the response is wrapped in MShopBean rows for
 * MShopMultiItemAdapter. The refresh layout stays hidden until the response arrives. indexBeanList
 * is the adapter's backing list: a type-1 header row holding the whole response, then a type-3
 * goods row when there are products or a type-4 row when there are none. listBean keeps the
 * response for getShareReq.
 */
package com.telmenix.bigfish.staple.homehealth.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.HMedicalDetailResp;
import com.telmenix.bigfish.meshwork.bean.entity.ShareReq;
import com.telmenix.bigfish.meshwork.bean.net.FirstHttp;
import com.telmenix.bigfish.staple.entity.MShopBean;
import com.telmenix.bigfish.staple.homehealth.home.shop.index.MShopMultiItemAdapter;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseShareActivity;
import com.telmenix.bigfish.widget.base.lg;

import java.util.ArrayList;
import java.util.List;

public class HMedicalDetailActivity extends BaseShareActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    /**
     * Item parsed from the intent extra; supplies the title, the request id and the share suffix.
     */
    private StringItem item;
    private MShopMultiItemAdapter multiItemAdapter;
    /**
     * Backing list for the adapter. It is handed over once, and later rows are appended to this
     * same list.
     */
    private List<MShopBean> indexBeanList = new ArrayList<>();
    private int page;
    /**
     * Product count threshold. A response with fewer products than this marks the list as having
     * no more data.
     */
    private int limit = 100;
    private HMedicalDetailResp listBean;

    @Override
    protected void initEvent() {
        super.initEvent();
        String data = getIntent().getStringExtra("medicalDetail");
        if(!TextUtils.isEmpty(data)) {
            // When the extra is missing or empty, nothing is set up and no request is sent.
            item = JSONObject.parseObject(data, StringItem.class);
            if(!TextUtils.isEmpty(item.getName())) {
                setBaseTitleContent(item.getName());
            }
            rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(),RecyclerView.VERTICAL,false));
            // Up to 20 off-screen item views are kept bound before being recycled.
            rv.setItemViewCacheSize(20);
            rv.setDrawingCacheEnabled(true);
            rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // Hidden until the first successful response makes it visible.
            refreshLayout.setVisibility(View.GONE);
            doHttp(item.getId());
        }
    }

    @Override
    public ShareReq getShareReq() {
        ShareReq shareReq = new ShareReq();
        shareReq.setType("medcfood_detail");
        // The suffix uses the intent item's id; the title and efficacy are added only after the
        // detail has loaded.
        shareReq.setSuffix("id = " + item.getId());
        if(listBean != null) {
            shareReq.setTitle(listBean.getTitle());
            shareReq.setContent(listBean.getEfficacy());
        }
        return shareReq;
    }

    /**
     * 请求药膳详情
     */
    private void doHttp(int id) {

        if(isFinishing()){
            return;
        }
        showProgressDialog();
        FirstHttp.getInstance().getMedicateDetail(HMedicalDetailActivity.this, id, new IHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Returns before touching the dialog or views if the screen is closing while
                    // the request runs.
                    if (isFinishing()) {
                        return;
                    }

                    dismissProgressDialog();
                    refreshLayout.setVisibility(View.VISIBLE);
                    // Ends any refresh in progress and clears the no-more-data flag before the
                    // load-more state is set below.
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(false);
                    listBean = JSON.parseObject(result, HMedicalDetailResp.class);
                    // The header row is added only while the list is empty, so a repeated success
                    // does not add a second header.
                    if (indexBeanList.size() == 0) {
                        MShopBean bean = new MShopBean(1);
                        bean.setBeanResp(listBean);
                        bean.setType(1);
                        indexBeanList.add(bean);
                    }
                    lg.d("indexBeanList size = " + JSON.toJSONString(indexBeanList));
                    // For example, 30 products with a limit of 100 add a goods row and mark no
                    // more data, while 100 or more products only end the current load-more.
                    if (listBean.getProduct().size() > 0) {
                        MShopBean bean = new MShopBean(3);
                        bean.setGoods(listBean);
                        bean.setType(3);
                        indexBeanList.add(bean);
                        if (listBean.getProduct().size() < limit) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }

                    } else {
                        // A type-4 row stands in for the goods section when the product list is
                        // empty.
                        MShopBean bean = new MShopBean(4);
                        bean.setType(4);
                        indexBeanList.add(bean);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                    showMAdapter();

                } catch (Exception e1) {
                    // Any exception from parsing or from reading the product list ends here and
                    // shows a failure toast.
                    lg.d("getMedicateDetail parse failed: " + e1);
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

    /**
     * 渲染部分 1加载数据 有业务逻辑
     */
    private void showMAdapter() {
        lg.d("addGetIndexList indexBeanList bean= " + (multiItemAdapter == null));
        //是否第一次
        if (multiItemAdapter == null) {
            multiItemAdapter = new MShopMultiItemAdapter(indexBeanList, HMedicalDetailActivity.this);
            rv.setAdapter(multiItemAdapter);

        } else if (multiItemAdapter != null) {
            //不为空刷新
            multiItemAdapter.notifyItemInserted(indexBeanList.size());
        }

    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_h_medical_detail;
    }
}
