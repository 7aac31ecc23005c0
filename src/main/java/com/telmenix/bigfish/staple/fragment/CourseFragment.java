/*
 * Shows a scrolling course page built from one index response: a banner carousel, a four-column
 * menu grid and five list sections, each filled by its own adapter. initView wires the click
 * handlers and creates every adapter over an initially empty list. onResume fetches the index
 * through HomeHttp unless the previous resume was under 500 ms earlier. refreshView parses the
 * JSON into HomeResp and hands each part to the banner, the menu adapter and per-section refresh
 * methods, which set visibility and store each section's open_url. Taps on list rows, banner pages
 * and menu entries go to BaseConstants navigation helpers, while section headers and more-texts
 * use the stored URLs.
 */
package com.telmenix.bigfish.staple.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.entity.RecommendResp;
import com.telmenix.bigfish.meshwork.bean.entity.item.home.HomeResp;
import com.telmenix.bigfish.meshwork.bean.net.HomeHttp;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.staple.h5.entity.H5TypeUrl;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseFragment;
import com.telmenix.bigfish.widget.base.DateYMUtil;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.lg;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程
 */
public class CourseFragment extends BaseFragment {

    /**
     * Carousel filled by initBanner; the LinearLayout below wraps it and is what refreshView hides
     * when the response has no banner entries.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;

    /**
     * Menu grid of navigation entries, created with four columns in initMenuRv and hidden by
     * refreshView when navs is null or empty.
     */
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;

    /**
     * Views of the first section: the all, more and no-more texts all open firstOpenAll,
     * rl_first_top is a clickable header showing a cover with an optional video mark, and ll_first
     * is the container hidden when the response has no healths block.
     */
    @BindView(R.id.tv_first_all)
    TextView tvFirstAll;
    @BindView(R.id.rv_first)
    RecyclerView rvFirst;
    @BindView(R.id.tv_first_more)
    TextView tvFirstMore;
    @BindView(R.id.tv_first_no_more)
    TextView tvFirstNoMore;
    @BindView(R.id.rl_first_top)
    LinearLayout rlFirstTop;
    @BindView(R.id.iv_first)
    ImageView ivFirst;
    @BindView(R.id.iv_first_video)
    ImageView ivFirstVideo;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;


    /**
     * Second-section counterparts of the first-section views, driven by the courses block and
     * secondOpenAll.
     */
    @BindView(R.id.tv_second_all)
    TextView tvSecondAll;
    @BindView(R.id.rv_second)
    RecyclerView rvSecond;
    @BindView(R.id.tv_second_more)
    TextView tvSecondMore;
    @BindView(R.id.tv_second_no_more)
    TextView tvSecondNoMore;
    @BindView(R.id.rl_second_top)
    LinearLayout rlSecondTop;
    @BindView(R.id.iv_second)
    ImageView ivSecond;
    @BindView(R.id.iv_second_video)
    ImageView ivSecondVideo;
    @BindView(R.id.ll_second)
    LinearLayout llSecond;


    /**
     * Third-section views, driven by the teachers block and thirdOpenAll; its list rows show a
     * name, introduction and image.
     */
    @BindView(R.id.tv_third_all)
    TextView tvThirdAll;
    @BindView(R.id.rv_third)
    RecyclerView rvThird;
    @BindView(R.id.tv_third_more)
    TextView tvThirdMore;
    @BindView(R.id.tv_third_no_more)
    TextView tvThirdNoMore;
    @BindView(R.id.rl_third_top)
    LinearLayout rlThirdTop;
    @BindView(R.id.iv_third)
    ImageView ivThird;
    @BindView(R.id.iv_third_video)
    ImageView ivThirdVideo;
    @BindView(R.id.ll_third)
    LinearLayout llThird;


    /**
     * Fourth-section views, driven by the richs block and fourOpenAll.
     */
    @BindView(R.id.tv_four_all)
    TextView tvFourAll;
    @BindView(R.id.rv_four)
    RecyclerView rvFour;
    @BindView(R.id.tv_four_more)
    TextView tvFourMore;
    @BindView(R.id.tv_four_no_more)
    TextView tvFourNoMore;
    @BindView(R.id.rl_four_top)
    LinearLayout rlFourTop;
    @BindView(R.id.iv_four)
    ImageView ivFour;
    @BindView(R.id.iv_four_video)
    ImageView ivFourVideo;
    @BindView(R.id.ll_four)
    LinearLayout llFour;


