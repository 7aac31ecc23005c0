/*
 * Shows a consult screen that fetches one consult response on each resume at least 500 ms after
 * the previous isFastClick call, and fills a teacher banner, a search link, a horizontal menu and
 * three article sections from it. Each section's adapter is built once in initView over its own
 * list, replaced wholesale by refreshView and appended to by doRecommendHttp when its "more" row
 * is tapped. Per-section page counters are shared: onClick advances them, onResume resets them,
 * and the request's error callback rolls them back. Taps on rows, the banner, the menu and search
 * open pages through BaseConstants.
 */
package com.telmenix.bigfish.staple.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.entity.ConsultResp;
import com.telmenix.bigfish.meshwork.bean.entity.RecommendResp;
import com.telmenix.bigfish.meshwork.bean.entity.item.home.HomeResp;
import com.telmenix.bigfish.meshwork.bean.net.HomeHttp;
import com.telmenix.bigfish.staple.fragment.adapter.ImageTitleAdapter;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.staple.h5.entity.H5TypeUrl;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseFragment;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.lg;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class ConsultFragment extends BaseFragment {


    /**
     * Views injected by ConsultFragment_ViewBinding; each section has a container, a list, a
     * "more" row and a "no more" label whose visibilities are switched together.
     */
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.rv_first)
    RecyclerView rvFirst;
    @BindView(R.id.ll_first_more)
    LinearLayout llFirstMore;
    @BindView(R.id.tv_first_no_more)
    TextView tvFirstNoMore;
    @BindView(R.id.ll_second)
    LinearLayout llSecond;
    @BindView(R.id.rv_second)
    RecyclerView rvSecond;
    @BindView(R.id.ll_second_more)
    LinearLayout llSecondMore;
    @BindView(R.id.tv_second_no_more)
    TextView tvSecondNoMore;
    @BindView(R.id.ll_third)
    LinearLayout llThird;
    @BindView(R.id.rv_third)
    RecyclerView rvThird;
    @BindView(R.id.ll_third_more)
    LinearLayout llThirdMore;
    @BindView(R.id.tv_third_no_more)
    TextView tvThirdNoMore;

    /**
     * Search page address from the latest consult response; null until that response has been
     * handled.
     */
    private String mSearchUrl;


    /**
     * Created in initView and used without null checks by refreshView and doRecommendHttp, so
     * neither may run before initView.
     */
    private BaseQuickAdapter<H5TypeUrl, BaseViewHolder> adapterMenu;

    private BaseQuickAdapter<HomeResp.MelikesDTO.ListDTOXXXX, BaseViewHolder> adapterFirst;
    private BaseQuickAdapter<HomeResp.MelikesDTO.ListDTOXXXX, BaseViewHolder> adapterSecond;
    private BaseQuickAdapter<HomeResp.MelikesDTO.ListDTOXXXX, BaseViewHolder> adapterThird;


    /**
     * Empty starting lists handed to the adapters; refreshView swaps in the response lists through
     * setNewData.
     */
    private List<H5TypeUrl> mMenuList = new ArrayList<>();


    private List<HomeResp.MelikesDTO.ListDTOXXXX> mThirdList = new ArrayList<>();
    private List<HomeResp.MelikesDTO.ListDTOXXXX> mSecondList = new ArrayList<>();
    private List<HomeResp.MelikesDTO.ListDTOXXXX> mFirstList = new ArrayList<>();
    /**
     * Single static instance, so newInstance returns the same fragment until that fragment is
     * destroyed; onDestroy clears the field.
     */
    private static ConsultFragment instance;

    /**
     * Last page number requested per section; page 1 is the one delivered inside the consult
     * response.
     */
    private int firstPage = 1;
    private int secondPage = 1;
    private int thirdPage = 1;

    /**
     * Creates the fragment when none is alive. Later calls reuse it, so page counters and lists
     * carry over between uses.
     */
    public static ConsultFragment newInstance() {
        if (instance == null) {
            instance = new ConsultFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared field only while it still points at this fragment, so destroying
        // another instance cannot erase it.
        if (instance == this) {
            instance = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Counters are reset before the reload so later "more" taps continue from page 2 of the
        // fresh data. Because isFastClick keeps one static timestamp, a resume within 500 ms of
        // the previous call skips the reload entirely.
        if (isFastClick()) {
            initPage();
            doHttp();
        }
    }

    /**
     * Time of the previous isFastClick call; static, so every instance and caller shares it.
     */
    private static long lastClickTime;
    /**
     * 两次点击按钮之间的点击间隔不能少于MIN_CLICK_DELAY_TIME毫秒
     */
    private static long MIN_CLICK_DELAY_TIME = 500;

    /**
     * Returns true when at least MIN_CLICK_DELAY_TIME ms have passed since the previous call.
     * Example: calls at 1000, 1300 and 1900 ms give true (if earlier calls were long before),
     * false (300 ms gap) and true (600 ms after 1300). The first call after start compares with 0
     * and returns true.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // Stored even when the check fails, so the gap is measured from the latest call, not the
        // latest accepted one; calls spaced under 500 ms apart keep returning false.
        lastClickTime = curClickTime;
        return flag;
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_consult;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    protected void initView(View mView) {
        // Listeners and all four adapters are set up here, before any response handling that calls
        // them.
        intListener();
        initMenuRv();
        initFirstRv();
        initSecondRv();
        initThirdRv();
    }

    private void initThirdRv() {
        rvThird.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        // The third section uses the image-left row layout, like the first; the second uses
        // image-right.
        adapterThird = new BaseQuickAdapter<HomeResp.MelikesDTO.ListDTOXXXX, BaseViewHolder>(
                R.layout.item_consult_img_left, mThirdList) {
            @Override
            protected void convert(BaseViewHolder helper, final HomeResp.MelikesDTO.ListDTOXXXX item) {
                helper.setText(R.id.tv, item.getTitle());
                helper.setText(R.id.tv_des, item.getDescription());
                // Converted to text because an int passed to setText would be read as a string
                // resource id.
                helper.setText(R.id.tv_h_num, String.valueOf(item.getViews()));
                helper.setText(R.id.tv_h_date, item.getAdd_date());
                ImageView view = (ImageView) helper.getView(R.id.iv);
                // Items with a null or empty cover skip image loading.
                if (item.getCover() != null && !TextUtils.isEmpty(item.getCover())) {
                    new GlideUtils().displayImage(BaseApps.getInstance(),
                            item.getCover(), view);
                }
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The handler runs later than binding, so the activity is checked again at
                        // tap time.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // Opens the item's open_url, using the item's title as the page title.
                        BaseConstants.jumpAct(getActivity(), new H5Bean(item.getOpen_url(),
                                item.getTitle()));

                    }
                });

            }
        };
        rvThird.setAdapter(adapterThird);
    }

    private void initSecondRv() {
        rvSecond.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapterSecond = new BaseQuickAdapter<HomeResp.MelikesDTO.ListDTOXXXX, BaseViewHolder>(
                R.layout.item_consult_img_right, mSecondList) {
            @Override
            protected void convert(BaseViewHolder helper, final HomeResp.MelikesDTO.ListDTOXXXX item) {
                helper.setText(R.id.tv, item.getTitle());
                helper.setText(R.id.tv_des, item.getDescription());
                helper.setText(R.id.tv_h_num, String.valueOf(item.getViews()));
                helper.setText(R.id.tv_h_date, item.getAdd_date());
                ImageView view = (ImageView) helper.getView(R.id.iv);
                if (item.getCover() != null && !TextUtils.isEmpty(item.getCover())) {
                    new GlideUtils().displayImage(BaseApps.getInstance(),
                            item.getCover(), view);
                }
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        BaseConstants.jumpAct(getActivity(), new H5Bean(item.getOpen_url(),
                                item.getTitle()));

                    }
                });
            }
        };
        rvSecond.setAdapter(adapterSecond);
    }

    private void initFirstRv() {
        rvFirst.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapterFirst = new BaseQuickAdapter<HomeResp.MelikesDTO.ListDTOXXXX, BaseViewHolder>(
                R.layout.item_consult_img_left, mFirstList) {
            @Override
            protected void convert(BaseViewHolder helper, final HomeResp.MelikesDTO.ListDTOXXXX item) {
                helper.setText(R.id.tv, item.getTitle());
                helper.setText(R.id.tv_des, item.getDescription());
                helper.setText(R.id.tv_h_num, String.valueOf(item.getViews()));
                helper.setText(R.id.tv_h_date, item.getAdd_date());
                ImageView view = (ImageView) helper.getView(R.id.iv);
                if (item.getCover() != null && !TextUtils.isEmpty(item.getCover())) {
                    new GlideUtils().displayImage(BaseApps.getInstance(),
                            item.getCover(), view);
                }
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        BaseConstants.jumpAct(getActivity(), new H5Bean(item.getOpen_url(),
                                item.getTitle()));

                    }
                });

            }
        };
        rvFirst.setAdapter(adapterFirst);
    }

    private void initMenuRv() {
        // The menu scrolls sideways; each entry's tap hands the whole H5TypeUrl to bannerIndexJump
        // rather than a single address.
        rvMenu.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.HORIZONTAL, false));
        adapterMenu = new BaseQuickAdapter<H5TypeUrl, BaseViewHolder>(R.layout.item_consult_menu, mMenuList) {
            @Override
            protected void convert(BaseViewHolder helper, final H5TypeUrl item) {
                helper.setText(R.id.tv, item.getName());
                ImageView view = (ImageView) helper.getView(R.id.iv);
                if (item.getImage() != null && !TextUtils.isEmpty(item.getImage())) {
                    new GlideUtils().displayImage(BaseApps.getInstance(),
                            item.getImage(), view);
                }
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        BaseConstants.bannerIndexJump(getActivity(), item);

                    }
                });
            }
        };
        rvMenu.setAdapter(adapterMenu);
    }


    private void intListener() {
        // The fragment itself is the listener, so these four taps arrive in onClick below.
        llSearch.setOnClickListener(this);
        llFirstMore.setOnClickListener(this);
        llSecondMore.setOnClickListener(this);
        llThirdMore.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The base class handler runs first, then this switch handles the four ids registered in
        // intListener.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_search:
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Empty until a consult response supplies it, so earlier taps are ignored.
                if (TextUtils.isEmpty(mSearchUrl)) {
                    return;
                }
                BaseConstants.jumpAct(getActivity(), new H5Bean(mSearchUrl, "搜索"));
                break;
            // Pre-increment: page 1 came with the consult response, so the first tap asks for page
            // 2. The counter advances before the request is sent and steps back if it fails. The mode
            // strings must match those tested in doRecommendHttp.
            case R.id.ll_first_more:
                doRecommendHttp(++firstPage, "today");
                break;
            case R.id.ll_second_more:
                doRecommendHttp(++secondPage, "likes");
                break;
            case R.id.ll_third_more:
                doRecommendHttp(++thirdPage, "recommend");
                break;
        }
    }

    @Override
    protected void initData(Context mContext) {

    }


    /**
     * Called only from onResume, just before doHttp.
     */
    private void initPage() {
        firstPage = 1;
        secondPage = 1;
        thirdPage = 1;
    }

    private void doHttp() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Both callbacks do nothing once the activity is gone or finishing.
        HomeHttp.getInstance().doConsult(getActivity(), new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                try {
                    // Any exception from parsing or filling the views is only logged, and the
                    // screen keeps whatever it showed before.
                    refreshView(msg);
                } catch (Exception e) {
                    lg.d("httpError e = " + e.getLocalizedMessage());
                }

            }

            @Override
            public void onError(String msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Failures only show the message as a toast; page counters are not touched here.
                showToast(getActivity(), msg);
            }
        });
    }


    private void refreshView(String msg) {
        ConsultResp resp = JSONObject.parseObject(msg, ConsultResp.class);
        // The banner is shown only with at least one teacher; otherwise its container is hidden
        // and initBanner is not called.
        if (resp.getTeachers() != null && resp.getTeachers().size() > 0) {
            llBanner.setVisibility(View.VISIBLE);
            initBanner(resp.getTeachers());

        } else {
            llBanner.setVisibility(View.GONE);
        }
        // Copied as is, so a response without a search address clears the previous one and search
        // taps stop working.
        mSearchUrl = resp.getSearch_url();
        if (resp.getNavs() != null && resp.getNavs().size() > 0) {
            rvMenu.setVisibility(View.VISIBLE);
            // setNewData replaces the menu rows; with null or empty navs the menu is hidden and
            // its old rows stay in the adapter.
            adapterMenu.setNewData(resp.getNavs());
        } else {
            rvMenu.setVisibility(View.GONE);
        }

        // The three sections are refreshed independently, each from its own response list.
        refreshFirstView(resp);

        refreshSecondView(resp);

        refreshThirdView(resp);

    }

    private void refreshThirdView(ConsultResp resp) {
        // A null list hides the whole section; an empty list keeps the container but hides the
        // rows and "more" row and shows the "no more" label.
        if (resp.getRecommands() != null) {
            llThird.setVisibility(View.VISIBLE);

            List<HomeResp.MelikesDTO.ListDTOXXXX> recommands = resp.getRecommands();
            if (recommands != null && recommands.size() > 0) {
                // The threshold matches the 3 passed to doList in doRecommendHttp. Example: 2
                // items hide the "more" row and show "no more"; 3 items show "more".
                if (recommands.size() < 3) {
                    llThirdMore.setVisibility(View.GONE);
                    tvThirdNoMore.setVisibility(View.VISIBLE);
                } else {
                    llThirdMore.setVisibility(View.VISIBLE);
                    tvThirdNoMore.setVisibility(View.GONE);
                }
                rvThird.setVisibility(View.VISIBLE);
                adapterThird.setNewData(recommands);
            } else {
                rvThird.setVisibility(View.GONE);
                llThirdMore.setVisibility(View.GONE);
                tvThirdNoMore.setVisibility(View.VISIBLE);

            }
        } else {
            llThird.setVisibility(View.GONE);
        }
    }

    private void refreshSecondView(ConsultResp resp) {
        // Same rules as refreshThirdView, applied to the melikes list.
        if (resp.getMelikes() != null) {
            llSecond.setVisibility(View.VISIBLE);
            List<HomeResp.MelikesDTO.ListDTOXXXX> melikes = resp.getMelikes();
            if (melikes != null && melikes.size() > 0) {
                if (melikes.size() < 3) {
                    llSecondMore.setVisibility(View.GONE);
                    tvSecondNoMore.setVisibility(View.VISIBLE);
                } else {
                    llSecondMore.setVisibility(View.VISIBLE);
                    tvSecondNoMore.setVisibility(View.GONE);
                }
                rvSecond.setVisibility(View.VISIBLE);
                adapterSecond.setNewData(melikes);
            } else {
                rvSecond.setVisibility(View.GONE);
                llSecondMore.setVisibility(View.GONE);
                tvSecondNoMore.setVisibility(View.VISIBLE);

            }
        } else {
            llSecond.setVisibility(View.GONE);
        }
    }

    private void refreshFirstView(ConsultResp resp) {
        // Same rules as refreshThirdView, applied to the lasts list.
        if (resp.getLasts() != null) {
            llFirst.setVisibility(View.VISIBLE);
            List<HomeResp.MelikesDTO.ListDTOXXXX> lasts = resp.getLasts();
            if (lasts != null && lasts.size() > 0) {
                if (lasts.size() < 3) {
                    llFirstMore.setVisibility(View.GONE);
                    tvFirstNoMore.setVisibility(View.VISIBLE);
                } else {
                    llFirstMore.setVisibility(View.VISIBLE);
                    tvFirstNoMore.setVisibility(View.GONE);
                }
                rvFirst.setVisibility(View.VISIBLE);
                adapterFirst.setNewData(lasts);
            } else {
                rvFirst.setVisibility(View.GONE);
                llFirstMore.setVisibility(View.GONE);
                tvFirstNoMore.setVisibility(View.VISIBLE);

            }
        } else {
            llFirst.setVisibility(View.GONE);
        }
    }

    private void initBanner(List<ConsultResp.TeachersDTO> data) {
        // Without an activity the banner is left unset, since the indicator and the tap handler
        // both need one.
        if (getActivity() == null) {
            return;
        }
        // The lifecycle observer ties the banner to this fragment's lifecycle. Each tap casts the
        // item back to TeachersDTO, which matches the list given to ImageTitleAdapter, and opens
        // its open_url.
        banner.setAdapter(new ImageTitleAdapter(data))
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(getActivity()))
                .setIndicatorGravity(1)
                .setOnBannerListener((item, position) -> {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    String open_url = ((ConsultResp.TeachersDTO) item).getOpen_url();
                    BaseConstants.jumpAct(getActivity(), new H5Bean(open_url,"链接"));
                });
        // Auto-advances every 3000 ms; start is called last, after the adapter, indicator and loop
        // options are set.
        banner.isAutoLoop(true);
        banner.setLoopTime(3000);
        banner.setClipToOutline(true);
        banner.start();

    }


    /**
     * Fetches one further page for the section named by mode and appends it. Only "today", "likes"
     * and "recommend" map to a section; any other mode changes nothing on success.
     */
    private void doRecommendHttp(int page, String mode) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The page comes from the caller's already advanced counter, together with the fixed 3
        // that refreshThirdView and its siblings compare list sizes against.
        HomeHttp.getInstance().doList(getActivity(), mode, page, 3, new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A parse failure is only logged; the page counter stays advanced and the "more"
                // row unchanged.
                try {
                    RecommendResp resp = JSONObject.parseObject(msg, RecommendResp.class);
                    if ("today".equals(mode)) {
                        // A non-empty page is appended after the rows already shown and keeps
                        // "more" visible; an empty or missing page hides "more" and shows "no
                        // more".
                        if (resp != null && resp.getList() != null && resp.getList().size() > 0) {
                            llFirstMore.setVisibility(View.VISIBLE);
                            tvFirstNoMore.setVisibility(View.GONE);
                            adapterFirst.addData(resp.getList());
                        } else {
                            llFirstMore.setVisibility(View.GONE);
                            tvFirstNoMore.setVisibility(View.VISIBLE);
                        }

                    } else if ("likes".equals(mode)) {
                        if (resp != null && resp.getList() != null && resp.getList().size() > 0) {
                            llSecondMore.setVisibility(View.VISIBLE);
                            tvSecondNoMore.setVisibility(View.GONE);
                            adapterSecond.addData(resp.getList());
                        } else {
                            llSecondMore.setVisibility(View.GONE);
                            tvSecondNoMore.setVisibility(View.VISIBLE);
                        }

                    } else if ("recommend".equals(mode)) {
                        if (resp != null && resp.getList() != null && resp.getList().size() > 0) {
                            llThirdMore.setVisibility(View.VISIBLE);
                            tvThirdNoMore.setVisibility(View.GONE);
                            adapterThird.addData(resp.getList());
                        } else {
                            llThirdMore.setVisibility(View.GONE);
                            tvThirdNoMore.setVisibility(View.VISIBLE);
                        }

                    }

                } catch (Exception e) {
                    lg.d("httpError e = " + e.getLocalizedMessage());
                }

            }

            @Override
            public void onError(String msg) {
                // Steps back only if no later tap has moved the counter since. Example: firstPage
                // 1, a tap asks for page 2, it fails, and firstPage returns to 1, so the next tap
                // asks for page 2 again. If a second tap had already asked for page 3, the page 2
                // failure leaves it at 3.
                if ("today".equals(mode) && firstPage == page) {
                    firstPage = page - 1;
                } else if ("likes".equals(mode) && secondPage == page) {
                    secondPage = page - 1;
                } else if ("recommend".equals(mode) && thirdPage == page) {
                    thirdPage = page - 1;
                }
                // The rollback runs before this check, so counters are restored even when no toast
                // can be shown.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                showToast(getActivity(), msg);
            }
        });
    }
}
