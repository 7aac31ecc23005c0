/*
 * Lists the user's browsing footprints page by page and opens a tapped entry as an H5 page.
 * initHttp fetches pageNum with limit entries. The first page replaces the adapter data or shows
 * the empty panel, and later pages are appended. Scrolling down to the end calls
 * loadMoreRecycleView, which advances pageNum and fetches again; the loading and isNoMoreData
 * flags stop duplicate or pointless requests. A failed request rolls pageNum back, so the same
 * page is retried on the next scroll.
 */
package com.telmenix.bigfish.staple.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.entity.FootprintResp;
import com.telmenix.bigfish.meshwork.bean.net.MineHttp;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseActivity;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.lg;
import com.zrq.spanbuilder.Spans;

import java.util.ArrayList;
import java.util.List;

public class SettingFootprintActivity extends BaseActivity {

    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.rv)
    public RecyclerView rv;
    /**
     * A 1-based page index; page 1 is the only one that shows the progress dialog and replaces the
     * list.
     */
    private int pageNum = 1;
    private int limit = 10;
    /**
     * Set when a scroll-triggered request starts and cleared in both callbacks.
     */
    private boolean loading;
    /**
     * Set once a page returns fewer than limit entries, which stops further scroll loading.
     */
    private boolean isNoMoreData;
    private LinearLayoutManager mLinearLayoutManager;
    private BaseQuickAdapter<FootprintResp.ListDTO, BaseViewHolder> adapter;

    private List<FootprintResp.ListDTO> mList = new ArrayList<>();

    @Override
    protected void initEvent() {
        setBaseTitleContent("足迹");
        initRv();
        initHttp();
    }

    private void initHttp() {
        // No request is made once the activity is finishing.
        if (!isFinishing()) {
            if (1 == pageNum) {
                showProgressDialog("加载中");
            }
            MineHttp.getInstance().doFootprint(SettingFootprintActivity.this, pageNum, limit, new IHttpListener() {
                @Override
                public void onSuccess(String result) {
                    loading = false;
                    if (!isFinishing()) {
                        try {
                            if (1 == pageNum) {
                                // The dialog is shown only for page 1, so only page 1 dismisses
                                // it.
                                dismissProgressDialog();
                            }
                            FootprintResp footprintResp = JSON.parseObject(result, FootprintResp.class);
                            // A null body or list leaves the list and the flags untouched.
                            if (footprintResp == null || footprintResp.getList() == null) {
                                return;
                            }
                            if (1 == pageNum) {
                                if (footprintResp.getList().size() > 0) {
                                    rv.setVisibility(View.VISIBLE);
                                    llNoData.setVisibility(View.GONE);
                                    // With limit 10, a page of 10 items keeps paging open, while 7
                                    // items mark the end.
                                    if (footprintResp.getList().size() >= limit) {
                                        isNoMoreData = false;
                                    } else {
                                        isNoMoreData = true;
                                    }
                                    adapter.setNewData(footprintResp.getList());
                                } else {
                                    rv.setVisibility(View.GONE);
                                    llNoData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (footprintResp.getList().size() >= limit) {
                                    isNoMoreData = false;
                                } else {
                                    isNoMoreData = true;
                                }
                                // Later pages append to the existing items instead of replacing
                                // them.
                                adapter.addData(footprintResp.getList());
                            }
                        } catch (Exception e) {
                            lg.d("httpError e = " + e.getLocalizedMessage());
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    loading = false;
                    if (!isFinishing()) {
                        showToast(msg);
                        if (1 == pageNum) {
                            dismissProgressDialog();
                        }
                    }
                    // Rolls back the increment from loadMoreRecycleView even when the activity is
                    // finishing; page 1 is never decremented.
                    if (pageNum > 1) {
                        pageNum = pageNum - 1;
                    }
                }
            });
        }
    }

    private void initRv() {
        mLinearLayoutManager = new LinearLayoutManager(
                BaseApps.getInstance(),
                LinearLayoutManager.VERTICAL,
                false);
        rv.setLayoutManager(mLinearLayoutManager);
        adapter = new BaseQuickAdapter<FootprintResp.ListDTO, BaseViewHolder>(R.layout.item_setting_footprint, mList) {
            @Override
            protected void convert(final BaseViewHolder helper, final FootprintResp.ListDTO item) {
                helper.setText(R.id.tv, item.getTitle());
                TextView tv1 = helper.getView(R.id.tv_1);
                // Only product entries show a price, with a smaller currency sign before it. Other
                // entries hide the price but keep its space in the layout.
                if ("product".equals(item.getSource())) {
                    tv1.setVisibility(View.VISIBLE);
                    tv1.setText(Spans.builder()
                            .text("￥").size(12)
                            .text(item.getPrice()).size(16)
                            .build());
                } else {
                    tv1.setVisibility(View.INVISIBLE);
                }
                helper.setText(R.id.tv_2, item.getAdd_date());
                ImageView iv = helper.getView(R.id.iv);
                // An image request is made only when the entry has a non-empty image URL.
                if (item.getImage() != null && !TextUtils.isEmpty(item.getImage())) {
                    new GlideUtils().displayImage(BaseApps.getInstance(), item.getImage(), iv);
                }
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the entry's URL with its title, and only when the URL is
                        // non-empty.
                        if (!isFinishing() && !TextUtils.isEmpty(item.getUrl())) {
                            BaseConstants.jumpAct(SettingFootprintActivity.this, new H5Bean(item.getUrl(), item.getTitle()));
                        }
                    }
                });
            }
        };
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger a next-page load.
                if (dy > 0) {
                    loadMoreRecycleView();
                }
            }
        });
    }

    public void loadMoreRecycleView() {
        int visibleItemCount = mLinearLayoutManager.getChildCount();
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int pastVisibleItems = mLinearLayoutManager.findFirstVisibleItemPosition();
        if (!loading && !isNoMoreData) {
            // Triggers when the last item is visible. For example, 10 items with the first visible
            // at position 4 and 6 rows on screen gives 4 + 6 >= 10.
            if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                // Setting loading before the request keeps further scroll events from firing
                // another one until a callback clears it.
                loading = true;
                pageNum = pageNum + 1;
                initHttp();
            }
        }
    }


    @Override
    protected int getContentResId() {
        return R.layout.activity_setting_footprint;
    }
}
