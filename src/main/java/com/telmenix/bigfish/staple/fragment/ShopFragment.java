/*
 * Shows a paged shop list: a type-1 row carrying the category list, followed by pages of products
 * fetched through ShopHttp.doList and parsed with fastjson into ShopResp. getIndexList always
 * restarts at page 1, trims the rows back to the first one and fetches with the current category
 * id, sort and keyword, and the load-more listener appends later pages. indexBeanList, page, mBid,
 * mSort and mKeyword are shared by all these paths and by the adapter's callbacks. A full reset
 * goes through the IS_REFRESH_INDEX preference flag, which pull-to-refresh and the reload buttons
 * set before calling onResume.
 */
package com.telmenix.bigfish.staple.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.ShopResp;
import com.telmenix.bigfish.meshwork.bean.net.ShopHttp;
import com.telmenix.bigfish.staple.entity.ShopBean;
import com.telmenix.bigfish.staple.fragment.shop.index.INotifyShopListener;
import com.telmenix.bigfish.staple.fragment.shop.index.ShopMultiItemAdapter;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseFragment;
import com.telmenix.bigfish.widget.base.DisplayUtils;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.Tools;
import com.telmenix.bigfish.widget.base.lg;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment {

    /**
     * Rows as built here: a type-1 row holding the category list at index 0, then one type-3 row
     * per fetched page, or a type-4 row when the first page is empty.
     */
    List<ShopBean> indexBeanList = new ArrayList<>();
    ShopMultiItemAdapter multiItemAdapter;
    /**
     * Page size sent to doList; a page shorter than this ends loading, e.g. 7 items out of 20
     * turns load-more off.
     */
    int limit = 20;
    /**
     * 1-based page number; getIndexList resets it to 1 and load-more increments it, undoing the
     * increment on a network error.
     */
    private int page;
    /**
     * Running vertical scroll offset in pixels built from onScrolled deltas and clamped at 0; it
     * drives the go-to-top button.
     */
    private int mScrollY = 0;
    private String mKeyword;
    private int scrollState = 0;
    private int itemCount;
    private final int preloadItemCount = 4;
    /**
     * Static, so the same fragment, and its list and paging state, survives across newInstance
     * calls until it is destroyed.
     */
    private static ShopFragment instance;

    /**
     * 大分类ID
     */
    private int mBid = -1;
    /**
     * clearData uses topNum + 1 as the first row index it reports removed; it stays 0 here.
     */
    private int topNum =  0;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;


    @BindView(R.id.iv_go_top)
    ImageView ivGoTop;
    @BindView(R.id.iv_invite)
    ImageView ivInvite;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.ll_float)
    LinearLayout llFloat;
    @BindView(R.id.ll_no_net)
    LinearLayout llNoNet;
    @BindView(R.id.ll_timeout)
    LinearLayout llTimeout;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    /**
     * Sort key passed to doList: "home" on first load and on every full reset, otherwise the value
     * from notifySort.
     */
    private String mSort;

    /**
     * Returns the existing instance while it is alive; a destroyed one is replaced.
     */
    public static ShopFragment newInstance() {
        if (instance == null) {
            instance = new ShopFragment();
        }
        return instance;
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_q_shop;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(Context context) {
        // The layout manager uses the application context from BaseApps, and up to 20 off-screen
        // item views are cached.
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));
        rv.setItemViewCacheSize(20);
        rv.setDrawingCacheEnabled(true);
        rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Kept hidden until a first page arrives; getIndexList's onSuccess makes it visible.
        refreshLayout.setVisibility(View.GONE);

        // page and mSort are set before the first fetch because getIndexList sends them with the
        // request.
        page = 1;
        mSort = "home";
        lg.d("addGetIndexList indexBeanList initData= ");
        getIndexInfo();

        initRefresh();

        initListener();

        //初始化悬浮框高度
        initFloatHeight();
    }

    /**
     * 初始化悬浮框高度
     */
    private void initFloatHeight() {
        // Places the floating buttons at a top margin derived by Tools.MultiRoundUp from the
        // screen height and the factor 0.6f.
        int height =  Tools.MultiRoundUp(DisplayUtils.getScreenHeight(BaseApps.getInstance()),0.6f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llFloat.getLayoutParams();
        layoutParams.topMargin = height;
        llFloat.setLayoutParams(layoutParams);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 1 only when the fragment becomes visible with no rows, e.g. after a
        // failed first load; otherwise the existing list is kept.
        if (!hidden && getActivity() != null) {
            lg.d("addGetIndexList  indexBeanList= "+indexBeanList.size());
            if (indexBeanList.size() == 0) {
                page = 1;
                getIndexInfo();
            }
        }
    }

    private void initListener() {
        //返回顶部
        ivGoTop.setOnClickListener(this);
        ivInvite.setOnClickListener(this);
        ivVideo.setOnClickListener(this);
        tvRefresh.setOnClickListener(this);
        tvReload.setOnClickListener(this);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive downwards, so scrolling 600 then 500 down gives 1100 and shows
                // the button; 200 back up gives 900 and hides it.
                mScrollY += dy;
                if (mScrollY < 0) {
                    mScrollY = 0;
                }
                if (mScrollY > 1000) {
                    ivGoTop.setVisibility(View.VISIBLE);
                } else {
                    ivGoTop.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollState = newState;
                if (recyclerView.getAdapter() != null) {
                    itemCount = recyclerView.getAdapter().getItemCount();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-enables load-more on every resume, since a short page may have switched it off.
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        // Full reset: empties the rows, resets the adapter's tab, restores page 1, category 0 and
        // sort "home", refetches, then clears the flag so later resumes keep the list.
        if (SPUtils.getBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX")) {
            // Emptying the rows first makes the new response rebuild the type-1 row with the
            // category chosen by mBid 0.
            indexBeanList.clear();
            if (multiItemAdapter != null) {
                multiItemAdapter.resetTab();
                multiItemAdapter.notifyDataSetChanged();
            }
            lg.d("addGetIndexList indexBeanList onResume= " );
            page = 1;
            mBid = 0;
            mSort = "home";
            getIndexInfo();
            SPUtils.putBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX", false);
        }
    }

    /**
     * 刷新和更多
     */
    private void initRefresh() {
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reuses the onResume reset path by raising the flag first.
                SPUtils.putBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX", true);
                onResume();
            }

        });

        //加载更多
        refreshLayout.setOnLoadMoreListener(layout -> {

            // The next page is requested with the same category, keyword and sort as the rows
            // already shown.
            page++;
            ShopHttp.getInstance().doList(getActivity(), mBid, page, limit,mKeyword,mSort, new IHttpListener() {
                @Override
                public void onSuccess(String s) {
                    try {
                        ShopResp resp = JSON.parseObject(s, ShopResp.class);
                        // A non-empty page is appended as one type-3 row; an empty one ends
                        // loading without adding a row.
                        if (resp.getList().size() > 0) {
                            ShopBean bean = new ShopBean(3);
                            bean.setBeanResp(resp);
                            bean.setType(3);
                            indexBeanList.add(bean);

                            if (resp.getList().size() < limit) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                            if (multiItemAdapter != null) {
                                // Only the appended last row is announced to the adapter.
                                multiItemAdapter.notifyItemInserted(indexBeanList.size() - 1);
                            }
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            if (multiItemAdapter != null) {
                                multiItemAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        lg.d("load more parse failed: " + e.getMessage());
                        // A parse failure only ends the loading animation; page keeps its
                        // increment.
                        refreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void onError(String s) {
                    if (getActivity() != null) {
                        showToast(getActivity(), s);
                    }
                    // Undoes the increment so the next load-more asks for the same page again,
                    // e.g. page 3 fails, page returns to 2, the retry requests 3.
                    page--;
                    refreshLayout.finishLoadMore();
                }
            });
        });
    }

    /**
     * 获取首页数据
     */
    private void getIndexInfo() {
        // Fetches only while the hosting activity exists and is not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getIndexList();
        }
    }



    private void showMAdapter() {
        lg.d("addGetIndexList indexBeanList bean= "+(multiItemAdapter==null));
        // The adapter is created on the first successful load and given indexBeanList; later loads
        // only notify it.
        if (multiItemAdapter == null) {
            multiItemAdapter = new ShopMultiItemAdapter(indexBeanList, getActivity(), new INotifyShopListener() {
                @Override
                public void notifyGood(int position) {
                    // Category, sort and search changes each store their value and refetch from
                    // page 1 through getIndexList, keeping the other two filters as they were.
                    mBid = position;
                    getIndexList();
                }

                @Override
                public void notifySort(String type) {
                    mSort = type;
                    getIndexList();
                }

                @Override
                public void search(String keyword) {
                    mKeyword = keyword;
                    getIndexList();
                }



            });
            rv.setAdapter(multiItemAdapter);
        } else {
            if (multiItemAdapter != null) {
                multiItemAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取首页数据
     */
    private void getIndexList() {
        // Every call starts over at page 1 and, before the request, drops all rows after index 0
        // except type-1 rows.
        page = 1;
        clearData();
        //获取首页数据
        showProgressDialog();
        lg.d("addGetIndexList getIndexList indexBeanList = "+indexBeanList.size());
        if (getActivity() != null && !getActivity().isFinishing()) {
            ShopHttp.getInstance().doList(getActivity(), mBid, page, limit,mKeyword,mSort, new IHttpListener() {
                @Override
                public void onSuccess(String s) {
                    try {
                        // The response may arrive after the activity is gone; no view is touched
                        // then.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        refreshLayout.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                        llNetworkError.setVisibility(View.GONE);
                        ShopResp resp = JSON.parseObject(s, ShopResp.class);
                        List<ShopResp.CategoryDTO> shopList = new ArrayList<>();

                        // The type-1 row is built only when no rows remain, i.e. on first load or
                        // after a full reset; a reload after clearData keeps the existing one.
                        if (indexBeanList.size() == 0) {
                            List<ShopResp.CategoryDTO>list = resp.getCategory();
                            int selectPosition = -1;
                            // Finds the category whose id equals mBid; with an id not in the list
                            // nothing is marked chosen and the category list stays as returned.
                            for (int i = 0; i < list.size(); i++) {
                                ShopResp.CategoryDTO good = list.get(i);
                                if (mBid == good.getId()) {
                                    selectPosition = i;
                                    break;
                                }
                            }
                            lg.d("indexBeanList1 position = "+selectPosition);
                            if (selectPosition >= 0) {
                                ShopResp.CategoryDTO bean = list.get(selectPosition);
                                bean.setChoose(true);
                                // The marked entry goes back at its own index, then the list is
                                // copied into shopList and set on resp.
                                list.remove(selectPosition);
                                list.add(selectPosition,bean);
                                shopList.addAll(list);
                                resp.setCategory(shopList);
                            }
                            ShopBean bean = new ShopBean(1);
                            bean.setBeanResp(resp);
                            bean.setType(1);
                            indexBeanList.add(bean);
                        }
                        lg.d("indexBeanList size = "+JSON.toJSONString(indexBeanList));
                        // First page: a non-empty list adds one type-3 row and turns off load-more
                        // if shorter than limit; an empty list adds a type-4 row and turns
                        // load-more off.
                        if (resp.getList().size() > 0) {
                            ShopBean bean = new ShopBean(3);
                            bean.setBeanResp(resp);

                            bean.setType(3);
                            indexBeanList.add(bean);

                            if (resp.getList().size() < limit) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            ShopBean bean = new ShopBean(4);
                            bean.setType(4);
                            indexBeanList.add(bean);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        showMAdapter();

                        // Clearing the flag after a successful load stops a later onResume from
                        // reloading again.
                        SPUtils.putBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX", false);

                    }  catch (Exception e) {
                        lg.d("getIndexList parse failed: " + e.getMessage());
                        // A response that fails to parse shows the error panel in its timeout
                        // form.
                        llNetworkError.setVisibility(View.VISIBLE);
                        llNoNet.setVisibility(View.GONE);
                        llTimeout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(String s) {
                    if (getActivity() != null) {
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        llNetworkError.setVisibility(View.VISIBLE);
                        // Only an error text equal to the no_net string shows the no-network
                        // panel; every other message shows the timeout panel.
                        if (s.equals(BaseApps.getInstance().getResources().getString(R.string.no_net))) {
                            llNoNet.setVisibility(View.VISIBLE);
                            llTimeout.setVisibility(View.GONE);
                        } else {
                            llNoNet.setVisibility(View.GONE);
                            llTimeout.setVisibility(View.VISIBLE);
                        }
                        showToast(getActivity(), s);
                    }

                    // The flag is cleared on failure too, so a later onResume will not retry on
                    // its own.
                    SPUtils.putBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX", false);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so destroying an older
        // instance cannot drop a newer one.
        if (instance == this) {
            instance = null;
        }
        if (multiItemAdapter != null) {
            // Dropping the adapter makes the next showMAdapter build a new one.
            multiItemAdapter = null;
        }
        dismissProgressDialog();
    }

    private void clearData() {
        // Example: rows [1, 3, 3] with topNum 0 give count 2; the loop removes indexes 2 and 1 and
        // notifies removal of rows 1 to 2. Index 0 is never removed, whatever its type.
        if (indexBeanList.size() > 0 && indexBeanList.size() > topNum + 1) {
            int count = indexBeanList.size() - (topNum + 1);
            for (int i = indexBeanList.size() - 1; i > 0; i--) {
                // Type-1 rows are kept at any index.
                if (1 != indexBeanList.get(i).getType()) {
                    indexBeanList.remove(i);
                }
            }
            if (multiItemAdapter != null) {
                multiItemAdapter.notifyItemRangeRemoved(topNum + 1, count);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_go_top: {
                //返回顶部
                rv.smoothScrollToPosition(0);
                break;
            }

            case R.id.tv_refresh:
            case R.id.tv_reload:
                // Both buttons trigger the same full reset as pull-to-refresh.
                SPUtils.putBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX", true);
                onResume();
                break;
            default:
                break;
        }
    }

}
