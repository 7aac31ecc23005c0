/*
 * Shared static helpers for the app, in three groups. There are broadcast-action and file-name
 * constants, and 1-based tab indices. Two writers copy a domain-config or login JSON response into
 * key/value storage through SPUtils. Builders return a new list of StringItem or FilesItem for a
 * menu, tab strip or share panel on each call. Preference keys are the shared state:
 * getDomainSuccess, getDomainFail, getLoginSuccess and logoutClearSp write them, while isLogin,
 * getSDefault, getShareDefault and the banner handlers read or add to them, so each reader sees
 * whatever the most recent writer stored. The two banner handlers turn an H5TypeUrl into an
 * activity start, an H5 page, a toast or a main-tab switch.
 */
package com.telmenix.bigfish.data;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.DomainResp;
import com.telmenix.bigfish.meshwork.bean.entity.FilesItem;
import com.telmenix.bigfish.meshwork.bean.entity.LoginResp;
import com.telmenix.bigfish.staple.auth.AuthManualActivity;
import com.telmenix.bigfish.staple.comunity.CommunityActivity;
import com.telmenix.bigfish.staple.h5.PayH5Activity;
import com.telmenix.bigfish.staple.h5.PayNoTitleH5Activity;
import com.telmenix.bigfish.staple.h5.base.H5Constants;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.staple.h5.entity.H5TypeUrl;
import com.telmenix.bigfish.staple.homehealth.health.AcupointDetailActivity;
import com.telmenix.bigfish.staple.homehealth.health.SolarActivity;
import com.telmenix.bigfish.staple.homehealth.home.FoodHomeActivity;
import com.telmenix.bigfish.staple.homehealth.home.MedicalHomeActivity;
import com.telmenix.bigfish.staple.listener.ICloseListener;
import com.telmenix.bigfish.staple.setting.SettingInfoActivity;
import com.telmenix.bigfish.staple.share.base.ShareEnum;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.staple.share.entity.ShareWxItem;
import com.telmenix.bigfish.staple.um.statistics.UMstatisticsManager;
import com.telmenix.bigfish.ui.HMainActivity;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.ToastUtils;
import com.telmenix.bigfish.widget.base.lg;

import java.util.ArrayList;
import java.util.List;

public class BaseConstants {

    /**
     * Intent action identifiers; they are compared as plain strings, so any sender or receiver
     * must use exactly this text.
     */
    public final static String APP_CLOSE = "com.telmenix.bigfish.activity.close";
    public final static String APP_CLOSE_ALL = "com.telmenix.bigfishactivity.close.all";
    public final static String APP_FORCE_UPDATE = "com.telmenix.bigfish.activity.update";
    public final static String APP_NETWORK_DISCONNECT = "com.telmenix.bigfishcom.network.disconnect";
    public final static String APP_NETWORK_CONNECT = "com.telmenix.bigfish.network.connect";

    public final static String LG_FILE_NAME = "fishhouse";
    public final static String SP_FILE_NAME = "bigfishLight";

    public final static String SEND_WX_CIRCLE = "SEND_WX_CIRCLE";
    public final static String SEND_WWX_CIRCLE = "SEND_WWX_CIRCLE";

    public final static String PACKAGE_NAME = "com.telmenix.bigfish";
    public final static String HEAD_SIGN = "YOUR_HEAD_SIGN";

    public final static int ACTIVITY_GROUP_MEMBER = 1;

    /**
     * Tab indices are 1-based: HOME=1, SECOND=2, THIRD=3, FOUR=4, MINE=5. getIndexList subtracts
     * one to compare them with a 0-based tab, and the banner handlers map open_url names onto
     * them.
     */
    public final static int INDEX_HOME = 1;
    public final static int INDEX_SECOND = INDEX_HOME + 1;
    public final static int INDEX_THIRD = INDEX_HOME + 2;
    public final static int INDEX_FOUR = INDEX_HOME + 3;
    public final static int INDEX_MINE = INDEX_HOME + 4;

    //双击返回键退出程序时间
    public static int exit_time = 2000;
    //双击返回键退出程序
    public static boolean exit_to_back = false;

    /**
     * Gives callers the main screen class as a Class value, so they can start it without referring
     * to HMainActivity themselves.
     */
    public static Class<?> goToBaseJumpMain() {
        return HMainActivity.class;
    }

    /**
     * Used when the domain config cannot be fetched. It stores fallback API and H5 hosts and sets
     * IS_GET_DOMAIN to false, so later reads still find a usable host. It forces normal status to
     * true, while VERSION_INFO and VERIFY_INFO are cleared to empty strings.
     */
    public static void getDomainFail() {
        SPUtils.put(BaseApps.getInstance(), "DOMAIN", fallbackHost("https://api.health-app.example", ""));
        SPUtils.putBoolean(BaseApps.getInstance(), "IS_GET_DOMAIN", false);
        SPUtils.put(BaseApps.getInstance(), "H5_DOMAIN", fallbackHost("https://web.health-app.example", "/h5"));
        SPUtils.putBoolean(BaseApps.getInstance(), "IS_NORMAL_STATUS", true);
        SPUtils.put(BaseApps.getInstance(), "VERSION_INFO", "");
        SPUtils.put(BaseApps.getInstance(), "VERIFY_INFO", "");
    }

