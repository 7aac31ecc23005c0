/*
 * Shows a paged home feed in a RecyclerView: a header item built from the response's categories,
 * then one item per article, or a single empty-state item when a page-1 load has no articles.
 * getIndexList loads page 1 for the current category id mBid and keeps index 0. Both the refresh
 * layout's load-more listener and the adapter's loadMore callback fetch later pages through
 * FirstHttp.doList and append them to indexBeanList, which the adapter was built on. A full reload
 * runs through onResume when the shared-preference flag IS_REFRESH_INDEX is true, so
 * pull-to-refresh and the retry views set that flag and then call onResume directly. Request and
 * parse failures switch an error overlay between its no-network and timeout forms.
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
import com.telmenix.bigfish.meshwork.bean.entity.HomeBeanResp;
import com.telmenix.bigfish.meshwork.bean.net.FirstHttp;
import com.telmenix.bigfish.staple.entity.IndexBean;
import com.telmenix.bigfish.staple.fragment.home.index.INotifyIndexListener;
import com.telmenix.bigfish.staple.fragment.home.index.IndexMultiItemAdapter;
import com.telmenix.bigfish.staple.homehealth.home.FoodHomeActivity;
import com.telmenix.bigfish.staple.homehealth.home.IllHomeActivity;
import com.telmenix.bigfish.staple.homehealth.home.MedicalHomeActivity;
import com.telmenix.bigfish.staple.homehealth.home.YSHomeActivity;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.newfragment.FMedicalActivity;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseFragment;
import com.telmenix.bigfish.widget.base.DisplayUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.Tools;
import com.telmenix.bigfish.widget.base.lg;

import java.util.ArrayList;
import java.util.List;

public class QFirstFragment extends BaseFragment {
    /**
     * Cleared in onDestroy only while it still points to the fragment being destroyed, so a newer
     * instance is never dropped by an older one.
     */
    private static QFirstFragment instance;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_go_top)
    ImageView ivGoTop;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.ll_no_net)
    LinearLayout llNoNet;
    @BindView(R.id.ll_timeout)
    LinearLayout llTimeout;
    @BindView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @BindView(R.id.iv_invite)
    ImageView ivInvite;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.ll_float)
    LinearLayout llFloat;

    /**
     * Returns one shared instance for as long as the static field holds it, which is until that
     * fragment is destroyed. A second call before then gives the same fragment, not a new one.
     */
    public static QFirstFragment newInstance() {
        if (instance == null) {
            instance = new QFirstFragment();
        }
        return instance;
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_q_first;
    }

    @Override
    protected void initView(View view) {
    }

    /**
     * Handed to the adapter's constructor and then changed in place; each change here is followed
     * by a matching adapter notify call.
     */
    List<IndexBean> indexBeanList = new ArrayList<>();
    /**
     * Page number sent to doList: set to 1 for a fresh load, incremented before each load-more
     * request and decremented again when that request fails.
     */
    private int page;
    /**
     * Page size; a non-empty page with fewer than 20 articles ends paging.
     */
    int limit = 20;
    /**
     * Running sum of vertical scroll deltas, clamped at 0, used only for the go-top button
     * threshold.
     */
    private int mScrollY = 0;
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Adapter item count cached at the last scroll-state change, not after every data change.
     */
    private int itemCount;
    /**
     * Subtracted from itemCount - 1 to choose the position whose binding triggers loadMoreData.
     */
    private final int preloadItemCount = 4; // 预加载的 item 数量
    IndexMultiItemAdapter multiItemAdapter;
    /**
     * Category id sent with every request; set by notifyGood and reset to 0 by a flagged onResume.
     */
    private int mBid = 0;
    /**
     * Leading items beyond index 0 that clearData keeps; never reassigned in this class, so it
     * stays 0.
     */
    private int topNum = 0;

    @Override
    protected void initData(Context context) {
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));
        // 设置预加载缓存
        rv.setItemViewCacheSize(20);
        // 开启滑动时优化选项
        rv.setDrawingCacheEnabled(true);
        rv.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);
        // Stays hidden until the first successful page-1 response makes it visible.
        refreshLayout.setVisibility(View.GONE);
        page = 1;
        lg.d("addGetIndexList indexBeanList initData= ");
        // getIndexInfo skips the request when the activity is missing or finishing.
        getIndexInfo();
        initRefresh();
        initListener();
        initFloatHeight();
    }

    /**
     * Sets the floating layout's top margin from the full screen height and a factor of 0.6
     * through Tools.MultiRoundUp; llFloat must sit in a RelativeLayout or the LayoutParams cast
     * fails.
     */
    private void initFloatHeight() {
        int h = DisplayUtils.getScreenHeight(BaseApps.getInstance());
        int v = Tools.MultiRoundUp(h, 0.6f);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llFloat.getLayoutParams();
        lp.topMargin = v;
        llFloat.setLayoutParams(lp);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getActivity() != null) {
            lg.d("addGetIndexList  indexBeanList= " + indexBeanList.size());
            if (indexBeanList.size() == 0) {
                page = 1;
                getIndexInfo();
            }
        }
    }

    private void initListener() {
        ivGoTop.setOnClickListener(this);
        ivInvite.setOnClickListener(this);
        ivVideo.setOnClickListener(this);
        tvRefresh.setOnClickListener(this);
        tvReload.setOnClickListener(this);
        // 添加滑动监听器
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 更新滑动偏移量（累计值，仅用于判断是否超过阈值）
                mScrollY += dy; // 垂直滑动累加
                // Example: scrolling down 600 then 500 px gives 1100 and shows the button;
                // scrolling back up 200 gives 900 and hides it. INVISIBLE keeps the button's
                // layout space.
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
                // loadMore reads scrollState to preload only while the list is moving, and reads
                // itemCount to find the trigger position.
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
        // Besides the lifecycle call, pull-to-refresh and the retry views call this directly after
        // setting IS_REFRESH_INDEX, which turns it into a full reload.
        super.onResume();
        if (refreshLayout != null) {
            // Re-enables load-more that an earlier short page switched off.
            refreshLayout.setNoMoreData(false);
        }

        if (SPUtils.getBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX")) {
            // Emptying the whole list, header included, makes getIndexList rebuild the category
            // header; with mBid back at 0 the first category is chosen.
            indexBeanList.clear();
            if (multiItemAdapter != null) {
                multiItemAdapter.notifyDataSetChanged();
            }
            lg.d("addGetIndexList indexBeanList onResume= ");
            page = 1;
            mBid = 0;
            getIndexInfo();
            // Cleared at once so a later onResume does not start the same reload again.
            SPUtils.putBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX", false);
        }
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Sends pull-to-refresh through the flagged onResume path, the same path the retry
                // views use.
                SPUtils.putBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX", true);
                QFirstFragment.this.onResume();
            }
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            // Incremented before the request; onError below undoes it.
            page++;
            FirstHttp.getInstance().doList(getActivity(), mBid, page, limit, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    try {
                        HomeBeanResp respBean = JSON.parseObject(msg, HomeBeanResp.class);
                        // First index of the appended items, used for notifyItemRangeInserted.
                        int start = indexBeanList.size();
                        if (respBean.getArticles().size() >= 1) {
                            // Every article except the last gets position 0 in this loop; the last
                            // one is added after it with 0 for a full page or 2 for a short one.
                            // Example: 20 articles are all 0 and load-more stays on; with 7
                            // articles the seventh gets 2 and paging ends.
                            for (int i = 0; i < respBean.getArticles().size() - 1; i++) {
                                IndexBean bean = null;
                                // Article type 3 becomes item view type 2; any other article type
                                // becomes 3.
                                if (3 == respBean.getArticles().get(i).getType()) {
                                    bean = new IndexBean(2);
                                } else {
                                    bean = new IndexBean(3);
                                }
                                bean.setGoods(respBean.getArticles().get(i));
                                if (i == respBean.getArticles().size() - 1) {
                                    if (respBean.getArticles().size() >= limit) {
                                        bean.setPosition(0);
                                    } else {
                                        bean.setPosition(2);
                                    }
                                } else {
                                    bean.setPosition(0);
                                }
                                indexBeanList.add(bean);
                            }

                            IndexBean mbean = null;
                            if (3 == respBean.getArticles().get(respBean.getArticles().size() - 1).getType()) {
                                mbean = new IndexBean(2);
                            } else {
                                mbean = new IndexBean(3);
                            }
                            mbean.setGoods(respBean.getArticles().get(respBean.getArticles().size() - 1));
                            if (respBean.getArticles().size() >= limit) {
                                mbean.setPosition(0);
                            } else {
                                mbean.setPosition(2);
                            }
                            indexBeanList.add(mbean);
                        } else if (respBean.getArticles().size() == 1) {
                            IndexBean gbean = null;
                            if (3 == respBean.getArticles().get(0).getType()) {
                                gbean = new IndexBean(2);
                            } else {
                                gbean = new IndexBean(3);
                            }
                            gbean.setGoods(respBean.getArticles().get(0));
                            gbean.setPosition(2);
                            gbean.setType(3);
                            indexBeanList.add(gbean);
                        } else {
                            // With no articles nothing is appended; the item already at the end
                            // gets position 2 and is put back at the same index. An empty list
                            // makes get throw, which the catch below handles.
                            IndexBean ibbbean = indexBeanList.get(indexBeanList.size() - 1);
                            ibbbean.setPosition(2);
                            indexBeanList.remove(indexBeanList.size() - 1);
                            indexBeanList.add(ibbbean);
                        }
                        // The inserted range is reported for a non-empty page, while the
                        // no-article path uses notifyDataSetChanged because it changed an existing
                        // item instead of adding one.
                        if (respBean.getArticles().size() > 0) {
                            if (respBean.getArticles().size() < limit) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                            if (multiItemAdapter != null)
                                multiItemAdapter.notifyItemRangeInserted(start, indexBeanList.size() - start);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            if (multiItemAdapter != null) multiItemAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        // Any parse or index failure still stops the load-more spinner.
                        refreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void onError(String msg) {
                    if (getActivity() != null) {
                        showToast(getActivity(), msg);
                    }
                    // Rolls back the increment so the next attempt asks for the same page; a
                    // failed page 3 leaves page at 2.
                    page--;
                    refreshLayout.finishLoadMore();
                }
            });
        });
    }


    /**
     * Runs getIndexList only with a live activity, since the request is made with the activity and
     * a progress dialog is shown.
     */
    private void getIndexInfo() {
        if(getActivity() != null && !getActivity().isFinishing()){
            getIndexList();
        }
    }

    /**
     * Creates and attaches the adapter on the first successful load; later loads mutate the same
     * list, so they only need a notify.
     */
    private void showMAdapter() {
        lg.d("addGetIndexList indexBeanList bean= " + (multiItemAdapter == null));
        if (multiItemAdapter == null) {
            multiItemAdapter = new IndexMultiItemAdapter(indexBeanList, getActivity(), new INotifyIndexListener() {
                @Override
                public void notifyGood(int bid) {
                    // Switching category keeps the header, because clearData never removes index
                    // 0, and reloads page 1 for the new id.
                    mBid = bid;
                    getIndexList();
                }

                @Override
                public void notifyHor2(int id) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // Ids 1 to 5 each open one screen; any other id does nothing.
                        if (1 == id) {
                            doJumpActivity(FMedicalActivity.class);
                        } else if (2 == id) {
                            doJumpActivity(YSHomeActivity.class);
                        } else if (3 == id) {
                            doJumpActivity(FoodHomeActivity.class);
                        } else if (4 == id) {
                            doJumpActivity(MedicalHomeActivity.class);
                        } else if (5 == id) {
                            doJumpActivity(IllHomeActivity.class);
                        }
                    }

                }

                @Override
                public void loadMore(int position) {
                    // Fires when the adapter reports position itemCount - 1 - 4, clamped at 0, and
                    // only while the list is not idle. Example: itemCount 21 gives position 16.
                    // itemCount is the value cached at the last scroll-state change.
                    if (position == Math.max(itemCount - 1 - preloadItemCount, 0)) {
                        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                            loadMoreData();
                        }
                    }
                }
            });
            rv.setAdapter(multiItemAdapter);
        } else {
            if (multiItemAdapter != null)
                multiItemAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Starts the given activity from the host activity through
     * JumpActivityUtil.startActivityNoFinish, only while that activity is alive.
     */
    private void doJumpActivity(Class<?> clz) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            JumpActivityUtil.startActivityNoFinish(getActivity(), clz);
        }
    }

    /**
     * Loads page 1 for mBid. clearData drops every item after index 0 first, so the header
     * survives a category switch and is built again only when the list was emptied before this
     * call.
     */
    private void getIndexList() {
        page = 1;
        clearData();
        showProgressDialog();
        lg.d("addGetIndexList getIndexList indexBeanList = " + indexBeanList.size());
        if (getActivity() != null && !getActivity().isFinishing()) {
            FirstHttp.getInstance().doList(getActivity(), mBid, page, limit, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    try {
                        // The fragment may have lost its activity while the request ran; then no
                        // view is touched.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        refreshLayout.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                        llNetworkError.setVisibility(View.GONE);
                        HomeBeanResp respBean = JSON.parseObject(msg, HomeBeanResp.class);
                        // The header is built only when nothing survived clearData, which is the
                        // first load or a load after onResume emptied the list.
                        if (indexBeanList.size() == 0) {
                            List<HomeBeanResp.CategorysDTO> dtoList = respBean.getCategorys();
                            int position = 0;
                            // Counts the categories before the one whose id equals mBid. Example:
                            // ids [5, 8, 9] with mBid 8 give position 1; mBid 0 runs through to 3
                            // and is reset to 0 below.
                            for (int i = 0; i < dtoList.size(); i++) {
                                HomeBeanResp.CategorysDTO d2 = dtoList.get(i);
                                if (mBid == d2.getId()) {
                                    break;
                                }
                                position++;
                            }
                            // no matching category: fall back to the first one
                            if (position >= dtoList.size()) {
                                position = 0;
                            }

                            lg.d("indexBeanList1 position = " + position);
                            // The chosen category is flagged, put back at its own index, and the
                            // list is copied into a new ArrayList set on the response that the
                            // header item carries. An empty category list makes get(0) throw, and
                            // the catch below then shows the timeout view.
                            HomeBeanResp.CategorysDTO cdto = dtoList.get(position);
                            cdto.setChoose(true);
                            dtoList.remove(position);
                            dtoList.add(position, cdto);
                            List<HomeBeanResp.CategorysDTO> dtoList1 = new ArrayList<>();
                            dtoList1.addAll(dtoList);
                            respBean.setCategorys(dtoList1);
                            IndexBean bean = new IndexBean(1);
                            bean.setBeanResp(respBean);
                            bean.setType(1);
                            indexBeanList.add(bean);
                        }


                        // Positions: 1 for the first article, 0 in the middle, and for the last 0
                        // on a full page or 2 on a short one. The first check wins, so a single
                        // article gets 1. Example with limit 20 and 3 articles: 1, 0, 2.
                        if (respBean.getArticles().size() >= 1) {
                            for (int i = 0; i < respBean.getArticles().size(); i++) {
                                IndexBean bean = null;
                                if (3 == respBean.getArticles().get(i).getType()) {
                                    bean = new IndexBean(2);
                                } else {
                                    bean = new IndexBean(3);
                                }
                                bean.setGoods(respBean.getArticles().get(i));
                                bean.setType(3);
                                if (i == 0) {
                                    bean.setPosition(1);
                                } else if (i == respBean.getArticles().size() - 1) {
                                    if (respBean.getArticles().size() >= limit) {
                                        bean.setPosition(0);
                                    } else {
                                        bean.setPosition(2);
                                    }
                                } else {
                                    bean.setPosition(0);
                                }
                                indexBeanList.add(bean);
                            }
                        } else if (respBean.getArticles().size() == 1) {
                            IndexBean gbean = null;
                            if (3 == respBean.getArticles().get(0).getType()) {
                                gbean = new IndexBean(2);
                            } else {
                                gbean = new IndexBean(3);
                            }
                            gbean.setGoods(respBean.getArticles().get(0));
                            gbean.setPosition(3);
                            indexBeanList.add(gbean);
                        }
                        lg.d("indexBeanList size = " + JSON.toJSONString(indexBeanList));
                        // A short page turns load-more off; zero articles add one type-4 item
                        // after the header and also turn it off.
                        if (respBean.getArticles().size() > 0) {
                            if (respBean.getArticles().size() < limit) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            IndexBean bean = new IndexBean(4);
                            bean.setType(4);
                            indexBeanList.add(bean);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        showMAdapter();
                        // Cleared on success here and in onError, which ends a refresh requested
                        // through IS_REFRESH_INDEX.
                        SPUtils.putBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX", false);
                    } catch (Exception e) {
                        // A parse or build failure shows the error overlay in its timeout form;
                        // the progress dialog was already dismissed above.
                        llNetworkError.setVisibility(View.VISIBLE);
                        llNoNet.setVisibility(View.GONE);
                        llTimeout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(String msg) {
                    if (getActivity() != null) {
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        llNetworkError.setVisibility(View.VISIBLE);
                        // The no-network view is chosen only when the message equals the no_net
                        // string resource; every other message shows the timeout view. The message
                        // is toasted in both cases.
                        if (msg.equals(BaseApps.getInstance().getResources().getString(R.string.no_net))) {
                            llNoNet.setVisibility(View.VISIBLE);
                            llTimeout.setVisibility(View.GONE);
                        } else {
                            llNoNet.setVisibility(View.GONE);
                            llTimeout.setVisibility(View.VISIBLE);
                        }
                        showToast(getActivity(), msg);
                    }
                    // Cleared even without an activity, so the next onResume does not repeat a
                    // failed refresh.
                    SPUtils.putBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX", false);
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        if (multiItemAdapter != null) {
            multiItemAdapter = null;
        }
        dismissProgressDialog();
    }

    /**
     * Walks from the end down to index 1, removing each item whose type is not 1; index 0 is never
     * checked. Then it reports num removed items starting after the header. Example: header plus
     * 20 articles gives size 21 and num 20, so indices 20 to 1 are removed and 20 removals from
     * position 1 are reported. A list of one item or none is left alone.
     */
    private void clearData() {
        if (indexBeanList.size() > 0 && indexBeanList.size() > topNum + 1) {
            int num = indexBeanList.size() - (topNum + 1);
            for (int i = indexBeanList.size() - 1; i > 0; i--) {
                if (1 != indexBeanList.get(i).getType()) {
                    indexBeanList.remove(i);
                }
            }

            if (multiItemAdapter != null)
                multiItemAdapter.notifyItemRangeRemoved(topNum + 1, num);
        }
    }

    /**
     * Appends the next page when the adapter's preload trigger fires. The first new article gets
     * position 1, and onError only toasts and rolls page back.
     */
    private void loadMoreData() {
        page++;
        FirstHttp.getInstance().doList(getActivity(), mBid, page, limit, new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                try {
                    HomeBeanResp respBean = JSON.parseObject(msg, HomeBeanResp.class);
                    int start = indexBeanList.size();
                    if (respBean.getArticles().size() >= 1) {
                        // Positions: 1 for the first new article, 0 in the middle, and for the
                        // last 0 on a full page or 2 on a short one.
                        for (int i = 0; i < respBean.getArticles().size(); i++) {
                            IndexBean bean = null;
                            if (3 == respBean.getArticles().get(i).getType()) {
                                bean = new IndexBean(2);
                            } else {
                                bean = new IndexBean(3);
                            }
                            bean.setGoods(respBean.getArticles().get(i));
                            if (i == 0) {
                                bean.setPosition(1);
                            } else if (i == respBean.getArticles().size() - 1) {
                                if (respBean.getArticles().size() >= limit) {
                                    bean.setPosition(0);
                                } else {
                                    bean.setPosition(2);
                                }
                            } else {
                                bean.setPosition(0);
                            }
                            indexBeanList.add(bean);
                        }
                    } else if (respBean.getArticles().size() == 1) {
                        IndexBean gbean = null;
                        if (3 == respBean.getArticles().get(0).getType()) {
                            gbean = new IndexBean(2);
                        } else {
                            gbean = new IndexBean(3);
                        }
                        gbean.setGoods(respBean.getArticles().get(0));
                        gbean.setPosition(2);
                        indexBeanList.add(gbean);
                    } else {
                        // With no articles the item already at the end gets position 2 and is put
                        // back at the same index.
                        IndexBean ibbbean = indexBeanList.get(indexBeanList.size() - 1);
                        ibbbean.setPosition(2);
                        indexBeanList.remove(indexBeanList.size() - 1);
                        indexBeanList.add(ibbbean);
                    }
                    if (respBean.getArticles().size() > 0) {
                        if (respBean.getArticles().size() < limit) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        if (multiItemAdapter != null)
                            multiItemAdapter.notifyItemRangeInserted(start, indexBeanList.size() - start);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        if (multiItemAdapter != null) multiItemAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(String msg) {
                if (getActivity() != null) {
                    showToast(getActivity(), msg);
                }
                // Rolled back so the next trigger asks for the same page again.
                page--;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_go_top:
                rv.smoothScrollToPosition(0);
                break;
            case R.id.tv_refresh:
            case R.id.tv_reload:
                SPUtils.putBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX", true);
                QFirstFragment.this.onResume();
                break;
        }
    }
}
