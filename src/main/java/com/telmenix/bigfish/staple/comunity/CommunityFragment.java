/*
 * Shows a paged feed of community posts, with a comment bar and an action popup for each post.
 * Pages come from CommunityHttp.doList into indexBeanList, which CMultiItemAdapter renders. Index
 * 0 holds a header item of type 1, posts are type 3, and an empty first page adds a type 4 item.
 * Pull-to-refresh and the refresh button set the IS_REFRESH_INDEX flag and call onResume, which
 * reloads page 1. Popup actions act on the post last chosen through showPop (mBean) and report
 * results back through that row's ICCommentListener. A global layout listener scrolls the window
 * up while the keyboard would hide the comment bar.
 */
package com.telmenix.bigfish.staple.comunity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.entity.item.community.CContentBean;
import com.telmenix.bigfish.meshwork.bean.net.CommunityHttp;
import com.telmenix.bigfish.staple.comunity.adapter.CMultiItemAdapter;
import com.telmenix.bigfish.staple.comunity.entity.CBean;
import com.telmenix.bigfish.staple.comunity.entity.CListResp;
import com.telmenix.bigfish.staple.comunity.listener.ICCommentListener;
import com.telmenix.bigfish.staple.comunity.listener.ICNotifyIndexListener;
import com.telmenix.bigfish.staple.h5.PayH5Activity;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseFragment;
import com.telmenix.bigfish.widget.base.DisplayUtils;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.KeyboardUtil;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.ToastUtils;
import com.telmenix.bigfish.widget.base.lg;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends BaseFragment {

    /**
     * Static reference returned by newInstance; onDestroy clears it only when it still points at
     * the fragment being destroyed.
     */
    private static CommunityFragment instance;
    /**
     * True while a comment request is in flight; send clicks are ignored until a response,
     * onResume or onHiddenChanged(false) resets it.
     */
    boolean isSendComment;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_c)
    LinearLayout llC;
    @BindView(R.id.et_c)
    EditText etC;
    @BindView(R.id.tv_c)
    TextView tvC;
    @BindView(R.id.iv_c)
    ImageView ivC;
    @BindView(R.id.iv_go_top)
    ImageView ivGoTop;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;

    /**
     * Created on the first successful page-1 response and attached to rv then; until that point
     * the notify calls below are skipped by their null checks.
     */
    CMultiItemAdapter multiItemAdapter;
    /**
     * The same list object is passed to the adapter constructor, and changes made here are
     * followed by adapter notify calls so rows and data stay in step.
     */
    List<CBean> indexBeanList = new ArrayList<>();
    /**
     * Page size. A page shorter than this marks the end of data: asking for 20 and getting 13
     * calls finishLoadMoreWithNoMoreData.
     */
    int limit = 20;
    private PopupWindow popupWindow;
    private View view;
    private RecyclerView rvPop;
    /**
     * One-based page number. It is incremented before a load-more request and decremented on
     * error, so the next attempt asks for the same page again.
     */
    private int page;

    private BaseQuickAdapter<StringItem, BaseViewHolder> popAdapter;
    /**
     * Running sum of vertical scroll deltas, clamped at 0. The go-top button shows once it passes
     * 1000 px.
     */
    private int mScrollY = 0;
    /**
     * Last RecyclerView scroll state. The adapter's loadMore callback only fetches when this is
     * not idle.
     */
    private int scrollState = 0;
    /**
     * Adapter item count, captured only when the scroll state changes, so it can lag behind
     * inserts made since then.
     */
    private int itemCount;
    /**
     * Distance from the end at which adapter-driven preloading fires: with itemCount 25 the
     * trigger position is 25 - 1 - 4 = 20.
     */
    private final int preloadItemCount = 4;
    private int mBid = 0;
    /**
     * Leading items kept besides the header when clearData computes its removal range; it stays 0
     * here, so the range starts at index 1.
     */
    private int topNum = 0;
    private boolean mKeyboardShow;
    private int mAllHeight;
    private int mCHeight;
    /**
     * Set to the negative measured popup height, which serves as the y offset in showAsDropDown;
     * scrollRvHeight also reads it.
     */
    private int mShowMorePopupWindowHeight;
    private boolean mShowMove;
    /**
     * Whether onLayout has scrolled the decor view up for the keyboard, so that it scrolls back
     * exactly once when the keyboard goes away.
     */
    private boolean mTranslate;

    /**
     * Returns one shared fragment until it is destroyed, so every caller gets the same instance
     * and the same list state.
     */
    public static CommunityFragment newInstance() {
        if (instance == null) {
            instance = new CommunityFragment();
        }
        return instance;
    }

    /*
     * 初始化数据
     */
    @Override
    protected void initData(Context context) {
        // Uses the application context rather than the activity for the layout manager.
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        // Keeps up to 20 off-screen item views cached to cut rebinding while scrolling.
        rv.setItemViewCacheSize(20);
        rv.setDrawingCacheEnabled(true);
        rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Hidden until the first page responds, where it is made visible.
        refreshLayout.setVisibility(View.GONE);
        page = 1;
        lg.d("addGetIndexList indexBeanList initData= ");
        // Loads page 1 and adds the header item. The popup set up by initPop must exist before
        // showPop runs, since showPop uses popAdapter, view and popupWindow.
        getIndexList();
        initRefresh();
        initListener();
        initPop();
    }

    /**
     * Returning false leaves the touch unconsumed, so the list still scrolls and clicks while the
     * keyboard is closed.
     */
    @OnTouch({R.id.rv})
    boolean onTouch(View v, MotionEvent event) {
        closeKeyboard();
        return false;
    }

    private void closeKeyboard() {
        // Only closes the keyboard when it is showing, so ordinary list touches do nothing extra.
        if(KeyboardUtil.isSoftInputShow(getActivity())){
            KeyboardUtil.closeKeyboard(etC, getActivity());
        }
    }

    private void initPop() {
        // Inflated without a parent; its size comes from measure(0, 0) in showPop.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_commnutiy_goods_pop, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it; focusable also lets the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        rvPop = view.findViewById(R.id.rv);
        initPopRv();
    }

    /**
     * Starts empty; showPop replaces its contents through setNewData with
     * BaseConstants.getCPopList(isLike).
     */
    private List<StringItem> mPopList = new ArrayList<>();

    private void initPopRv() {
        // Three columns, so the action items sit in rows of up to three.
        GridLayoutManager manager = new GridLayoutManager(BaseApps.getInstance(), 3);
        popAdapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_commnutiy_goods_pop, mPopList) {
            @Override
            protected void convert(BaseViewHolder helper, StringItem item) {
                ImageView iv = helper.getView(R.id.iv);
                TextView tv = helper.getView(R.id.tv);
                iv.setImageResource(item.getResourceId());
                tv.setText(item.getName());
                helper.getView(R.id.rl).setOnClickListener(v -> {
                    // Item ids select the action. Ids 1 and 4 send del or add likes, passing 2 or
                    // 1 on to onLikes. Id 2 opens the comment bar. Id 3 stores the post id as a
                    // type-106 CContentBean under COMMUNITY_CONTENT and then opens the publish
                    // page.
                    switch (item.getId()) {
                        case 1:
                            //取消点赞
                            doLikeHttp("del",2);
                            break;
                        case 2:
                            //评论
                            lg.d("addGetIndexList llc 评论 ");
                            llC.setVisibility(View.VISIBLE);
                            KeyboardUtil.openKeyboard(etC, getActivity());
                            // Focus is requested again 2000 ms later through mHandler, after the
                            // keyboard has opened.
                            mHandler.sendEmptyMessageDelayed(0,2000);
                            break;
                        case 3:
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                if (mBean != null) {
                                    // Forwarding is skipped for a post with id 0 or when no post
                                    // is selected.
                                    if (mBean.getId() != 0) {
                                        CContentBean cContentBean=new CContentBean();
                                        cContentBean.setType(106);
                                        cContentBean.setId(String.valueOf(mBean.getId()));
                                        SPUtils.put(BaseApps.getInstance(), "COMMUNITY_CONTENT", JSON.toJSONString(cContentBean));
                                        doTransfer();
                                    }
                                }
                            }
                            break;
                        case 4:
                            doLikeHttp("add",1);
                            break;
                    }
                    // Runs after every item click, including unknown ids, so the popup always
                    // closes.
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                });
            }
        };
        rvPop.setAdapter(popAdapter);
        rvPop.setLayoutManager(manager);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. Every
     * message only refocuses the comment input, whatever its what value.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            etC.requestFocus();
        }
    };

    /**
     * Precondition: mBean must already be set by showPop, because its id is read to address the
     * comment. On success a local CommentListDTO is built from the stored NICK_NAME and the sent
     * text, and it is passed to the row listener with mLikes and mCommentList so the row can
     * update without a reload.
     */
    private void doCommentHttp(String content) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            isSendComment = true;
            // Switches the send label to a grey, smaller in-progress look until the response
            // arrives.
            tvC.setText("发送中");
            tvC.setTextSize(16);
            tvC.setTextColor(Color.parseColor("#999999"));
            CommunityHttp.getInstance().doComment(getActivity(), content, String.valueOf(mBean.getId()), "", new IHttpListener() {
                @Override
                public void onSuccess(String resp) {
                    try {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            isSendComment = false;
                            tvC.setText("发送");
                            tvC.setTextSize(18);
                            tvC.setTextColor(Color.parseColor("#00827D"));
                            llC.setVisibility(View.GONE);
                            etC.setText("");
                            KeyboardUtil.closeKeyboard(etC, getActivity());
                            etC.setHint("请输入你要评论的内容~");
                            CListResp.RsListDTO.CommentListDTO commentListDTO = new CListResp.RsListDTO.CommentListDTO();
                            String name = SPUtils.get(BaseApps.getInstance(), "NICK_NAME");
                            commentListDTO.setName(name);
                            commentListDTO.setContent(content);
                            if (mCommentListener != null) {
                                mCommentListener.onComment(commentListDTO, mLikes, mCommentList);
                            }
                        }
                    } catch (Exception e) {
                        lg.d("httpError e = " + e.getLocalizedMessage());
                    }
                }

                // Restores the send label but keeps the bar open and the typed text, so the user
                // can send again.
                @Override
                public void onError(String err) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        isSendComment = false;
                        ToastUtils.show(getActivity(), err);
                        tvC.setText("发送");
                        tvC.setTextSize(18);
                        tvC.setTextColor(Color.parseColor("#00827D"));
                    }
                }
            });
        }
    }

    /**
     * Opens PayH5Activity with the stored DYNAMIC_PUBLISH URL and the share icon hidden, passing
     * the H5Bean as JSON under extraJumpH5. publish() in the adapter listener performs the same
     * launch.
     */
    private void doTransfer() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            String url = SPUtils.get(BaseApps.getInstance(), "DYNAMIC_PUBLISH");
            H5Bean h5Bean = new H5Bean(url, "发布");
            h5Bean.setHideShareIcon(1);
            JumpActivityUtil.startActivityNoFinishExtra(
                    getActivity(),
                    PayH5Activity.class,
                    "extraJumpH5",
                    JSON.toJSONString(h5Bean));
        }
    }

    /**
     * When the fragment is shown again it clears the in-flight comment flag; when it is hidden it
     * closes the popup.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (getActivity() != null) {
                lg.d("onHiddenChanged = indexBeanList.size() = " + indexBeanList.size());
                isSendComment = false;
            }
        } else {
            dissPop();
        }
    }

    private void dissPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Replaced in showPop by the like and comment lists of the post whose popup was opened, and
     * handed back to the row listener after a like or comment.
     */
    private List<CListResp.RsListDTO.LikeListDTO> mLikes = new ArrayList<>();
    private List<CListResp.RsListDTO.CommentListDTO> mCommentList = new ArrayList<>();

    /**
     * type is add or del. On success a LikeListDTO is built from the stored ID and NICK_NAME. If
     * ID is missing or not numeric, Integer.valueOf throws, the exception is logged, and the
     * listener is not called.
     */
    private void doLikeHttp(String type, int position) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            CommunityHttp.getInstance().doLike(getActivity(), String.valueOf(mBean.getId()), type, new IHttpListener() {
                @Override
                public void onSuccess(String resp) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        try {
                            String name = SPUtils.get(BaseApps.getInstance(), "NICK_NAME");
                            String id = SPUtils.get(BaseApps.getInstance(), "ID");
                            CListResp.RsListDTO.LikeListDTO likeListDTO = new CListResp.RsListDTO.LikeListDTO();
                            likeListDTO.setMid(Integer.valueOf(id));
                            likeListDTO.setName(name);
                            if (mCommentListener != null) {
                                mCommentListener.onLikes(likeListDTO, position, mLikes, mCommentList);
                            }
                        } catch (Exception e) {
                            lg.d("httpError e = " + e.getLocalizedMessage());
                        }
                    }
                }

                @Override
                public void onError(String err) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        ToastUtils.show(getActivity(), err);
                    }
                }
            });
        }
    }

    private void initListener() {
        // The three views route to onClick below.
        ivGoTop.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
        tvC.setOnClickListener(this);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy adds up across scrolls, so mScrollY approximates the list offset without
                // querying the layout manager.
                mScrollY += dy;
                if (mScrollY < 0) mScrollY = 0;
                if (mScrollY > 1000) {
                    ivGoTop.setVisibility(View.VISIBLE);
                } else {
                    ivGoTop.setVisibility(View.INVISIBLE);
                }
                // Any scroll movement hides an open comment bar and its keyboard.
                if (llC.getVisibility() == View.VISIBLE) {
                    llC.setVisibility(View.GONE);
                    KeyboardUtil.closeKeyboard(etC, getActivity());
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // itemCount is refreshed only here, at scroll-state changes, so loadMore compares
                // against the count seen when the current scroll began.
                scrollState = newState;
                if (recyclerView.getAdapter() != null) {
                    itemCount = recyclerView.getAdapter().getItemCount();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Tapping the root layout closes the action popup.
        rlLayout.setOnClickListener(v -> {
            dissPop();
        });
        // Fires on every layout pass of the activity window, including the passes caused by the
        // keyboard opening and closing.
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onLayout();
            }
        });
    }

    /**
     * Shows the stored AVATAR URL as a circular image, or the default head image when none is
     * stored.
     */
    private void refreshAvatar() {
        String s = SPUtils.get(BaseApps.getInstance(), "AVATAR");
        if (!TextUtils.isEmpty(s)) {
            GlideUtils glideUtils = new GlideUtils();
            glideUtils.displayCircleImage(getActivity(), s, ivC);
        } else {
            ivC.setImageResource(R.mipmap.ic_head_img);
        }
    }

    private void onLayout() {
        // Keyboard check: the window counts as covered when the visible frame ends above the decor
        // height minus the navigation bar height.
        int allHeight = getActivity().getWindow().getDecorView().getHeight();
        scrollRvHeight(allHeight);
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int rootInvisibleHeight = allHeight - getNavigatorBarHeight();
        if (rootInvisibleHeight > rect.bottom) {
            int[] location = new int[2];
            llC.getLocationOnScreen(location);
            // The bar's bottom is its on-screen top plus dp_59. With decor height 2000, navigation
            // bar 100 and rect.bottom 1200, the test is 1900 > 1200; a bar top at 1800 plus 177 px
            // gives 1977, so the window scrolls up by 777.
            int selfBottomLocInScreen =
                    location[1] + getResources().getDimensionPixelSize(R.dimen.dp_59);
            int overLap = selfBottomLocInScreen - rect.bottom;
            // After the scroll the bar's on-screen position moves up too, so the next layout pass
            // finds no overlap and adds no more scroll.
            if (selfBottomLocInScreen > rect.bottom) {
                getActivity().getWindow().getDecorView().scrollBy(0, overLap);
                mTranslate = true;
            }
        } else {
            if (mTranslate) {
                // 输入区域需要回到原位置，在软键盘收起的地方
                getActivity().getWindow().getDecorView().scrollTo(0, 0);
                mTranslate = false;
            }
        }
    }


    /**
     * Maps the popup offset height into four bands of the window height. With allHeight 1600,
     * values of 1200 or more give 0, 800 or more give 200, 400 or more give -400, and anything
     * lower gives -600.
     */
    private int scrollRvHeight(int allHeight) {
        int ret = 0;
        if (mShowMorePopupWindowHeight >= allHeight * 3 / 4) {
            ret = 0;
        } else if (mShowMorePopupWindowHeight >= allHeight / 2) {
            ret = allHeight / 8;
        } else if (mShowMorePopupWindowHeight >= allHeight / 4) {
            ret = -allHeight / 4;
        } else {
            ret = -(allHeight * 3) / 8;
        }

        return ret;
    }

    private int getNavigatorBarHeight() {
        int navigatorBarHeight = 0;
        Resources resources = getResources();
        // Looks up the platform dimen navigation_bar_height by name. If it is not found the id is
        // 0, and getDimensionPixelSize then throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigatorBar高度
        navigatorBarHeight = resources.getDimensionPixelSize(resourceId);

        lg.d("SoftManagerListenerActivity",
                "Status Bar Height = " + navigatorBarHeight);
        return navigatorBarHeight;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (refreshLayout != null) {
            // Re-enables load-more, which an earlier short or empty page may have disabled.
            refreshLayout.setNoMoreData(false);
        }

        // The flag lives in SPUtils, so any code that writes this key, including the refresh
        // listener and button here, can request a reload on the next resume.
        boolean isRefreshIndex = SPUtils.getBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX");
        if (isRefreshIndex) {
            // Emptying the list here makes clearData, inside getIndexList, see size 0 and re-add
            // the header item.
            indexBeanList.clear();

            if (multiItemAdapter != null) {
                multiItemAdapter.notifyDataSetChanged();
            }
            lg.d("addGetIndexList indexBeanList onResume= ");
            page = 1;
            getIndexList();
            // The flag is cleared at once, so a second resume before the response does not reload
            // again.
            SPUtils.putBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX", false);
        }
        isSendComment = false;
        // Runs on every resume, so a changed avatar shows in the comment bar without a reload.
        refreshAvatar();
    }

    private void initRefresh() {
        /*
         * 下拉刷新
         */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reuses the onResume reload path; finishRefresh is called when the first page
                // responds.
                SPUtils.putBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX", true);
                onResume();
            }
        });
        /*
         * 上拉加载更多
         */
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Advanced before the request; onError steps it back.
            page++;
            CommunityHttp.getInstance().doList(getActivity(), "home", page, limit, new IHttpListener() {
                @Override
                public void onSuccess(String resp) {
                    try {
                        CListResp cListResp = JSON.parseObject(resp, CListResp.class);
                        // The size before appending marks where the inserted range starts for
                        // notifyItemRangeInserted.
                        int start = indexBeanList.size();
                        for (CListResp.RsListDTO goodsListDTO : cListResp.getRs_list()) {
                            CBean indexBean = new CBean(2);
                            indexBean.setGoods(goodsListDTO);
                            indexBean.setType(3);
                            indexBeanList.add(indexBean);
                        }
                        // A page shorter than limit ends paging; a full page leaves load-more
                        // enabled.
                        if (cListResp.getRs_list().size() > 0) {
                            if (cListResp.getRs_list().size() < limit) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                            if (multiItemAdapter != null) {
                                multiItemAdapter.notifyItemRangeInserted(start, indexBeanList.size() - start);
                            }
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } catch (Exception e) {
                        lg.d("httpError e = " + e.getLocalizedMessage());
                        // A parse failure finishes the load-more gesture with a failure state.
                        refreshlayout.finishLoadMore(false);
                    }
                }

                @Override
                public void onError(String err) {
                    if (getActivity() != null) {
                        showToast(getActivity(), err);
                    }
                    // Rolls the page back so the next pull asks for the same page.
                    page--;
                    refreshLayout.finishLoadMore();
                }
            });
        });
    }

    /**
     * The header entry is type 1, the only type clearData keeps, and it sits at index 0 after a
     * reload from empty.
     */
    public void addHeadData() {
        CBean indexBean = new CBean(1);
        indexBean.setType(1);
        indexBeanList.add(indexBean);
    }

    private void getIndexList() {
        // Always reloads from page 1. clearData trims the list to the header, or adds the header
        // when the list is empty.
        page = 1;
        clearData();
        lg.d("addGetIndexList indexBeanList = " + indexBeanList.size());
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((CommunityActivity) getActivity()).showProgressDialog("加载中");
            CommunityHttp.getInstance().doList(getActivity(), "home", page, limit, new IHttpListener() {
                @Override
                public void onSuccess(String resp) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        try {
                            ((CommunityActivity) getActivity()).dismissProgressDialog();
                            refreshLayout.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            CListResp cListResp = JSON.parseObject(resp, CListResp.class);
                            // After clearData this is normally 1, the slot just after the header.
                            int start = indexBeanList.size();
                            for (CListResp.RsListDTO goodsListDTO : cListResp.getRs_list()) {
                                CBean indexBean = new CBean(2);
                                indexBean.setGoods(goodsListDTO);
                                indexBean.setType(3);
                                indexBeanList.add(indexBean);
                            }
                            // As with load-more, a short page ends paging. An empty first page
                            // adds a type 4 entry instead of posts.
                            if (cListResp.getRs_list().size() > 0) {
                                if (cListResp.getRs_list().size() < limit) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                CBean indexBean = new CBean(3);
                                indexBean.setType(4);
                                indexBeanList.add(indexBean);
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // The first success creates and attaches the adapter; later reloads
                            // reuse it and only notify the inserted range.
                            if (multiItemAdapter == null) {
                                multiItemAdapter = new CMultiItemAdapter(indexBeanList, getActivity(), new ICNotifyIndexListener() {
                                    @Override
                                    public void loadMore(int position) {
                                        // Fires when the adapter reports the position exactly
                                        // preloadItemCount + 1 from the end, and only while the
                                        // list is moving. Example: header plus 20 posts gives
                                        // itemCount 21 and trigger position 16. A bind at that
                                        // position while idle does not fetch.
                                        if (position == Math.max(itemCount - 1 - preloadItemCount, 0)) {
                                            if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                                                lg.d("CBean.GOODS1 loadMore= ");
                                                loadMoreData();
                                            }
                                        }
                                    }

                                    @Override
                                    public void showPop(View rl, CListResp.RsListDTO data, boolean isLike, int position, List<CListResp.RsListDTO.LikeListDTO> mLikes, List<CListResp.RsListDTO.CommentListDTO> mCommentList, ICCommentListener commentListener) {
                                        CommunityFragment.this.mLikes = mLikes;
                                        CommunityFragment.this.mCommentList = mCommentList;
                                        mPosition = position;
                                        int spcing = DisplayUtils.dip2px(BaseApps.getInstance(), 5);
                                        if (mBean == null) {
                                            mBean = data;
                                            mCommentListener = commentListener;
                                            popAdapter.setNewData(BaseConstants.getCPopList(isLike));
                                            // Measuring with unspecified specs on both axes gives
                                            // the wrap-content size before the popup is shown.
                                            view.measure(0, 0);
                                            // Negative offsets put the popup to the left of the
                                            // anchor, 5 dp clear, with its bottom level with the
                                            // anchor's bottom. A 300 px wide popup at 3x density
                                            // gives an x offset of -315.
                                            int popupWidth = -view.getMeasuredWidth() - spcing;
                                            mShowMorePopupWindowHeight = -view.getMeasuredHeight();
                                            popupWindow.showAsDropDown(rl, popupWidth, mShowMorePopupWindowHeight);
                                        } else {
                                            //点击另一个Item , 先关闭再打开
                                            if (mBean.getId() == data.getId()) {
                                                //显示中
                                                if (popupWindow.isShowing()) {
                                                    popupWindow.dismiss();
                                                } else {

                                                    mBean = data;
                                                    mCommentListener = commentListener;
                                                    popAdapter.setNewData(BaseConstants.getCPopList(isLike));
                                                    view.measure(0, 0);
                                                    int popupWidth = -view.getMeasuredWidth() - spcing;
                                                    mShowMorePopupWindowHeight = -view.getMeasuredHeight();
                                                    popupWindow.showAsDropDown(rl, popupWidth, mShowMorePopupWindowHeight);
                                                }
                                            } else {
                                                if (popupWindow.isShowing()) {
                                                    popupWindow.dismiss();
                                                }

                                                mBean = data;
                                                mCommentListener = commentListener;
                                                popAdapter.setNewData(BaseConstants.getCPopList(isLike));
                                                view.measure(0, 0);
                                                int popupWidth = -view.getMeasuredWidth() - spcing;
                                                mShowMorePopupWindowHeight = -view.getMeasuredHeight();
                                                popupWindow.showAsDropDown(rl, popupWidth, mShowMorePopupWindowHeight);
                                            }
                                        }
                                    }

                                    @Override
                                    public void publish() {
                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            String url = SPUtils.get(BaseApps.getInstance(), "DYNAMIC_PUBLISH");
                                            H5Bean h5Bean = new H5Bean(url, "发布");
                                            h5Bean.setHideShareIcon(1);
                                            JumpActivityUtil.startActivityNoFinishExtra(
                                                    getActivity(),
                                                    PayH5Activity.class,
                                                    "extraJumpH5",
                                                    JSON.toJSONString(h5Bean));
                                        }
                                    }

                                    @Override
                                    public void close() {
                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            getActivity().finish();
                                        }
                                    }

                                    @Override
                                    public void showPic(ArrayList<String> data, int position) {
                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            ((CommunityActivity) getActivity()).showPic(data, position);
                                        }
                                    }
                                });
                                rv.setAdapter(multiItemAdapter);
                            } else {
                                if (multiItemAdapter != null) {
                                    multiItemAdapter.notifyItemRangeInserted(start, indexBeanList.size() - start);
                                }
                            }
                            // Cleared again here so a reload that was requested while this one ran
                            // does not repeat it.
                            SPUtils.putBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX", false);
                        } catch (Exception e) {
                            lg.d("httpError e = " + e.getLocalizedMessage());
                        }
                    }
                }

                @Override
                public void onError(String err) {
                    if (getActivity() != null) {
                        ((CommunityActivity) getActivity()).dismissProgressDialog();
                        showToast(getActivity(), err);
                        refreshLayout.finishRefresh(false);
                        refreshLayout.setVisibility(View.VISIBLE);
                    }

                    // When the failed request was page 1, the list is emptied, header included;
                    // the next clearData then re-adds the header.
                    if (1 == page) {
                        indexBeanList.clear();
                        if (multiItemAdapter != null) {
                            multiItemAdapter.notifyDataSetChanged();
                        }
                    }
                    SPUtils.putBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX", false);
                }
            });
        }
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_community;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance registered if an older one is destroyed later.
        if (instance == this) {
            instance = null;
        }
        dissPop();
        // Dropping the adapter makes the next successful getIndexList create and attach a fresh
        // one.
        if (multiItemAdapter != null) {
            multiItemAdapter = null;
        }
    }

    /**
     * The post that popup actions and comments act on. It is set in showPop and never cleared
     * here, so later actions target the last post chosen.
     */
    private CListResp.RsListDTO mBean;
    private int mPosition;
    /**
     * Row callback for mBean, used to push a new like or comment into that row.
     */
    private ICCommentListener mCommentListener;

    /**
     * Walks from the end down to index 1 and removes every entry whose type is not 1; index 0 is
     * never checked. With a header and 20 posts, remove is 20 and the adapter is told that items 1
     * to 20 went away. An empty list gets a header instead, and a list of just the header is left
     * alone.
     */
    private void clearData() {
        if (indexBeanList.size() > 0) {
            if (indexBeanList.size() > (topNum + 1)) {
                int remove = indexBeanList.size() - (topNum + 1);
                for (int i = indexBeanList.size() - 1; i > 0; i--) {
                    CBean indexBean = indexBeanList.get(i);
                    if (1 != indexBean.getType()) {
                        indexBeanList.remove(i);
                    }
                }
                if (multiItemAdapter != null) {
                    multiItemAdapter.notifyItemRangeRemoved((topNum + 1), remove);
                }
            }
        } else {
            addHeadData();
        }
    }

    /**
     * The adapter-driven counterpart of the refresh layout's load-more. It shares page with it but
     * never touches the layout's load-more state, and empty pages insert nothing.
     */
    private void loadMoreData() {
        page++;
        CommunityHttp.getInstance().doList(getActivity(), "home", page, limit, new IHttpListener() {
            @Override
            public void onSuccess(String resp) {
                try {
                    CListResp cListResp = JSON.parseObject(resp, CListResp.class);
                    int start = indexBeanList.size();
                    for (CListResp.RsListDTO goodsListDTO : cListResp.getRs_list()) {
                        CBean indexBean = new CBean(2);
                        indexBean.setGoods(goodsListDTO);
                        indexBean.setType(3);
                        indexBeanList.add(indexBean);
                    }
                    if (multiItemAdapter != null && cListResp.getRs_list().size() > 0) {
                        multiItemAdapter.notifyItemRangeInserted(start, indexBeanList.size() - start);
                    }
                } catch (Exception e) {
                    lg.d("httpError e = " + e.getLocalizedMessage());
                }
            }

            @Override
            public void onError(String err) {
                if (getActivity() != null) {
                    showToast(getActivity(), err);
                }
                // Rolls the page back so the next trigger asks for the same page.
                page--;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_go_top:
                // Smooth-scrolls to the header; the button hides again once mScrollY falls back to
                // 1000 or below.
                rv.smoothScrollToPosition(0);
                break;
            case R.id.iv_refresh:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Reuses the onResume reload path, as pull-to-refresh does.
                    SPUtils.putBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX", true);
                    onResume();
                    ivGoTop.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.tv_c:
                // The text is trimmed, so input made only of spaces counts as empty and shows a
                // prompt instead of sending.
                String content = etC.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    if (!isSendComment) {
                        doCommentHttp(content);
                    }
                } else {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        showToast(getActivity(), "请输入评论内容");
                    }
                }
                break;
        }
    }
}
