/*
 * Builds the user's personal page: on resume it requests a home response over HTTP, parses it with
 * fastjson into MHomeResp and fills a profile header, a VIP badge, several RecyclerView sections
 * and an image banner. initView must run first, because it wires the click listeners and creates
 * most adapters over lists owned by this fragment; refreshView later clears and refills those same
 * lists and notifies the adapters, while the top horizontal row gets a new grid and adapter on
 * every response. refreshView caches URLs and codes from the response in fields that the click
 * handlers read later, so the link, copy and dialog taps do nothing until a response has filled
 * them. A stored CHECK_MODE flag hides the earnings, VIP and equity parts, and newInstance hands
 * out one shared static instance.
 */
package com.telmenix.bigfish.staple.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.entity.MHomeResp;
import com.telmenix.bigfish.meshwork.bean.net.MineHttp;
import com.telmenix.bigfish.staple.dialog.CustomerDialog;
import com.telmenix.bigfish.staple.h5.PayH5Activity;
import com.telmenix.bigfish.staple.h5.PayNoTitleH5Activity;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.staple.h5.entity.H5TypeUrl;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.setting.SettingFootprintActivity;
import com.telmenix.bigfish.staple.setting.SettingInfoActivity;
import com.telmenix.bigfish.staple.setting.SettingStealActivity;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseFragment;
import com.telmenix.bigfish.widget.base.DisplayUtils;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.ToastUtils;
import com.telmenix.bigfish.widget.base.Tools;
import com.telmenix.bigfish.widget.base.lg;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.LogUtils;
import com.zrq.spanbuilder.Spans;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的界面
 */
public class QFourFragment extends BaseFragment {