    /** The setting "bigfish.backend" (see BaseUrl) puts the replacement backend in place of a fallback host. */
    private static String fallbackHost(String host, String path) {
        // Reads the JVM system property on every call rather than caching it. A null or empty
        // value returns the given host unchanged. Otherwise the backend replaces the host and the
        // path is appended: backend "X" gives "X" for DOMAIN (path "") and "X/h5" for H5_DOMAIN.
        String backend = System.getProperty("bigfish.backend");
        return backend == null || backend.isEmpty() ? host : backend + path;
    }

    /**
     * Expects msg to be a JSON object that fastjson can map onto DomainResp. Every value it stores
     * is a field of that response, and later screens read those values back by key.
     */
    public static void getDomainSuccess(String msg) {

        lg.d("-------------show", "domain");
        DomainResp resp = JSONObject.parseObject(msg, DomainResp.class);

        SPUtils.put(BaseApps.getInstance(), "DOMAIN", resp.getDomain());
        SPUtils.put(BaseApps.getInstance(), "DOMAIN_BY", resp.getDomain_by());
        SPUtils.put(BaseApps.getInstance(), "H5_DOMAIN", resp.getH5_domain());
        //下载商城APP 地址
        SPUtils.put(BaseApps.getInstance(), "downMallAppUrl", resp.getDownMallAppUrl());
        // The publish and detail addresses are built by joining the H5 domain and the relative
        // path with "/": domain "H" and path "p" give "H/p". A null part is concatenated as the
        // text "null".
        SPUtils.put(BaseApps.getInstance(), "DYNAMIC_PUBLISH", resp.getH5_domain() + "/" + resp.getDynamic_publish());
        SPUtils.put(BaseApps.getInstance(), "DYNAMIC_DETAIL", resp.getH5_domain() + "/" + resp.getDynamic_detail());
        // The raw response is kept in full so getShareDefault can parse share_info out of it
        // later, without another request.
        SPUtils.put(BaseApps.getInstance(), "DOMAIN_INFO", msg);
        SPUtils.put(BaseApps.getInstance(), "CUSTOMER_QR_CODE", resp.getQrcode());
        SPUtils.put(BaseApps.getInstance(), "HEALTH_URL", resp.getHealthy_url());

        // VERSION_INFO is only overwritten when the response carries a version. Otherwise the
        // earlier value stays, including the empty string written by getDomainFail.
        if (resp.getVersion() != null) {
            SPUtils.put(BaseApps.getInstance(), "VERSION_INFO", JSON.toJSONString(resp.getVersion()));
        }
        // IS_NORMAL_STATUS and CHECK_MODE come from the same check_mode field and are always
        // opposites. A value of 0 gives normal=true and check=false; any nonzero value, such as 1
        // or -1, gives normal=false and check=true.
        SPUtils.putBoolean(BaseApps.getInstance(), "IS_NORMAL_STATUS", resp.getCheck_mode() == 0 ? true : false);
        // These int flags become booleans by the same rule: only 0 maps to false, and any other
        // value maps to true.
        SPUtils.putBoolean(BaseApps.getInstance(), "IS_SHOW_SHOP_AD", !(resp.getIs_ad() == 0));
        SPUtils.putBoolean(BaseApps.getInstance(), "IS_OPEN_BD", !(resp.getIs_open_bd() == 0));
        //是否审核服
        SPUtils.putBoolean(BaseApps.getInstance(), "CHECK_MODE", !(resp.getCheck_mode() == 0));

        if (resp.getAuth_warn() != null) {
            SPUtils.put(BaseApps.getInstance(), "A_TIPS", JSON.toJSONString(resp.getAuth_warn()));
        }
        // Skin type and the IS_TT_BID flag are stored as the raw ints, not turned into booleans,
        // so readers must interpret the numbers themselves.
        SPUtils.putInt(BaseApps.getInstance(), "CHANGE_SKIN", resp.getBg_type());
        SPUtils.putInt(BaseApps.getInstance(), "IS_TT_BID", resp.getIs_tt_bid());
        //是否显示广告弹窗 0否
        SPUtils.putBoolean(BaseApps.getInstance(), "IS_SHOW_AD_DIALOG", !(resp.getIs_show_ad_dialog() == 0));

        // Same nonzero-means-true rule as the flags above, written with an explicit if/else.
        if (!(resp.getOpen_friend_message() == 0)) {
            SPUtils.putBoolean(BaseApps.getInstance(), "OPEN_FRIEND_MESSAGE", true);
        } else {
            SPUtils.putBoolean(BaseApps.getInstance(), "OPEN_FRIEND_MESSAGE", false);
        }

        // IS_GET_DOMAIN is set after the other keys. If parsing or an earlier getter throws, the
        // flag keeps its previous value instead of claiming a complete config.
        SPUtils.putBoolean(BaseApps.getInstance(), "IS_GET_DOMAIN", true);
        if (resp.getShow_warn() != null) {
            SPUtils.put(BaseApps.getInstance(), "WARN_INFO", JSON.toJSONString(resp.getShow_warn()));
        }

    }

    /**
     * Returns the fragment's host activity cast to HMainActivity. The fragment must be hosted by
     * that activity. If the fragment is detached, getActivity gives null and null is returned.
     */
    public static HMainActivity contextToActivity(Fragment context) {

        return (HMainActivity) context.getActivity();
    }