    /**
     * Section five has no header or more-texts: its all text triggers doRecommendHttp instead of
     * opening a URL, and its list shows melikes or recommendation rows.
     */
    @BindView(R.id.tv_five_all)
    TextView tvFiveAll;
    @BindView(R.id.rv_five)
    RecyclerView rvFive;
    @BindView(R.id.ll_five)
    LinearLayout llFive;

    /**
     * One static instance is shared by every caller. newInstance creates a second fragment only
     * after the first is destroyed, so state held in its fields carries over between callers.
     */
    private static CourseFragment instance;

    public static CourseFragment newInstance() {
        if (instance == null) {
            instance = new CourseFragment();
        }
        return instance;
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initData(Context activity) {

    }

    @Override
    protected void initView(View view) {
        // The order among these calls doesn't matter because each touches only its own views and
        // fields, but all adapters must exist before refreshView runs, since it calls setNewData
        // on each of them.
        intListener();

        initMenuRv();
        initFirstRv();
        initSecondRv();
        initThirdRv();
        initFourRv();
        initFiveRv();
    }

    /**
     * Each section keeps an adapter, the empty list it starts on, and the open_url last read from
     * the section's info block; the URL stays null until a response carries info, so header and
     * more taps do nothing before then.
     */
    private BaseQuickAdapter<HomeResp.HealthsDTO.ListDTO, BaseViewHolder> adapterFirst;
    private List<HomeResp.HealthsDTO.ListDTO> mFirstList = new ArrayList<>();
    private String firstOpenAll;

    private BaseQuickAdapter<HomeResp.CoursesDTO.ListDTOX, BaseViewHolder> adapterSecond;
    private List<HomeResp.CoursesDTO.ListDTOX> mSecondList = new ArrayList<>();
    private String secondOpenAll;

    private BaseQuickAdapter<HomeResp.TeachersDTO.ListDTOXXX, BaseViewHolder> adapterThird;
    private List<HomeResp.TeachersDTO.ListDTOXXX> mThirdList = new ArrayList<>();
    private String thirdOpenAll;

    private BaseQuickAdapter<HomeResp.RichsDTO.ListDTOXX, BaseViewHolder> adapterFour;
    private List<HomeResp.RichsDTO.ListDTOXX> mFourList = new ArrayList<>();
    private String fourOpenAll;

    /**
     * Section five has no stored URL: each of its rows carries its own open_url, and its all text
     * fetches data instead of navigating.
     */
    private BaseQuickAdapter<HomeResp.MelikesDTO.ListDTOXXXX, BaseViewHolder> adapterFive;
    private List<HomeResp.MelikesDTO.ListDTOXXXX> mFiveList = new ArrayList<>();

    /**
     * Vertical list of mixed rows in item_home_mix; convert picks one of three sub-layouts per
     * item from its type.
     */
    private void initFiveRv() {
        rvFive.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapterFive = new BaseQuickAdapter<HomeResp.MelikesDTO.ListDTOXXXX, BaseViewHolder>(R.layout.item_home_mix, mFiveList) {
            @Override
            protected void convert(BaseViewHolder helper, HomeResp.MelikesDTO.ListDTOXXXX item) {
                LinearLayout llArticle = helper.getView(R.id.ll_article);
                LinearLayout llMedia = helper.getView(R.id.ll_media);
                RelativeLayout rlVideo = helper.getView(R.id.rl_video);

                // Rows are recycled, so all three sub-layouts are hidden first; otherwise a holder
                // that last showed a video row would keep that layout visible when rebound to an
                // article.
                llArticle.setVisibility(View.GONE);
                llMedia.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);

                // Type 3 shows the media layout, 2 the video layout, and any other value, such as
                // 0 or 1, falls through to the article layout.
                if (3 == item.getType()) {
                    llMedia.setVisibility(View.VISIBLE);

                    ImageView iv = helper.getView(R.id.iv_media);
                    // A null or empty cover starts no image load, so the ImageView keeps whatever
                    // the recycled holder showed before.
                    if (item.getCover() != null && !TextUtils.isEmpty(item.getCover())) {
                        new GlideUtils().displayImage(BaseApps.getInstance(), item.getCover(), iv);
                    }

                    helper.setText(R.id.tv_media, item.getTitle());
                    helper.setText(R.id.tv_media_des, item.getDescription());
                    helper.setText(R.id.tv_media_num, String.valueOf(item.getViews()));
                    helper.setText(R.id.tv_media_date, item.getAdd_date());

                } else if (2 == item.getType()) {

                    rlVideo.setVisibility(View.VISIBLE);

                    lg.d("coverCourse = " + item.getCover());

                    ImageView iv = helper.getView(R.id.iv_video);
                    if (item.getCover() != null && !TextUtils.isEmpty(item.getCover())) {
                        new GlideUtils().displayImage(BaseApps.getInstance(), item.getCover(), iv);
                    }

                    TextView tvTitle = helper.getView(R.id.tv_video_title);
                    tvTitle.setText(item.getTitle());
                    // setAlpha takes 0 to 255, so 100 leaves the title background about 39 percent
                    // opaque over the cover (100 / 255).
                    tvTitle.getBackground().setAlpha(100);

                } else {
                    llArticle.setVisibility(View.VISIBLE);

                    ImageView iv = helper.getView(R.id.iv_article);
                    if (item.getCover() != null && !TextUtils.isEmpty(item.getCover())) {
                        new GlideUtils().displayImage(BaseApps.getInstance(), item.getCover(), iv);
                    }

                    helper.setText(R.id.tv_article, item.getTitle());
                    helper.setText(R.id.tv_article_des, item.getDescription());
                    helper.setText(R.id.tv_article_num, String.valueOf(item.getViews()));
                    helper.setText(R.id.tv_article_date, item.getAdd_date());

                }


                // The divider is hidden only under the last row: with four rows, position 3 equals
                // 4 - 1; the else branch restores it for recycled holders that were last before.
                if (helper.getLayoutPosition() == adapterFive.getData().size() - 1) {
                    helper.getView(R.id.line).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.line).setVisibility(View.VISIBLE);
                }

                // The listener is replaced on each bind and captures this row's item, so a tap
                // opens the URL of the item currently shown.
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The tap can arrive after the activity is gone or finishing; returning
                        // then avoids navigating from a dead activity.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        // Rows open their own open_url, with the item title as page title, through
                        // BaseConstants.jumpAct.
                        BaseConstants.jumpAct(getActivity(), new H5Bean(item.getOpen_url(), item.getTitle()));
                    }
                });

            }
        };
        rvFive.setAdapter(adapterFive);
    }

    /**
     * Fourth-section rows use item_home_second, the same row layout as the second section, filled
     * from title, description, views, add_date and cover.
     */
    private void initFourRv() {
        rvFour.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapterFour = new BaseQuickAdapter<HomeResp.RichsDTO.ListDTOXX, BaseViewHolder>(R.layout.item_home_second, mFourList) {
            @Override
            protected void convert(BaseViewHolder helper, HomeResp.RichsDTO.ListDTOXX item) {
                helper.setText(R.id.tv, item.getTitle());
                helper.setText(R.id.tv_des, item.getDescription());
                helper.setText(R.id.tv_h_num, String.valueOf(item.getViews()));
                helper.setText(R.id.tv_h_date, item.getAdd_date());

                ImageView iv = helper.getView(R.id.iv);
                if (item.getCover() != null && !TextUtils.isEmpty(item.getCover())) {
                    new GlideUtils().displayImage(BaseApps.getInstance(), item.getCover(), iv);
                }

                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        BaseConstants.jumpAct(getActivity(), new H5Bean(item.getOpen_url(), item.getTitle()));
                    }
                });

            }
        };
        rvFour.setAdapter(adapterFour);
    }


    /**
     * Teacher rows differ from the others: name replaces title, introduce replaces description,
     * image replaces cover, and no views or date are set.
     */
    private void initThirdRv() {
        rvThird.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapterThird = new BaseQuickAdapter<HomeResp.TeachersDTO.ListDTOXXX, BaseViewHolder>(R.layout.item_home_third, mThirdList) {
            @Override
            protected void convert(BaseViewHolder helper, HomeResp.TeachersDTO.ListDTOXXX item) {
                helper.setText(R.id.tv, item.getName());
                // The introduction is prefixed with the space string resource twice, building a
                // leading indent before the text.
                helper.setText(R.id.tv_des, BaseApps.getInstance().getString(R.string.space) + BaseApps.getInstance().getString(R.string.space) + item.getIntroduce());

                ImageView iv = helper.getView(R.id.iv);
                if (item.getImage() != null && !TextUtils.isEmpty(item.getImage())) {
                    new GlideUtils().displayImage(BaseApps.getInstance(), item.getImage(), iv);
                }

                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        // The teacher's name, not a title, becomes the page title.
                        BaseConstants.jumpAct(getActivity(), new H5Bean(item.getOpen_url(), item.getName()));
                    }
                });

            }
        };
        rvThird.setAdapter(adapterThird);
    }


    /**
     * Course rows mirror the fourth section: item_home_second filled from title, description,
     * views, add_date and cover, opening open_url on tap.
     */
    private void initSecondRv() {
        rvSecond.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapterSecond = new BaseQuickAdapter<HomeResp.CoursesDTO.ListDTOX, BaseViewHolder>(R.layout.item_home_second, mSecondList) {
            @Override
            protected void convert(BaseViewHolder helper, HomeResp.CoursesDTO.ListDTOX item) {
                helper.setText(R.id.tv, item.getTitle());
                helper.setText(R.id.tv_des, item.getDescription());
                helper.setText(R.id.tv_h_num, String.valueOf(item.getViews()));
                helper.setText(R.id.tv_h_date, item.getAdd_date());

                ImageView iv = helper.getView(R.id.iv);
                if (item.getCover() != null && !TextUtils.isEmpty(item.getCover())) {
                    new GlideUtils().displayImage(BaseApps.getInstance(), item.getCover(), iv);
                }

                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        BaseConstants.jumpAct(getActivity(), new H5Bean(item.getOpen_url(), item.getTitle()));
                    }
                });


            }
        };
        rvSecond.setAdapter(adapterSecond);
    }


    /**
     * Health rows use item_home_health and take cat_name, introduce and icon in place of title,
     * description and cover.
     */
    private void initFirstRv() {
        rvFirst.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapterFirst = new BaseQuickAdapter<HomeResp.HealthsDTO.ListDTO, BaseViewHolder>(R.layout.item_home_health, mFirstList) {
            @Override
            protected void convert(BaseViewHolder helper, HomeResp.HealthsDTO.ListDTO item) {


                helper.setText(R.id.tv, item.getCat_name());
                helper.setText(R.id.tv_des, item.getIntroduce());
                helper.setText(R.id.tv_h_num, String.valueOf(item.getViews()));
                // add_time is multiplied by 1000L before formatting, so a value of 1 reaches
                // DateYMUtil.getYear as 1000; the long literal makes the product long even if
                // add_time is an int, so large values don't overflow.
                helper.setText(R.id.tv_h_date, DateYMUtil.getYear(item.getAdd_time() * 1000L));

                ImageView iv = helper.getView(R.id.iv);
                if (item.getIcon() != null && !TextUtils.isEmpty(item.getIcon())) {
                    new GlideUtils().displayImage(BaseApps.getInstance(), item.getIcon(), iv);
                }

                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        BaseConstants.jumpAct(getActivity(), new H5Bean(item.getOpen_url(), item.getCat_name()));

                    }
                });


            }
        };
        rvFirst.setAdapter(adapterFirst);
    }


    /**
     * Menu entries are H5TypeUrl objects taken straight from the response's navs list.
     */
    private BaseQuickAdapter<H5TypeUrl, BaseViewHolder> adapterMenu;
    private List<H5TypeUrl> mMenuList = new ArrayList<>();

    private void initMenuRv() {
        // Four columns: eight nav entries fill two rows, while five entries leave three empty
        // cells on the second row.
        rvMenu.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 4));
        adapterMenu = new BaseQuickAdapter<H5TypeUrl, BaseViewHolder>(R.layout.item_home_menu, mMenuList) {
            @Override
            protected void convert(BaseViewHolder helper, H5TypeUrl item) {

                helper.setText(R.id.tv, item.getName());

                ImageView iv = helper.getView(R.id.iv);
                if (item.getImage() != null && !TextUtils.isEmpty(item.getImage())) {
                    // Unlike the list rows this uses Glide directly, with ic_s_pic as the error
                    // image shown when the load fails.
                    Glide.with(BaseApps.getInstance()).load(item.getImage()).error(R.mipmap.ic_s_pic).into(iv);
                }

                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        // Menu taps hand the whole H5TypeUrl entry to
                        // BaseConstants.bannerIndexJump instead of building an H5Bean from a URL
                        // here.
                        BaseConstants.bannerIndexJump(getActivity(), item);
                    }
                });
            }
        };
        rvMenu.setAdapter(adapterMenu);


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when this object is the cached one, so destroying a fragment created some
        // other way, such as one the framework recreates, doesn't drop a newer cached instance.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Both fields are static, so the 500 ms window is shared by every instance, and lastClickTime
     * starts at 0, which makes the first check pass.
     */
    private static long lastClickTime;
    private static long MIN_CLICK_DELAY_TIME = 500;

    @Override
    public void onResume() {
        super.onResume();

        // Refetches on resume unless the previous resume was under 500 ms ago: resumes at 1000 ms
        // and 1300 ms give 300 < 500, so the second skips the request.
        if (isFastClick()) {
            doHttp();
        }
    }

    /**
     * Returns true when at least MIN_CLICK_DELAY_TIME has passed since the previous call.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // The timestamp is updated on every call, passing or not, so repeated calls closer than
        // 500 ms apart keep failing.
        lastClickTime = currentClickTime;
        return flag;
    }

    private void doHttp() {

        // getActivity() supplies the context for HomeHttp and is null once the fragment is
        // detached, so no request is sent then.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // doIndex delivers the raw response string; onSuccess re-checks the activity because the
        // reply can arrive after the fragment has left it.
        HomeHttp.getInstance().doIndex(getActivity(), new IHttpListener() {
            @Override
            public void onSuccess(String msg) {

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // Any exception from parsing or binding is only logged; because refreshView
                // updates views in order, a failure midway leaves the banner or earlier sections
                // updated and later ones as they were.
                try {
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

                // Errors show the message as a toast and leave the current views unchanged.
                showToast(getActivity(), msg);
            }
        });
    }

    private void refreshView(String msg) {
        // fastjson maps the response JSON onto HomeResp; each block is then checked for null
        // before use.
        HomeResp homeResp = JSONObject.parseObject(msg, HomeResp.class);

        // The banner block is shown only for a non-empty list; an empty list hides it rather than
        // starting a carousel with no pages.
        if (homeResp.getBanner() != null && homeResp.getBanner().size() > 0) {
            llBanner.setVisibility(View.VISIBLE);
            initBanner(homeResp.getBanner());
        } else {
            llBanner.setVisibility(View.GONE);
        }

        if (homeResp.getNavs() != null && homeResp.getNavs().size() > 0) {
            rvMenu.setVisibility(View.VISIBLE);
            // setNewData replaces the menu contents wholesale with the navs list.
            adapterMenu.setNewData(homeResp.getNavs());
        } else {
            rvMenu.setVisibility(View.GONE);
        }

        // Each section method handles its own null block, so one missing block hides only that
        // section.
        refreshFirstView(homeResp);
        refreshSecondView(homeResp);
        refreshThirdView(homeResp);
        refreshFourView(homeResp);

        // Section five is rebuilt from melikes.list here, which also overwrites any list loaded
        // earlier by doRecommendHttp.
        if (homeResp.getMelikes() != null && homeResp.getMelikes().getList() != null && homeResp.getMelikes().getList().size() > 0) {
            rvFive.setVisibility(View.VISIBLE);
            adapterFive.setNewData(homeResp.getMelikes().getList());
        } else {
            rvFive.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the richs section: a null block hides the whole container; otherwise the info part
     * sets the header and stored URL, and the list part sets the rows and which more-text shows.
     */
    private void refreshFourView(HomeResp homeResp) {
        if (homeResp.getRichs() != null) {
            llFour.setVisibility(View.VISIBLE);

            HomeResp.RichsDTO richsDTO = homeResp.getRichs();

            if (richsDTO.getInfo() != null) {
                HomeResp.RichsDTO.InfoDTOXX infoDTOXX = richsDTO.getInfo();
                // Stored regardless of the cover, so the all and more taps work even when the
                // header is hidden.
                fourOpenAll = infoDTOXX.getOpen_url();
                if (infoDTOXX.getCover() != null && !TextUtils.isEmpty(infoDTOXX.getCover())) {
                    rlFourTop.setVisibility(View.VISIBLE);
                    ivFour.setVisibility(View.VISIBLE);
                    new GlideUtils().displayImage(BaseApps.getInstance(), infoDTOXX.getCover(), ivFour);

                    // The video mark appears only when info.video is non-empty; the header itself
                    // stays a single tap target opening fourOpenAll.
                    if (infoDTOXX.getVideo() != null && !TextUtils.isEmpty(infoDTOXX.getVideo())) {
                        ivFourVideo.setVisibility(View.VISIBLE);
                    } else {
                        ivFourVideo.setVisibility(View.GONE);
                    }

                } else {
                    // Without a cover the whole header is hidden; when info itself is null none of
                    // this block runs, so the header and fourOpenAll keep their values from the
                    // previous refresh.
                    rlFourTop.setVisibility(View.GONE);
                }
            }

            if (richsDTO.getList() != null && richsDTO.getList().size() > 0) {

                // Worked case: two rows show the no-more text, three or more show the more text;
                // either one opens the same fourOpenAll in onClick.
                if (richsDTO.getList().size() < 3) {
                    // 小于3条
                    tvFourMore.setVisibility(View.GONE);
                    tvFourNoMore.setVisibility(View.VISIBLE);
                } else {
                    // 大于等于3条
                    tvFourMore.setVisibility(View.VISIBLE);
                    tvFourNoMore.setVisibility(View.GONE);
                }

                rvFour.setVisibility(View.VISIBLE);
                adapterFour.setNewData(richsDTO.getList());
            } else {
                // A missing or empty list hides the rows but still shows the no-more text, so the
                // section keeps a way to open the full page.
                rvFour.setVisibility(View.GONE);
                tvFourMore.setVisibility(View.GONE);
                tvFourNoMore.setVisibility(View.VISIBLE);
            }


        } else {
            llFour.setVisibility(View.GONE);
        }
    }

    /**
     * Same rules as refreshFourView, applied to the teachers block, its header views and
     * thirdOpenAll.
     */
    private void refreshThirdView(HomeResp homeResp) {
        if (homeResp.getTeachers() != null) {
            llThird.setVisibility(View.VISIBLE);

            HomeResp.TeachersDTO teachersDTO = homeResp.getTeachers();

            if (teachersDTO.getInfo() != null) {
                HomeResp.TeachersDTO.InfoDTOXXX infoDTOXXX = teachersDTO.getInfo();
                thirdOpenAll = infoDTOXXX.getOpen_url();
                if (infoDTOXXX.getCover() != null && !TextUtils.isEmpty(infoDTOXXX.getCover())) {
                    rlThirdTop.setVisibility(View.VISIBLE);
                    ivThird.setVisibility(View.VISIBLE);
                    new GlideUtils().displayImage(BaseApps.getInstance(), infoDTOXXX.getCover(), ivThird);

                    if (infoDTOXXX.getVideo() != null && !TextUtils.isEmpty(infoDTOXXX.getVideo())) {
                        ivThirdVideo.setVisibility(View.VISIBLE);
                    } else {
                        ivThirdVideo.setVisibility(View.GONE);
                    }

                } else {
                    rlThirdTop.setVisibility(View.GONE);
                }
            }

            if (teachersDTO.getList() != null && teachersDTO.getList().size() > 0) {

                if (teachersDTO.getList().size() < 3) {
                    // 小于3条
                    tvThirdMore.setVisibility(View.GONE);
                    tvThirdNoMore.setVisibility(View.VISIBLE);
                } else {
                    // 大于等于3条
                    tvThirdMore.setVisibility(View.VISIBLE);
                    tvThirdNoMore.setVisibility(View.GONE);
                }

                rvThird.setVisibility(View.VISIBLE);
                adapterThird.setNewData(teachersDTO.getList());
            } else {
                rvThird.setVisibility(View.GONE);
                tvThirdMore.setVisibility(View.GONE);
                tvThirdNoMore.setVisibility(View.VISIBLE);
            }


        } else {
            llThird.setVisibility(View.GONE);
        }

    }

    /**
     * Same rules as refreshFourView, applied to the courses block and secondOpenAll.
     */
    private void refreshSecondView(HomeResp homeResp) {

        if (homeResp.getCourses() != null) {
            llSecond.setVisibility(View.VISIBLE);

            HomeResp.CoursesDTO coursesDTO = homeResp.getCourses();

            if (coursesDTO.getInfo() != null) {

                HomeResp.CoursesDTO.InfoDTOX infoDTOX = coursesDTO.getInfo();
                secondOpenAll = infoDTOX.getOpen_url();
                if (infoDTOX.getCover() != null && !TextUtils.isEmpty(infoDTOX.getCover())) {
                    rlSecondTop.setVisibility(View.VISIBLE);
                    ivSecond.setVisibility(View.VISIBLE);
                    new GlideUtils().displayImage(BaseApps.getInstance(), infoDTOX.getCover(), ivSecond);

                    if (infoDTOX.getVideo() != null && !TextUtils.isEmpty(infoDTOX.getVideo())) {
                        ivSecondVideo.setVisibility(View.VISIBLE);
                    } else {
                        ivSecondVideo.setVisibility(View.GONE);
                    }

                } else {
                    rlSecondTop.setVisibility(View.GONE);
                }
            }

            if (coursesDTO.getList() != null && coursesDTO.getList().size() > 0) {

                if (coursesDTO.getList().size() < 3) {
                    // 小于3条
                    tvSecondMore.setVisibility(View.GONE);
                    tvSecondNoMore.setVisibility(View.VISIBLE);
                } else {
                    // 大于等于3条
                    tvSecondMore.setVisibility(View.VISIBLE);
                    tvSecondNoMore.setVisibility(View.GONE);
                }

                rvSecond.setVisibility(View.VISIBLE);
                adapterSecond.setNewData(coursesDTO.getList());
            } else {
                rvSecond.setVisibility(View.GONE);
                tvSecondMore.setVisibility(View.GONE);
                tvSecondNoMore.setVisibility(View.VISIBLE);
            }

        } else {
            llSecond.setVisibility(View.GONE);
        }
    }

    /**
     * Same rules as refreshFourView, applied to the healths block and firstOpenAll.
     */
    private void refreshFirstView(HomeResp homeResp) {

        if (homeResp.getHealths() != null) {
            llFirst.setVisibility(View.VISIBLE);

            HomeResp.HealthsDTO healthsDTO = homeResp.getHealths();

            if (healthsDTO.getInfo() != null) {
                HomeResp.HealthsDTO.InfoDTO infoDTO = healthsDTO.getInfo();
                firstOpenAll = infoDTO.getOpen_url();
                if (infoDTO.getCover() != null && !TextUtils.isEmpty(infoDTO.getCover())) {
                    rlFirstTop.setVisibility(View.VISIBLE);
                    ivFirst.setVisibility(View.VISIBLE);
                    new GlideUtils().displayImage(BaseApps.getInstance(), infoDTO.getCover(), ivFirst);

                    if (infoDTO.getVideo() != null && !TextUtils.isEmpty(infoDTO.getVideo())) {
                        ivFirstVideo.setVisibility(View.VISIBLE);
                    } else {
                        ivFirstVideo.setVisibility(View.GONE);
                    }

                } else {
                    rlFirstTop.setVisibility(View.GONE);
                }
            }

            if (healthsDTO.getList() != null && healthsDTO.getList().size() > 0) {

                if (healthsDTO.getList().size() < 3) {
                    // 小于3条
                    tvFirstMore.setVisibility(View.GONE);
                    tvFirstNoMore.setVisibility(View.VISIBLE);
                } else {
                    // 大于等于3条
                    tvFirstMore.setVisibility(View.VISIBLE);
                    tvFirstNoMore.setVisibility(View.GONE);
                }

                rvFirst.setVisibility(View.VISIBLE);
                adapterFirst.setNewData(healthsDTO.getList());
            } else {
                rvFirst.setVisibility(View.GONE);
                tvFirstMore.setVisibility(View.GONE);
                tvFirstNoMore.setVisibility(View.VISIBLE);
            }
        } else {
            llFirst.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh adapter from the list on every refresh and starts the carousel again; returns
     * early when detached because the indicator needs the activity as its context.
     */
    private void initBanner(List<HomeResp.BannerDTO> list) {
        if (getActivity() == null) {
            return;
        }

        banner.setAdapter(new BannerImageAdapter<HomeResp.BannerDTO>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, HomeResp.BannerDTO data, int position, int size) {
                // Each page's itemView is the ImageView supplied by BannerImageHolder, loaded as a
                // rounded image from the entry's image URL.
                new GlideUtils().displayRoundImage(data.getImage(), (ImageView) holder.itemView, 10);
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getActivity())).setIndicatorGravity(1).
                setOnBannerListener((data, position) -> {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    // The listener receives the tapped list element as Object, so it is cast back
                    // to BannerDTO to read its url.
                    HomeResp.BannerDTO bannerDTO = (HomeResp.BannerDTO) data;

                    String url = bannerDTO.getUrl();

                    // Every banner opens with the same fixed page title rather than one taken from
                    // the entry.
                    BaseConstants.jumpAct(getActivity(), new H5Bean(url, "链接"));
                });

        // Auto loop with 3000 ms between pages.
        banner.isAutoLoop(true);
        banner.setLoopTime(3000);
        // setClipToOutline confines the carousel's drawing to the view's outline.
        banner.setClipToOutline(true);
        //开始轮播
        banner.start();
    }


    /**
     * The fragment itself is the listener, so every view registered here reaches onClick; each of
     * the first four sections registers its all, more and no-more texts and its header, section
     * five only its all text.
     */
    private void intListener() {
        tvFirstAll.setOnClickListener(this);
        tvFirstMore.setOnClickListener(this);
        tvFirstNoMore.setOnClickListener(this);

        tvSecondAll.setOnClickListener(this);
        tvSecondMore.setOnClickListener(this);
        tvSecondNoMore.setOnClickListener(this);

        tvThirdAll.setOnClickListener(this);
        tvThirdMore.setOnClickListener(this);
        tvThirdNoMore.setOnClickListener(this);

        tvFourAll.setOnClickListener(this);
        tvFourMore.setOnClickListener(this);
        tvFourNoMore.setOnClickListener(this);

        tvFiveAll.setOnClickListener(this);

        rlFirstTop.setOnClickListener(this);
        rlSecondTop.setOnClickListener(this);
        rlThirdTop.setOnClickListener(this);
        rlFourTop.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Within a section the header and all three texts share one target, the section's stored
        // URL, opened with a fixed page title.
        switch (v.getId()) {
            case R.id.rl_four_top:
            case R.id.tv_four_all:
            case R.id.tv_four_more:
            case R.id.tv_four_no_more:
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // An empty or still-null URL, as before any info block has arrived, makes the tap
                // do nothing.
                if (TextUtils.isEmpty(fourOpenAll)) {
                    return;
                }

                BaseConstants.jumpAct(getActivity(), new H5Bean(fourOpenAll, "心理健康专栏"));

                break;

            case R.id.rl_third_top:
            case R.id.tv_third_all:
            case R.id.tv_third_more:
            case R.id.tv_third_no_more:
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                if (TextUtils.isEmpty(thirdOpenAll)) {
                    return;
                }

                BaseConstants.jumpAct(getActivity(), new H5Bean(thirdOpenAll, "心灵创富专栏"));

                break;
            case R.id.rl_second_top:
            case R.id.tv_second_all:
            case R.id.tv_second_more:
            case R.id.tv_second_no_more:
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                if (TextUtils.isEmpty(secondOpenAll)) {
                    return;
                }

                BaseConstants.jumpAct(getActivity(), new H5Bean(secondOpenAll, "身心灵专栏"));

                break;
            case R.id.rl_first_top:
            case R.id.tv_first_all:
            case R.id.tv_first_more:
            case R.id.tv_first_no_more:
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                if (TextUtils.isEmpty(firstOpenAll)) {
                    return;
                }

                BaseConstants.jumpAct(getActivity(), new H5Bean(firstOpenAll, "健康观念专栏"));

                break;
            case R.id.tv_five_all:
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // The section-five all text doesn't navigate: it reloads the section-five list
                // using the likes mode.
                doRecommendHttp("likes");

                break;
        }
    }


    /**
     * Requests a list by mode and, on success, replaces section five's rows with the result,
     * hiding the list when it comes back empty.
     */
    private void doRecommendHttp(String mode) {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        HomeHttp.getInstance().doList(getActivity(), mode, 1, 3, new IHttpListener() {
            @Override
            public void onSuccess(String msg) {

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // Parsing and binding errors are logged and leave the current rows in place.
                try {
                    RecommendResp recommendResp = JSONObject.parseObject(msg, RecommendResp.class);

                    // An empty or missing list hides rvFive; the next successful doHttp shows it
                    // again if melikes has rows.
                    if (recommendResp != null && recommendResp.getList() != null && recommendResp.getList().size() > 0) {
                        rvFive.setVisibility(View.VISIBLE);
                        adapterFive.setNewData(recommendResp.getList());
                    } else {
                        rvFive.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    lg.d("httpError e = " + e.getLocalizedMessage());
                }


            }

            @Override
            public void onError(String msg) {

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                showToast(getActivity(), msg);
            }
        });
    }
}