    /**
     * Adapter for the top horizontal row; initHorRv replaces it on each response with a non-empty
     * order menu, so it stays null until then.
     */
    private BaseQuickAdapter<H5TypeUrl, BaseViewHolder> adapter;
    private List<H5TypeUrl> mList;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_check_1)
    LinearLayout llCheck1;
    @BindView(R.id.tv_order_all)
    TextView tvOrderAll;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rv_first)
    RecyclerView rvFirst;
    /**
     * Adapter for the two-column equity images, bound to mEquityList, which refreshView refills in
     * place.
     */
    private BaseQuickAdapter<MHomeResp.BenefitDTO, BaseViewHolder> equityAdapter;
    private List<H5TypeUrl> bannerList = new ArrayList<>();
    private List<H5TypeUrl> mItemList = new ArrayList<>();
    /**
     * Read once in initView from stored preferences; refreshView checks it again so responses
     * never show the sections that doCheckMode hid.
     */
    private boolean checkMode;
    @BindView(R.id.ll_equity)
    LinearLayout llEquity;
    @BindView(R.id.rv_equity)
    RecyclerView rvEquity;
    private List<MHomeResp.BenefitDTO> mEquityList = new ArrayList<>();
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    private BaseQuickAdapter<StringItem, BaseViewHolder> menuAdapter;
    private List<StringItem> mMenuList = new ArrayList<>();
    @BindView(R.id.tv_today_money)
    TextView tvTodayMoney;
    @BindView(R.id.ll_today_money)
    LinearLayout llTodayMoney;
    @BindView(R.id.tv_vip_top)
    TextView tvVipTop;
    @BindView(R.id.tv_vip_btn)
    TextView tvVipBtn;
    private BaseQuickAdapter<MHomeResp.LearnHistory, BaseViewHolder> readAdapter;
    @BindView(R.id.ll_log)
    LinearLayout llLog;
    @BindView(R.id.rv_read)
    RecyclerView rvRead;
    @BindView(R.id.ll_teacher)
    LinearLayout llTeacher;
    private List<MHomeResp.LearnHistory> mReadList = new ArrayList<>();
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    private BaseQuickAdapter<H5TypeUrl, BaseViewHolder> imgAdapter;
    private List<H5TypeUrl> mImgList = new ArrayList<>();

    /**
     * Fragments recreated by the system need a public no-argument constructor, so this one must
     * stay even though it is empty.
     */
    public QFourFragment() {
    }

    //make sure instance is only one
    private static QFourFragment instance;

    /**
     * Returns one shared static instance until it is destroyed, so every caller gets the same
     * fragment object and its fields survive between uses.
     */
    public static QFourFragment newInstance() {
        if (instance == null) {
            instance = new QFourFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cache only when it still points at this object, so destroying an older copy
        // leaves a newer cached instance in place.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_q_four;
    }

    /**
     * Nothing is loaded here; the page's data arrives in onResume through getUserInfo.
     */
    @Override
    protected void initData(Context context) {

    }

    private boolean isHasAuth;

    /**
     * Every adapter except the top row's must exist before a response can arrive, because
     * refreshView calls notifyDataSetChanged and setNewData on them without null checks; the
     * check-mode visibility is applied last, over the default layout.
     */
    @Override
    protected void initView(View view) {
        initListener();
        initRv();
        initEquityRv();
        initMenuRv();
        initReadRv();
        initImgRv();
        checkMode = SPUtils.getBoolean(BaseApps.getInstance(), "CHECK_MODE");
        doCheckMode();
    }

    /**
     * Check mode hides the profile link row, the VIP header block and the equity section together;
     * otherwise all three are shown.
     */
    private void doCheckMode() {
        if (checkMode) {//是审核模式
            llCheck1.setVisibility(View.GONE);
            rl.setVisibility(View.GONE);
            llEquity.setVisibility(View.GONE);
        } else {//显示
            llCheck1.setVisibility(View.VISIBLE);
            rl.setVisibility(View.VISIBLE);
            llEquity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static, so the 500 ms throttle is shared by every instance and every caller of isFastClick.
     */
    private static long lastClickTime = 0;
    private static long MIN_CLICK_DELAY_TIME = 500;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when at least 500 ms passed since the previous call. Resuming at t=1000 and
        // again at t=1300 gives 300 < 500, so the second load is skipped, and lastClickTime still
        // moves to 1300, so a call at t=1700 (400 ms later) is skipped too.
        if (isFastClick()) {
            getUserInfo();
        }
    }

    /**
     * Returns true when the gap since the last recorded call is at least MIN_CLICK_DELAY_TIME, and
     * records the current time on every call, whether or not it allowed the call.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick = false;
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            isAllowClick = true;
        }
        lastClickTime = currentTime;
        return isAllowClick;
    }

    private void getUserInfo() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The request is asynchronous; its success and error callbacks both arrive later and may
        // come after the fragment has left its activity.
        MineHttp.getInstance().doHome(getActivity(), new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                // Checked again because the activity can finish or detach while the request is in
                // flight, and refreshView touches views and starts activities through it.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                //此处fastjson解析，注意添加含有无参的“视图构造函数”，否则异常
                try {
                    // The try wraps both parsing and refreshView, so an exception thrown while
                    // filling views is logged as well and the page keeps what it showed before.
                    MHomeResp resp = JSON.parseObject(msg, MHomeResp.class);
                    refreshView(resp);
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

    /**
     * Copies one response into the views and caches; a null response or a gone activity leaves
     * everything as it was.
     */
    private void refreshView(MHomeResp resp) {
        if (resp == null) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Cached for later taps: the customer QR code for item id 11, the teacher QR code for the
        // ll_teacher dialog.
        mQrCode = resp.getQrcode();
        mTeacherCode = resp.getTeacher_qrcode();
        mHLevelUrl = resp.getRule_image();
        // Only the exact value 1 shows the order block; 0 or any other value hides it.
        if (1 == resp.getIs_order_show()) {//显示
            llOrder.setVisibility(View.VISIBLE);
        } else {//不显示
            llOrder.setVisibility(View.GONE);
        }
        if (resp.getUserinfo() != null) {
            MHomeResp.UserinfoDTO userinfo = resp.getUserinfo();
            // A non-empty avatar URL is stored under the AVATAR key and drawn as a circle;
            // otherwise the bundled default picture is drawn instead.
            if (userinfo.getAvatar() != null && !TextUtils.isEmpty(userinfo.getAvatar())) {//有头像
                SPUtils.put(BaseApps.getInstance(), "AVATAR", userinfo.getAvatar());
                new GlideUtils().displayCircleImage(BaseApps.getInstance(), userinfo.getAvatar(), iv);
            } else {//没头像
                //默认头像
                new GlideUtils().displayCircleImage(BaseApps.getInstance(), BaseApps.getInstance().getDrawable(R.mipmap.pic_mr), iv);
            }
            // Chooses the activity that doJumpVip opens: 1 gives the untitled H5 screen, any other
            // value the titled one.
            mRoleUrlType =  userinfo.getRole_url_type();
            ivVip.setVisibility(View.VISIBLE);
            // Role 0 gets the ic_vip_11 badge. Roles 1 to 4 get the badge one step above role 0
            // plus the role while is_expire is 0, and one step lower once expired; for example
            // role 3 shows ic_vip_14 when active and ic_vip_13 when expired. Any other role hides
            // the badge.
            if (userinfo.getIs_role() == 0) {//普通用户
                doLevelLogo(R.mipmap.ic_vip_11);
            } else if (1 == userinfo.getIs_role()) {//vip1
                if (userinfo.getIs_expire() == 0) {//会员
                    doLevelLogo(R.mipmap.ic_vip_12);
                } else {
                    doLevelLogo(R.mipmap.ic_vip_11);
                }
            } else if (2 == userinfo.getIs_role()) {//vip2
                if (userinfo.getIs_expire() == 0) {//会员
                    doLevelLogo(R.mipmap.ic_vip_13);
                } else {
                    doLevelLogo(R.mipmap.ic_vip_12);
                }
            } else if (3 == userinfo.getIs_role()) {//vip3
                if (userinfo.getIs_expire() == 0) {//会员
                    doLevelLogo(R.mipmap.ic_vip_14);
                } else {
                    doLevelLogo(R.mipmap.ic_vip_13);
                }
            } else if (4 == userinfo.getIs_role()) {//vip4
                if (userinfo.getIs_expire() == 0) {//会员
                    doLevelLogo(R.mipmap.ic_vip_15);
                } else {
                    doLevelLogo(R.mipmap.ic_vip_14);
                }
            } else {
                ivVip.setVisibility(View.GONE);
            }
            // The nickname is shown and also stored under NICK_NAME.
            tv.setText(userinfo.getNickname());
            SPUtils.put(BaseApps.getInstance(), "NICK_NAME", userinfo.getNickname());
            // The invite code is shown as the ID and cached as mYcfCode, which the tv_2 tap copies
            // to the clipboard.
            tv1.setText("ID：" + userinfo.getInvite_code());
            mYcfCode = userinfo.getInvite_code();
            // These URLs feed later taps: all orders, role upgrade, welfare and coins; empty
            // values make those taps do nothing.
            mAllOrderUrl = userinfo.getOrder_url();
            mVipUrl = userinfo.getOpen_url();
            mRoleUrl = userinfo.getRole_url();
            mBenefitUrl = userinfo.getBenefit_url();
            mCoinUrl = userinfo.getCoin_url();
            // Data for the next level, used only below for the upgrade hint, which is filled only
            // outside check mode.
            MHomeResp.UserinfoDTO.NextDTO next = userinfo.getNext();
            if (!checkMode) {//不是审核模式
                // Three spans: a dark label at 15sp, a red currency sign at 13sp and today's
                // amount in red at 19sp.
                tvTodayMoney.setText(Spans.builder().text("今日收益:").color(Color.parseColor("#860600")).size(15)
                        .text("¥ ").color(Color.parseColor("#EC1E03")).size(13)
                        .text(userinfo.getToday_money()).color(Color.parseColor("#EC1E03")).size(19)
                        .build());
                tvVipBtn.setText("享受" + userinfo.getRole_rate() + "倍收益中");
                // The upgrade hint puts the next level's name and rate at 11sp, with the rate and
                // its suffix enlarged to 13sp.
                tvVipTop.setText(Spans.builder().text("晋升" + next.getName() + "健康大使可享")
                        .size(11).text(String.valueOf(next.getRate()) + "倍").size(13).text("收益").size(11).build());
            }
            //我的界面底部菜单UI
            menuAdapter.setNewData(BaseConstants.getMineMenuList(userinfo.getCoin(),
                    String.valueOf(userinfo.getCount_footprint())));
        }
        //横向数据
        initHorData(resp.getOrder_menu());
        //第一排图标
        if (resp.getList_menu() != null && resp.getList_menu().size() > 0) {
            // Each list section follows the same pattern: the adapter holds this exact list, so it
            // is cleared and refilled in place before the notify; a null or empty list from the
            // response hides the section and leaves the old items in the list.
            rvFirst.setVisibility(View.VISIBLE);
            mItemList.clear();
            mItemList.addAll(resp.getList_menu());
            firstAdapter.notifyDataSetChanged();
        } else {
            rvFirst.setVisibility(View.GONE);
        }
        //单独图标，注意是否需要gif显示
        if (resp.getExtra_menu() != null && resp.getExtra_menu().size() > 0) {
            // The extra menu feeds the single-column image list, whose adapter loads GIFs
            // separately.
            rvImg.setVisibility(View.VISIBLE);
            mImgList.clear();
            mImgList.addAll(resp.getExtra_menu());
            imgAdapter.notifyDataSetChanged();
        } else {
            rvImg.setVisibility(View.GONE);
        }
        //学习记录
        if (resp.getLearn_history() != null && resp.getLearn_history().size() > 0) {
            // The learning history block shows only when the response has records.
            llLog.setVisibility(View.VISIBLE);
            mReadList.clear();
            mReadList.addAll(resp.getLearn_history());
            readAdapter.notifyDataSetChanged();
        } else {
            llLog.setVisibility(View.GONE);
        }
        //权益显示福利图片
        if (!checkMode) {//不是审核模式
            // The equity section is touched only outside check mode, so in check mode it stays
            // hidden as doCheckMode left it.
            if (resp.getBenefit() != null && resp.getBenefit().size() > 0) {
                llEquity.setVisibility(View.VISIBLE);
                mEquityList.clear();
                mEquityList.addAll(resp.getBenefit());
                equityAdapter.notifyDataSetChanged();
            } else {
                llEquity.setVisibility(View.GONE);
            }
        }
        //广告banner
        if (resp.getBanner() != null && resp.getBanner().size() > 0) {//有图才显示
            // The banner shows only when the response has images; initBanner gives it a new
            // adapter each time.
            llBanner.setVisibility(View.VISIBLE);
            initBanner(resp.getBanner());
        } else {
            llBanner.setVisibility(View.GONE);
        }

    }

    /**
     * Sets only the image; ivVip's visibility is decided by the caller.
     */
    private void doLevelLogo(int resource) {
        ivVip.setImageResource(resource);
    }

    /**
     * The grid gets one column per item so all items sit in a single row; five items give five
     * columns.
     */
    private void initHorData(List<H5TypeUrl> nav_list) {
        if (nav_list != null && nav_list.size() > 0) {
            rv.setVisibility(View.VISIBLE);
            initHorRv(nav_list.size());
            adapter.setNewData(nav_list);
        } else {
            rv.setVisibility(View.GONE);
        }
    }

    /**
     * 学习记录
     */
    private void initReadRv() {
        // The learning history list is vertical; each row shows the course title, how far the user
        // got and how far the course is updated.
        rvRead.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(),
                LinearLayoutManager.VERTICAL, false));
        readAdapter = new BaseQuickAdapter<MHomeResp.LearnHistory,
                BaseViewHolder>(R.layout.item_mine_read,mReadList) {
            @Override
            protected void convert(BaseViewHolder helper, MHomeResp.LearnHistory item) {
                // The bold 15sp title is followed by the study progress in a normal 14sp font, in
                // one TextView.
                helper.setText(R.id.tv, Spans.builder().text(item.getTitle()).color(Color.parseColor("#333333")).size(15)
                        .typeface(Typeface.DEFAULT_BOLD)
                        .text("学习至" + item.getStudy_chapters() + "章")
                        .color(Color.parseColor("#666666")).size(14).typeface(Typeface.DEFAULT).build());
                helper.setText(R.id.tv_des, "更新至" + item.getUp_chapters() + "章");
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // Rows without a URL stay inert when tapped.
                        if (!TextUtils.isEmpty(item.getUrl())) {
                            BaseConstants.jumpAct(getActivity(), new H5Bean(item.getUrl(), item.getTitle()));
                        }
                    }
                });
            }
        };
        rvRead.setAdapter(readAdapter);
    }


    /**
     * 底部
     */
    private void initMenuRv() {
        // The bottom menu is a two-column grid over mMenuList, replaced by setNewData in
        // refreshView.
        rvMenu.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 2));
        menuAdapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_mine_menu, mMenuList) {
            @Override
            protected void convert(BaseViewHolder helper, StringItem item) {
                helper.setText(R.id.tv, item.getName());
                helper.setText(R.id.tv_first, item.getData());
                // Hides the trailing icon on the last item only; with two items, position 1 hides
                // it and position 0 keeps it.
                if (helper.getLayoutPosition() == menuAdapter.getData().size() - 1) {
                    helper.getView(R.id.iv).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.iv).setVisibility(View.VISIBLE);
                }
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // Id 0 opens the coin URL through doJumpVip and id 1 opens the footprint
                        // screen; other ids do nothing.
                        switch (item.getId()) {
                            case 0://积分
                                if (!TextUtils.isEmpty(mCoinUrl)) {
                                    doJumpVip(mCoinUrl);
                                }
                                break;
                            case 1://足迹
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }
                                JumpActivityUtil.startActivityNoFinish(getActivity(), SettingFootprintActivity.class);
                                break;
                        }

                    }
                });

            }
        };
        rvMenu.setAdapter(menuAdapter);
    }

    private void initEquityRv() {
        // The equity images sit in two columns, each scaled to a height derived from the screen
        // width.
        rvEquity.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 2));
        equityAdapter = new BaseQuickAdapter<MHomeResp.BenefitDTO, BaseViewHolder>(R.layout.item_four_h_1, mEquityList) {
            @Override
            protected void convert(BaseViewHolder helper, MHomeResp.BenefitDTO item) {
                ImageView view = helper.getView(R.id.iv);
                if (item.getImage() != null && !TextUtils.isEmpty(item.getImage())) {
                    LinearLayout.LayoutParams layoutParams =
                            (LinearLayout.LayoutParams) view.getLayoutParams();
                    // The height is computed from half of the screen width left after 57dp
                    // (converted to pixels), passed to Tools.MultiRoundUp with 0.51f, and then
                    // applied to the layout params before the image loads.
                    int imgH = Tools.MultiRoundUp((DisplayUtils.getScreenWidth(BaseApps.getInstance())
                            - DisplayUtils.dip2px(BaseApps.getInstance(), 57.0f)) / 2, 0.51f);
                    layoutParams.height = imgH;
                    view.setLayoutParams(layoutParams);
                    new GlideUtils().displayImage(BaseApps.getInstance(), item.getImage(), view);
                }
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(item.getOpen_url())) {
                            // Type 1 opens the link full screen without a title bar; any other
                            // type opens the titled H5 screen. Both are titled with the same fixed
                            // welfare label.
                            if (1 == item.getType()) {//全屏
                                BaseConstants.jumpActNoTitle(getActivity(),
                                        new H5Bean(item.getOpen_url(), "福利"));
                            } else {//有标题
                                BaseConstants.jumpAct(getActivity(),
                                        new H5Bean(item.getOpen_url(), "福利"));
                            }
                        }
                    }
                });
            }
        };
        rvEquity.setAdapter(equityAdapter);
    }

    private BaseQuickAdapter<H5TypeUrl, BaseViewHolder> firstAdapter;

    private void initRv() {
        // The first row of icons is a four-column grid over mItemList, refilled by refreshView.
        rvFirst.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 4));
        firstAdapter = new BaseQuickAdapter<H5TypeUrl, BaseViewHolder>(R.layout.item_v3_mine_item, mItemList) {
            @Override
            protected void convert(BaseViewHolder helper, H5TypeUrl item) {
                helper.setText(R.id.tv, item.getName());
                ImageView view = helper.getView(R.id.iv);
                TextView view1 = helper.getView(R.id.tv_num);
                if (item.getImage() != null && !TextUtils.isEmpty(item.getImage())) {
                    new GlideUtils().displayImage(BaseApps.getInstance(), item.getImage(), view);
                }
                //item 小红点
                if (item.getMarks() > 0) {//有提示
                    view1.setVisibility(View.VISIBLE);
                    if (item.getMarks() >= 99) {
                        view1.setText("99");
                    } else {
                        view1.setText(String.valueOf(item.getMarks()));
                    }
                } else {//无提示
                    view1.setVisibility(View.INVISIBLE);
                }
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // Routed through doDealClick, which handles ids 11 and 12 itself and sends
                        // every other id to the generic jump.
                        doDealClick(item);
                    }
                });
            }
        };
        rvFirst.setAdapter(firstAdapter);
    }


    private void initListener() {
        // Every header view uses this fragment as its listener, so all of their taps go to onClick
        // below.
        llSetting.setOnClickListener(this);
        iv.setOnClickListener(this);
        tv.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tvOrderAll.setOnClickListener(this);
        ivVip.setOnClickListener(this);
        rl.setOnClickListener(this);
        llTodayMoney.setOnClickListener(this);
        tvVipBtn.setOnClickListener(this);
        llTeacher.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only delegates; hiding or showing the fragment does not trigger a reload here.
        super.onHiddenChanged(hidden);
    }

    /**
     * Filled by refreshView from the latest response and read by the click handlers; all of them
     * start null.
     */
    private String mQrCode;
    private String mYcfCode;
    private String mRoleUrl;
    private String mCoinUrl;
    private String mTeacherCode;
    private String mAllOrderUrl, mVipUrl, mBenefitUrl;
    private String teamUrl;
    /**
     * Defaults to the titled H5 screen until a response sets it.
     */
    private int mRoleUrlType = 0;
    private String mHLevelUrl;

    @Override
    public void onClick(View v) {
        // Views are told apart by resource id; ids not listed do nothing.
        switch (v.getId()) {
            // Settings, name and avatar all open the profile edit screen, and need no response
            // data.
            case R.id.ll_setting://编辑
            case R.id.tv:
            case R.id.iv://编辑
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                JumpActivityUtil.startActivityNoFinish(getActivity(), SettingInfoActivity.class);
                break;
            // The VIP header, the badge and the upgrade button all open the role URL through
            // doJumpVip.
            case R.id.rl:
            case R.id.iv_vip://等级
            case R.id.tv_vip_btn://立即升级
                doJumpVip(mRoleUrl);
                break;
            case R.id.ll_today_money://福利
                doJumpPayH5Vip(mBenefitUrl);
                break;
            case R.id.tv_2://复制ycf
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Copies the invite code as plain text and confirms with a toast; before any
                // response the code is empty and nothing happens.
                if (!TextUtils.isEmpty(mYcfCode)) {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", mYcfCode);
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.show(getActivity(), "复制成功");
                }
                break;
            case R.id.tv_order_all://所有订单
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (!TextUtils.isEmpty(mAllOrderUrl)) {
                    H5Bean bean = new H5Bean(mAllOrderUrl, "全部订单");
                    // The H5Bean travels as a JSON string under the extraJumpH5 extra, the same
                    // key every H5 jump in this file uses.
                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(), PayH5Activity.class,
                            "extraJumpH5", JSON.toJSONString(bean));
                }
                break;
            case R.id.ll_teacher://导师
                // Shows the teacher's QR code in a dialog that a tap outside does not close.
                if (!TextUtils.isEmpty(mTeacherCode)) {
                    CustomerDialog dialog = new CustomerDialog(getActivity(),
                            getActivity(), mTeacherCode, "扫码添加导师微信~");
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
                break;
        }
    }

    /**
     * Always opens the titled PayH5Activity, with a generic link title, and ignores mRoleUrlType.
     */
    private void doJumpPayH5Vip(String entity) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(entity)) {
            H5Bean bean = new H5Bean(entity, "链接");
            JumpActivityUtil.startActivityNoFinishExtra(getActivity(), PayH5Activity.class,
                    "extraJumpH5", JSON.toJSONString(bean));
        }
    }

    /**
     * Like doJumpPayH5Vip, but opens the untitled activity when mRoleUrlType is 1.
     */
    private void doJumpVip(String entity) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(entity)) {
            Class<?> clazz = PayH5Activity.class;
            if (1 == mRoleUrlType) {
                clazz = PayNoTitleH5Activity.class;
            }
            H5Bean bean = new H5Bean(entity, "链接");
            JumpActivityUtil.startActivityNoFinishExtra(getActivity(), clazz,
                    "extraJumpH5", JSON.toJSONString(bean));
        }
    }

    /**
     * Each call installs a new adapter over the given list, ties the banner to this fragment's
     * lifecycle and starts looping.
     */
    private void initBanner(List<H5TypeUrl> data) {
        if (getActivity() == null) {
            return;
        }
        //设置适配器
        banner.setAdapter(new BannerImageAdapter<H5TypeUrl>(data) {
            @Override
            public void onBindView(BannerImageHolder holder, H5TypeUrl data, int position, int size) {
                //图片加载自己实现
                new GlideUtils().displayRoundImage(data.getImage(), (ImageView) holder.itemView, 10);
            }
        }).addBannerLifecycleObserver(this) //添加生命周期观察者
                .setIndicator(new CircleIndicator(getActivity())).setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .setOnBannerListener((data1, position) -> {
                    // A tap jumps only while the activity is alive; the position is logged either
                    // way.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        BaseConstants.bannerIndexJump(getActivity(), (H5TypeUrl)data1);
                    }
                    LogUtils.d("position：" + position);
                });
        // Pages advance on their own every 3000 ms.
        banner.isAutoLoop(true);
        banner.setLoopTime(3000);
        banner.setClipToOutline(true);
        banner.start();
    }

    @BindView(R.id.ll_banner)
    LinearLayout llBanner;

    /**
     * Shared by the first-row and image-list taps: id 11 opens the customer QR dialog when a code
     * is cached, id 12 opens the SettingStealActivity screen, and every other id goes to
     * BaseConstants.bannerIndexJump.
     */
    private void doDealClick(H5TypeUrl item) {
        if (11 == item.getId()) {//客服
            if (!TextUtils.isEmpty(mQrCode)) {
                CustomerDialog dialog = new CustomerDialog(getActivity(),
                        getActivity(), mQrCode);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } else if (12 == item.getId()) {//放养偷钱防偷吧
            JumpActivityUtil.startActivityNoFinish(getActivity(), SettingStealActivity.class);
        } else {//跳转
            BaseConstants.bannerIndexJump(getActivity(), item);
        }
    }

    /**
     * 我的界面顶部图标
     */
    private void initHorRv(int size) {
        // Creates a new grid and adapter on each call, so the column count always matches the
        // latest item count.
        rv.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), size));
        adapter = new BaseQuickAdapter<H5TypeUrl, BaseViewHolder>(R.layout.item_mine_ver, mList) {
            @Override
            protected void convert(BaseViewHolder helper, H5TypeUrl item) {
                helper.setText(R.id.tv, item.getName());
                ImageView view = helper.getView(R.id.iv);
                if (item.getImage() != null && !TextUtils.isEmpty(item.getImage())) {
                    new GlideUtils().displayImage(BaseApps.getInstance(), item.getImage(), (view));
                }
                //item 小红点
                LinearLayout lin = helper.getView(R.id.ll_msg_num);
                TextView tv = helper.getView(R.id.tv_msg_num);

                // Unlike the first row, this count badge has no 99 cap: 150 shows "150".
                if (item.getCount() > 0) {//有提示
                    lin.setVisibility(View.VISIBLE);
                    tv.setText(String.valueOf(item.getCount()));
                } else {//无提示
                    lin.setVisibility(View.INVISIBLE);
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
        rv.setAdapter(adapter);
    }

    private void initImgRv() {
        // The extra menu is a single vertical list; a divider separates rows and is dropped after
        // the last one.
        rvImg.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(),
                LinearLayoutManager.VERTICAL, false));
        imgAdapter = new BaseQuickAdapter<H5TypeUrl, BaseViewHolder>(R.layout.item_mine_img,mImgList) {
            @Override
            protected void convert(BaseViewHolder helper, H5TypeUrl item) {
                helper.setText(R.id.tv, item.getName());
                ImageView view = helper.getView(R.id.iv);
                if (item.getImage() != null && !TextUtils.isEmpty(item.getImage())) {
                    // The check is case-sensitive and needs only the final characters, so "a.gif"
                    // loads as an animation while "a.GIF" goes through the ordinary loader.
                    if (item.getImage().endsWith("gif")) {
                        Glide.with(BaseApps.getInstance()).asGif().load(item.getImage()).into(view);
                    } else {
                        new GlideUtils().displayImage(BaseApps.getInstance(), item.getImage(), view);
                    }
                }
                // Hides the divider under the last row only, using the adapter's current data
                // size.
                if (helper.getLayoutPosition() == imgAdapter.getData().size() - 1) {
                    helper.getView(R.id.line).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.line).setVisibility(View.VISIBLE);
                }
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        doDealClick(item);
                    }
                });
            }
        };
        rvImg.setAdapter(imgAdapter);
    }
}