    /**
     * Login state is decided only by whether TOKEN is non-empty; the IS_LOGIN flag is not
     * consulted here.
     */
    public static boolean isLogin() {
        String token = SPUtils.get(BaseApps.getInstance(), "TOKEN");
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        return true;
    }

    public static void setLogMsg(String errMsg) {
        lg.d("TestLog", errMsg);
    }

    /**
     * Emptying TOKEN is what makes isLogin return false afterwards. IS_CHANGE_ACCOUNT is reset to
     * "0", the counterpart of the "1" written by getLoginSuccess.
     */
    public static void logoutClearSp() {
        SPUtils.put(BaseApps.getInstance(), "TOKEN", "");
        SPUtils.put(BaseApps.getInstance(), "USER_INFO", "");
        SPUtils.putBoolean(BaseApps.getInstance(), "IS_LOGIN", false);
        SPUtils.put(BaseApps.getInstance(), "IS_CHANGE_ACCOUNT", "0");
    }

    /**
     * Builds three items with ids 0 to 2 and marks at most one as chosen. Tab 0 picks the first,
     * tab 1 (INDEX_SECOND - 1) the second, and tab 2 (INDEX_THIRD - 1) the third. Any other tab,
     * for example 3 or -1, leaves all three unchosen.
     */
    public static List<StringItem> getIndexList(int tab) {
        List<StringItem> list = new ArrayList<>();

        StringItem item2 = new StringItem(0, R.mipmap.ic_cc_four_3, "文章视频");
        StringItem item3 = new StringItem(1, R.mipmap.ic_cc_four_4, "语音课堂");
        StringItem item4 = new StringItem(2, R.mipmap.ic_cc_four_5, "动画活动");
        item2.setChoose(false);
        item3.setChoose(false);
        item4.setChoose(false);
        if (tab == 0) {
            item2.setChoose(true);
        }
        if (INDEX_SECOND - 1 == tab) {
            item3.setChoose(true);
        }
        if (INDEX_THIRD - 1 == tab) {
            item4.setChoose(true);
        }
        list.add(item2);//0
        list.add(item3);//1
        list.add(item4);//2


        return list;
    }

    /**
     * Two entries with ids 0 and 1. The caller supplies both icons as strings, and the first label
     * is read from a string resource through the application instance.
     */
    public static List<StringItem> getMineMenuList(String ite1, String ite2) {
        List<StringItem> list = new ArrayList<>();
        StringItem item2 = new StringItem(0, ite1, BaseApps.getInstance().getString(R.string.des_txt));
        StringItem item3 = new StringItem(1, ite2, "我的足迹");

        list.add(item2);
        list.add(item3);
        return list;
    }

    /**
     * Four cards with ids INDEX_HOME to INDEX_FOUR (1 to 4). Only the first two carry action text,
     * and it is shown only while the matching flag is false. For example, isHasHistory=true gives
     * card 1 an empty action, and isHasReport=false gives card 2 its action label.
     */
    public static List<FilesItem> getFilesList(boolean isHasHistory, boolean isHasReport) {
        List<FilesItem> list = new ArrayList<>();


        FilesItem item1 = new FilesItem(INDEX_HOME,
                "健康史", "#005139",
                "记录健康史更详细",
                "#BCFFEE",
                (isHasHistory ? "" : "去建立"), "#005139", R.mipmap.ic_files_13, R.mipmap.ic_files_12);
        FilesItem item2 = new FilesItem(INDEX_SECOND,
                "健康测评", "#602F00",
                "生成报告，对症出方案",
                "#FFF8DC",
                (isHasReport ? "" : "去测评"), "#602F00", R.mipmap.ic_files_15, R.mipmap.ic_files_14);
        FilesItem item3 = new FilesItem(INDEX_THIRD,
                "身高体重", "#8D0E06",
                "监控身体健康情况",
                "#FFDCD5",
                "", "", R.mipmap.ic_files_17, R.mipmap.ic_files_16);
        FilesItem item4 = new FilesItem(INDEX_FOUR,
                "血压/血糖", "#00499A",
                "监测风险早知道",
                "#D1EEFE",
                "", "", R.mipmap.ic_files_19, R.mipmap.ic_files_18);

        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);


        return list;
    }

    /**
     * Stores the profile from a login response and always sets IS_LOGIN to true, even when
     * userinfo is absent and nothing else is written.
     */
    public static void getLoginSuccess(String str) {

        LoginResp resp = JSONObject.parseObject(str, LoginResp.class);
        if (resp.getUserinfo() != null) {
            LoginResp.UserinfoDTO loginResult = resp.getUserinfo();
            // A non-empty token replaces the stored one and marks IS_CHANGE_ACCOUNT as "1".
            // Otherwise the stored TOKEN is copied into the object, so the sign-in call and the
            // serialized USER_INFO below still carry the current token.
            if (!TextUtils.isEmpty(loginResult.getToken())) {
                SPUtils.put(BaseApps.getInstance(), "IS_CHANGE_ACCOUNT", "1");
                SPUtils.put(BaseApps.getInstance(), "TOKEN", loginResult.getToken());
            } else {
                loginResult.setToken(SPUtils.get(BaseApps.getInstance(), "TOKEN"));
            }
            SPUtils.put(BaseApps.getInstance(), "ID", String.valueOf(loginResult.getId()));
            SPUtils.put(BaseApps.getInstance(), "AVATAR", loginResult.getAvatar());
            SPUtils.put(BaseApps.getInstance(), "NICK_NAME", loginResult.getNickname());
            SPUtils.put(BaseApps.getInstance(), "YM_CODE", loginResult.getInvite_code());
            SPUtils.put(BaseApps.getInstance(), "TEL", loginResult.getMobile());
            // CHECK_MODE is also written by getDomainSuccess, so whichever of the two responses is
            // handled last decides its value.
            SPUtils.putBoolean(BaseApps.getInstance(), "CHECK_MODE", !(loginResult.getCheck_mode() == 0));
            UMstatisticsManager.onProfileSignIn(loginResult.getToken());
            SPUtils.put(BaseApps.getInstance(), "USER_INFO", JSON.toJSONString(loginResult));
        }
        SPUtils.putBoolean(BaseApps.getInstance(), "IS_LOGIN", true);
    }

    /**
     * Opens the agreement page for type 1 or the privacy page for type 2, with the share icon
     * hidden. The bean is serialized to JSON and passed under the extra key "extraJumpH5", which
     * is the same key jumpAct uses.
     */
    public static void jumpAgreeDeal(Activity context, int type) {
        H5Bean bean = null;
        if (1 == type) {
            bean = new H5Bean(H5Constants.EXTRA_REGISTER, "用户协议");
        } else if (2 == type) {
            bean = new H5Bean(H5Constants.EXTRA_YINSI, "隐私政策");
        }
        bean.setHideShareIcon(1);
        JumpActivityUtil.startActivityNoFinishExtra(context, PayH5Activity.class,
                "extraJumpH5", JSON.toJSONString(bean));
    }

    /**
     * Does nothing when the bean's url is null or empty. Otherwise it opens the titled H5 activity
     * with the bean as a JSON extra.
     */
    public static void jumpAct(Activity context, H5Bean bean) {
        if (!TextUtils.isEmpty(bean.getUrl())) {
            JumpActivityUtil.startActivityNoFinishExtra(context, PayH5Activity.class,
                    "extraJumpH5", JSON.toJSONString(bean));
        }
    }

    /**
     * Same as jumpAct, but it opens the untitled H5 activity.
     */
    public static void jumpActNoTitle(Activity context, H5Bean bean) {
        if (!TextUtils.isEmpty(bean.getUrl())) {
            JumpActivityUtil.startActivityNoFinishExtra(context, PayNoTitleH5Activity.class,
                    "extraJumpH5", JSON.toJSONString(bean));
        }
    }

    /**
     * Built-in share content, used when no configured share info exists. The stored YM_CODE is
     * appended to the link, and that link is used both as url and as the whole share url.
     */
    public static ShareWxItem getSDefault() {
        ShareWxItem item = new ShareWxItem();
        item.setTitle("国民健康APP已上线，开始免费健康体检测评吧~");
        String s = "https://web.health-app.example/d/rC8vUr?ic=" + SPUtils.get(BaseApps.getInstance(), "YM_CODE");
        item.setUrl(s);
        item.setShareWholeUrl(s);
        item.setContent("国民健康专业健康导师，中医AI诊疗助您健康测评，点击链接开始免费健康体检测评吧~");
        item.setImage("https://cdn.health-app.example/dist/static/images/icon/logo.png");
        item.setShareType(0);
        item.setTransaction(ShareEnum.WEBPAGE);
        item.setFrom(0);


        return item;
    }

    /**
     * Prefers the share_info inside the cached DOMAIN_INFO. It falls back to getSDefault when
     * nothing is cached, when parsing yields null, or when share_info is missing.
     */
    public static ShareWxItem getShareDefault() {

        String s1 = SPUtils.get(BaseApps.getInstance(), "DOMAIN_INFO");
        if (!TextUtils.isEmpty(s1)) {
            DomainResp resp = JSONObject.parseObject(s1, DomainResp.class);
            if (resp != null && resp.getShare_info() != null) {
                ShareWxItem share_info = resp.getShare_info();

                ShareWxItem item = new ShareWxItem();
                item.setTitle(share_info.getTitle());

                // The configured url and the invite code are concatenated directly with no
                // separator. The configured url must therefore end where the code belongs: "U?ic="
                // plus code "A1" gives "U?ic=A1".
                String ymCode = share_info.getUrl() + SPUtils.get(BaseApps.getInstance(), "YM_CODE");
                item.setUrl(ymCode);
                item.setShareWholeUrl(ymCode);
                item.setContent(share_info.getContent());
                item.setImage(share_info.getImage());
                item.setShareType(0);
                item.setTransaction(ShareEnum.WEBPAGE);
                item.setFrom(0);

                return item;

            } else {
                return getSDefault();
            }
        } else {
            return getSDefault();
        }
    }

    //首页广告跳转
    public static void bannerIndexJump(Activity activity, H5TypeUrl bean) {

        //跳转
        if (!TextUtils.isEmpty(bean.getOpen_type())) {
            // Dispatches home-page banners on open_type. The values "app", "webview" and "develop"
            // are handled; any other value, or an empty or null open_type, does nothing.
            switch (bean.getOpen_type()) {
                case "app": {
                    String open_url = bean.getOpen_url();

                    // Stays INDEX_HOME for non-tab targets, but it is only used for the five
                    // tab names below.
                    int jumpType = INDEX_HOME;
                    // The five tab names only set jumpType, and the tab switch happens after this
                    // chain. Every other name starts its activity directly.
                    if ("index".equals(open_url)) {
                        jumpType = INDEX_HOME;
                    } else if ("medical".equals(open_url)) {
                        jumpType = INDEX_SECOND;
                    } else if ("files".equals(open_url)) {
                        jumpType = INDEX_THIRD;
                    } else if ("shop".equals(open_url)) {
                        jumpType = INDEX_FOUR;
                    } else if ("mine".equals(open_url)) {
                        jumpType = INDEX_MINE;
                    } else if ("setting".equals(open_url)) {
                        // Here settings is started for a result with request code 10003, whereas
                        // bannerH5Jump starts it without waiting for a result.
                        JumpActivityUtil.startActivityForResult(activity, SettingInfoActivity.class, 10003);
                    } else if ("auth".equals(open_url)) {
                        JumpActivityUtil.startActivityNoFinish(activity, AuthManualActivity.class);
                    } else if ("community".equals(open_url)) {
                        JumpActivityUtil.startActivityNoFinish(activity, CommunityActivity.class);
                    } else if ("foodActivity".equals(open_url)) {
                        // For the four special pages, a non-empty body is stored under
                        // BODY_SPECIAL before the activity starts. An empty body leaves whatever
                        // value was stored earlier.
                        if (!TextUtils.isEmpty(bean.getBody())) {
                            SPUtils.put(BaseApps.getInstance(), "BODY_SPECIAL", bean.getBody());
                        }
                        JumpActivityUtil.startActivityNoFinish(activity, FoodHomeActivity.class);
                    } else if ("medicalActivity".equals(open_url)) {
                        if (!TextUtils.isEmpty(bean.getBody())) {
                            SPUtils.put(BaseApps.getInstance(), "BODY_SPECIAL", bean.getBody());
                        }
                        JumpActivityUtil.startActivityNoFinish(activity, MedicalHomeActivity.class);
                    } else if ("solarActivity".equals(open_url)) {
                        if (!TextUtils.isEmpty(bean.getBody())) {
                            SPUtils.put(BaseApps.getInstance(), "BODY_SPECIAL", bean.getBody());
                        }
                        JumpActivityUtil.startActivityNoFinish(activity, SolarActivity.class);
                    } else if ("acupointActivity".equals(open_url)) {
                        if (!TextUtils.isEmpty(bean.getBody())) {
                            SPUtils.put(BaseApps.getInstance(), "BODY_SPECIAL", bean.getBody());
                        }
                        JumpActivityUtil.startActivityNoFinish(activity, AcupointDetailActivity.class);
                    }

                    // The tab names are tested again because jumpType is only meaningful for them.
                    // The switch is skipped when the activity is null or finishing, and it calls
                    // refreshTabView on the activity cast to HMainActivity.
                    if ("index".equals(open_url) || "medical".equals(open_url) || "files".equals(open_url) ||
                            "shop".equals(open_url) || "mine".equals(open_url)) {

                        if (activity != null && !activity.isFinishing()) {
                            ((HMainActivity) activity).refreshTabView(jumpType);
                        }
                    }
                }
                break;
                case "webview":
                    // Opens the banner target as a titled H5 page, with the banner name as the
                    // title. jumpAct repeats the empty-url check.
                    if (!TextUtils.isEmpty(bean.getOpen_url())) {
                        jumpAct(activity, new H5Bean(bean.getOpen_url(), bean.getName()));
                    }
                    break;
                case "develop":
                    // Targets marked "develop" only show a toast and navigate nowhere.
                    ToastUtils.show(activity, "未开放，敬请期待…");
                    break;
            }
        }
    }

    //h5跳转
    public static void bannerH5Jump(Activity activity, H5TypeUrl bean, ICloseListener listener) {

        //跳转
        if (!TextUtils.isEmpty(bean.getOpen_type())) {
            // Same open_type and open_url mapping as bannerIndexJump, used from H5 pages. Here a
            // tab target does not switch tabs directly; the handler records the target and
            // notifies the listener, as described below.
            switch (bean.getOpen_type()) {
                case "app": {
                    String open_url = bean.getOpen_url();

                    int jumpType = INDEX_HOME;
                    if ("index".equals(open_url)) {
                        jumpType = INDEX_HOME;
                    } else if ("medical".equals(open_url)) {
                        jumpType = INDEX_SECOND;
                    } else if ("files".equals(open_url)) {
                        jumpType = INDEX_THIRD;
                    } else if ("shop".equals(open_url)) {
                        jumpType = INDEX_FOUR;
                    } else if ("mine".equals(open_url)) {
                        jumpType = INDEX_MINE;
                    } else if ("setting".equals(open_url)) {
                        JumpActivityUtil.startActivityNoFinish(activity, SettingInfoActivity.class);
                    } else if ("auth".equals(open_url)) {
                        JumpActivityUtil.startActivityNoFinish(activity, AuthManualActivity.class);
                    } else if ("community".equals(open_url)) {
                        JumpActivityUtil.startActivityNoFinish(activity, CommunityActivity.class);
                    } else if ("foodActivity".equals(open_url)) {
                        if (!TextUtils.isEmpty(bean.getBody())) {
                            SPUtils.put(BaseApps.getInstance(), "BODY_SPECIAL", bean.getBody());
                        }
                        JumpActivityUtil.startActivityNoFinish(activity, FoodHomeActivity.class);
                    } else if ("medicalActivity".equals(open_url)) {
                        if (!TextUtils.isEmpty(bean.getBody())) {
                            SPUtils.put(BaseApps.getInstance(), "BODY_SPECIAL", bean.getBody());
                        }
                        JumpActivityUtil.startActivityNoFinish(activity, MedicalHomeActivity.class);
                    } else if ("solarActivity".equals(open_url)) {
                        if (!TextUtils.isEmpty(bean.getBody())) {
                            SPUtils.put(BaseApps.getInstance(), "BODY_SPECIAL", bean.getBody());
                        }
                        JumpActivityUtil.startActivityNoFinish(activity, SolarActivity.class);
                    } else if ("acupointActivity".equals(open_url)) {
                        if (!TextUtils.isEmpty(bean.getBody())) {
                            SPUtils.put(BaseApps.getInstance(), "BODY_SPECIAL", bean.getBody());
                        }
                        JumpActivityUtil.startActivityNoFinish(activity, AcupointDetailActivity.class);
                    }

                    // For a tab target, the index is stored as a string under CHAT_CHOOSE, so
                    // "files" gives "3". Then the listener, if not null, is told to close.
                    if ("index".equals(open_url) || "medical".equals(open_url) || "files".equals(open_url) ||
                            "shop".equals(open_url) || "mine".equals(open_url)) {

                        //缓存要去的位置
                        SPUtils.put(BaseApps.getInstance(), "CHAT_CHOOSE", String.valueOf(jumpType));
                        if (listener != null) {
                            listener.onClose();
                        }

                    }
                }
                break;
                case "webview":
                    if (!TextUtils.isEmpty(bean.getOpen_url())) {
                        jumpAct(activity, new H5Bean(bean.getOpen_url(), bean.getName()));
                    }
                    break;
                case "develop":
                    ToastUtils.show(activity, "未开放，敬请期待…");
                    break;
            }
        }
    }

    /**
     * Ids are action codes, not positions. The order is: community if requested, the five fixed
     * entries, then refresh if requested. With both flags true the ids run 9, 2, 3, 4, 1, 5, 7;
     * with both false they run 2, 3, 4, 1, 5.
     */
    public static List<StringItem> getShareList(boolean showRefresh, boolean showTransfer, boolean showCommunity) {
        List<StringItem> list = new ArrayList<>();

        StringItem item1 = new StringItem(2, R.mipmap.ic_share_weixin, "微信");
        StringItem item2 = new StringItem(3, R.mipmap.ic_share_pengyouquan, "朋友圈");
        StringItem item3 = new StringItem(9, R.mipmap.ic_share_comunity, "社区");
        StringItem item4 = new StringItem(4, R.mipmap.ic_share_qq, "QQ");
        StringItem item5 = new StringItem(5, R.mipmap.ic_share_copy, "复制");
        StringItem item6 = new StringItem(1, R.mipmap.ic_share_wweixin, "企业微信");

        if (showCommunity) {
            list.add(item3);
        }
        list.add(item1);
        list.add(item2);
        list.add(item4);
        list.add(item6);
        list.add(item5);
        if (showRefresh) {
            list.add(new StringItem(7, R.mipmap.ic_share_refresh, "刷新"));
        }


        return list;
    }

    /**
     * The fixed five share entries with no optional items, in id order 2, 3, 4, 1, 5, the same
     * order as getShareList with its flags off.
     */
    public static List<StringItem> getShareList1() {
        List<StringItem> list = new ArrayList<>();
        StringItem item1 = new StringItem(2, R.mipmap.ic_share_weixin, "微信");
        StringItem item2 = new StringItem(3, R.mipmap.ic_share_pengyouquan, "朋友圈");
        StringItem item4 = new StringItem(4, R.mipmap.ic_share_qq, "QQ");
        StringItem item6 = new StringItem(1, R.mipmap.ic_share_wweixin, "企业微信");

        StringItem item5 = new StringItem(5, R.mipmap.ic_share_copy, "复制");
        list.add(item1);
        list.add(item2);
        list.add(item4);
        list.add(item6);
        list.add(item5);


        return list;
    }

    /**
     * Three text-only map choices with ids 1 to 3, in list order.
     */
    public static List<StringItem> getMapList() {
        List<StringItem> list = new ArrayList<>();

        StringItem item1 = new StringItem(1, "高德地图");
        StringItem item2 = new StringItem(2, "百度地图");
        StringItem item3 = new StringItem(3, "谷歌地图");
        list.add(item1);
        list.add(item2);
        list.add(item3);


        return list;
    }

    /**
     * The first entry depends on isLike: id 1 with the cancel label when true, id 4 with the like
     * label when false. Ids 2 and 3 always follow, so callers must tell the first action apart by
     * its id, not by its position.
     */
    public static List<StringItem> getCPopList(boolean isLike) {
        List<StringItem> list = new ArrayList<>();
        //  cancel
        if (isLike) {
            list.add(new StringItem(1, R.mipmap.ic_cc_second, "取消"));
        } else {
            list.add(new StringItem(4, R.mipmap.ic_cc_seven, "点赞"));
        }

        StringItem item3 = new StringItem(2, R.mipmap.ic_cc_third, "评论");
        StringItem item4 = new StringItem(3, R.mipmap.ic_cc_four, "转发");

        list.add(item3);
        list.add(item4);


        return list;
    }

    /**
     * Two heading-and-text pairs for photo guidance, ids 1 and 2.
     */
    public static List<StringItem> getTongueDesList() {
        List<StringItem> list = new ArrayList<>();
        StringItem item1 = new StringItem(1, "光线：", "白天充足、柔和的自然光线下效果最佳，避免背光、偏暗、曝光。");
        StringItem item2 = new StringItem(2, "禁忌: ", "禁不要在食用有色饮食或药物后、有色光 源下、早晨起床时、饭后半小时内拍摄舌象。");
        list.add(item1);
        list.add(item2);
        return list;
    }

    /**
     * Uses the same ids and labels as getTongueSimpleList, with the "_1" icon variants.
     */
    public static List<StringItem> getTongueSimpleListGray() {
        List<StringItem> list = new ArrayList<>();
        StringItem item1 = new StringItem(1, R.mipmap.ic_tongue_19_1, "主要表现");
        StringItem item2 = new StringItem(2, R.mipmap.ic_tongue_18_1, "风险提示");
        StringItem item3 = new StringItem(3, R.mipmap.ic_tongue_17_1, "发生原因");
        list.add(item1);
        list.add(item2);
        list.add(item3);

        return list;
    }

    /**
     * Six entries whose ids do not follow list position. They run 1, 2, 0, 3, 4, 5, and the id-0
     * entry with an empty label sits third. Code that looks up an entry by index must allow for
     * that.
     */
    public static List<StringItem> getTongueSimpleListGray1() {
        List<StringItem> list = new ArrayList<>();
        StringItem item1 = new StringItem(1, R.mipmap.ic_tongue_20_1, "药物保健");
        StringItem item2 = new StringItem(2, R.mipmap.ic_tongue_21_1, "穴位保健");
        StringItem item0 = new StringItem(0, R.mipmap.ic_tongue_21_1, "");

        StringItem item3 = new StringItem(3, R.mipmap.ic_tongue_22_1, "饮食调养");
        StringItem item4 = new StringItem(4, R.mipmap.ic_tongue_23_1, "运动保健");
        StringItem item5 = new StringItem(5, R.mipmap.ic_tongue_24_1, "情志调养");
        list.add(item1);
        list.add(item2);
        list.add(item0);

        list.add(item3);
        list.add(item4);
        list.add(item5);

        return list;
    }

    /**
     * Uses the same ids and labels as getTongueSimpleListGray, with the plain icon variants.
     */
    public static List<StringItem> getTongueSimpleList() {
        List<StringItem> list = new ArrayList<>();
        StringItem item1 = new StringItem(1, R.mipmap.ic_tongue_19, "主要表现");
        StringItem item2 = new StringItem(2, R.mipmap.ic_tongue_18, "风险提示");
        StringItem item3 = new StringItem(3, R.mipmap.ic_tongue_17, "发生原因");
        list.add(item1);
        list.add(item2);
        list.add(item3);

        return list;
    }

    /**
     * Same layout as getTongueSimpleListGray1, including the empty id-0 entry third, with the
     * plain icons.
     */
    public static List<StringItem> getTongueSimpleList1() {
        List<StringItem> list = new ArrayList<>();
        StringItem item1 = new StringItem(1, R.mipmap.ic_tongue_20, "药物保健");
        StringItem item2 = new StringItem(2, R.mipmap.ic_tongue_21, "穴位保健");
        StringItem item0 = new StringItem(0, R.mipmap.ic_tongue_21, "");

        StringItem item3 = new StringItem(3, R.mipmap.ic_tongue_22, "饮食调养");
        StringItem item4 = new StringItem(4, R.mipmap.ic_tongue_23, "运动保健");
        StringItem item5 = new StringItem(5, R.mipmap.ic_tongue_24, "情志调养");
        list.add(item1);
        list.add(item2);
        list.add(item0);

        list.add(item3);
        list.add(item4);
        list.add(item5);

        return list;
    }

    /**
     * Four knowledge categories with ids 1 to 4 in list order.
     */
    public static List<StringItem> getKnowledgeList() {
        List<StringItem> list = new ArrayList<>();
        StringItem item1 = new StringItem(1, R.mipmap.ic_z_h_10, "中成药");
        StringItem item2 = new StringItem(2, R.mipmap.ic_z_h_11, "中药材");
        StringItem item3 = new StringItem(3, R.mipmap.ic_z_h_12, "穴位");
        StringItem item4 = new StringItem(4, R.mipmap.ic_z_h_13, "疗法");
        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);

        return list;
    }

    /**
     * Five entries. Each has an icon, a title, a subtitle (one with an embedded line break), and a
     * title colour and subtitle colour as hex strings.
     */
    public static List<StringItem> getQFirstList() {
        List<StringItem> list = new ArrayList<>();
        StringItem item1 = new StringItem(1, R.mipmap.ic_a_new_20, "中医知识", "助力中医，强国有我", "#003D2B", "#3B8977");
        StringItem item2 = new StringItem(2, R.mipmap.ic_a_new_21, "学养生", "衣、食、饮、节气\n运动等多方面学习", "#450803", "#926560");
        StringItem item3 = new StringItem(3, R.mipmap.ic_a_new_22, "食物宜忌", "吃与不吃食物", "#122D78", "#8895BC");
        StringItem item4 = new StringItem(4, R.mipmap.ic_a_new_23, "药膳百科", "药食搭配更合理", "#582A00", "#9F794A");
        StringItem item5 = new StringItem(5, R.mipmap.ic_a_new_24, "疾病百科", "疾病知道学养生", "#002B50", "#557B9D");

        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);
        list.add(item5);

        return list;
    }

    /**
     * Two entries, ids 1 and 2. Both subtitles and the second colour are empty strings.
     */
    public static List<StringItem> getHYSList() {
        List<StringItem> list = new ArrayList<>();
        StringItem item1 = new StringItem(1, R.mipmap.ic_h_ys_10, "食物宜忌", "", "#8D0E06", "");
        StringItem item2 = new StringItem(2, R.mipmap.ic_h_ys_11, "药膳百科", "", "#8D0E06", "");

        list.add(item1);
        list.add(item2);


        return list;
    }

    /**
     * Two entries, ids 1 and 2, using the same grey title and subtitle colours.
     */
    public static List<StringItem> getHYSList1() {
        List<StringItem> list = new ArrayList<>();
        StringItem item1 = new StringItem(1, R.mipmap.ic_h_ys_12, "水", "怎样健康的喝水？", "#333333", "#777777");
        StringItem item2 = new StringItem(2, R.mipmap.ic_h_ys_13, "茶", "你适合喝什么茶？", "#333333", "#777777");

        list.add(item1);
        list.add(item2);


        return list;
    }

    /**
     * Exactly one item is chosen. Position 0 picks the first, and any other value, for example 1,
     * 5 or -1, picks the second.
     */
    public static List<StringItem> getIllList(int position) {
        List<StringItem> list = new ArrayList<>();
        StringItem item1 = new StringItem(1, R.mipmap.ic_ill_10, "全部疾病", "", "#222222", "#666666");
        StringItem item2 = new StringItem(2, R.mipmap.ic_ill_10, "全部症状", "", "#222222", "#666666");
        if (position == 0) {
            item1.setChoose(true);
            item2.setChoose(false);
        } else {
            item1.setChoose(false);
            item2.setChoose(true);
        }

        list.add(item1);
        list.add(item2);


        return list;
    }

    /**
     * Same selection rule as getIllList: 0 chooses the first item and any other position chooses
     * the second.
     */
    public static List<StringItem> getList1(int position) {
        List<StringItem> list = new ArrayList<>();
        StringItem item1 = new StringItem(1, R.mipmap.ic_ill_10, "宜食", "", "#222222", "#333333");
        StringItem item2 = new StringItem(2, R.mipmap.ic_ill_10, "忌食", "", "#222222", "#333333");
        if (position == 0) {
            item1.setChoose(true);
            item2.setChoose(false);
        } else {
            item1.setChoose(false);
            item2.setChoose(true);
        }

        list.add(item1);
        list.add(item2);


        return list;
    }

    /**
     * Position 0 chooses the first item and 1 the second. Any other value, including 2, 7 or a
     * negative number, chooses the third.
     */
    public static List<StringItem> getList2(int position) {
        List<StringItem> list = new ArrayList<>();
        StringItem item1 = new StringItem(1, R.mipmap.ic_ill_10, "食物疗效", "", "#222222", "#333333");
        StringItem item2 = new StringItem(2, R.mipmap.ic_ill_10, "营养成分", "", "#222222", "#333333");
        StringItem item3 = new StringItem(3, R.mipmap.ic_ill_10, "食疗", "", "#222222", "#333333");
        if (position == 0) {
            item1.setChoose(true);
            item2.setChoose(false);
            item3.setChoose(false);
        } else if (1 == position) {
            item1.setChoose(false);
            item2.setChoose(true);
            item3.setChoose(false);
        } else {
            item1.setChoose(false);
            item2.setChoose(false);
            item3.setChoose(true);
        }

        list.add(item1);
        list.add(item2);
        list.add(item3);


        return list;
    }

    /**
     * The fourth string is a sort key ("home", "commission", "sales", "coupon"). Positions 0 to 2
     * choose the matching item, and any other value, for example 3 or -1, chooses the fourth.
     */
    public static List<StringItem> getShop(int position) {
        List<StringItem> list = new ArrayList<>();
        StringItem item1 = new StringItem(1, R.mipmap.ic_h_main_tab_hot, "综合", "home", "#EC1E03", "#666666");
        StringItem item2 = new StringItem(2, R.mipmap.ic_h_main_tab_hot, "佣金", "commission", "#EC1E03", "#666666");
        StringItem item3 = new StringItem(3, R.mipmap.ic_h_main_tab_hot, "销量", "sales", "#EC1E03", "#666666");
        StringItem item4 = new StringItem(4, R.mipmap.ic_h_main_tab_hot, "补贴", "coupon", "#EC1E03", "#666666");
        item1.setChoose(false);
        item2.setChoose(false);
        item3.setChoose(false);
        item4.setChoose(false);
        if (position == 0) {
            item1.setChoose(true);
        } else if (1 == position) {
            item2.setChoose(true);
        } else if (2 == position) {
            item3.setChoose(true);
        } else {
            item4.setChoose(true);
        }

        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);


        return list;
    }

}
