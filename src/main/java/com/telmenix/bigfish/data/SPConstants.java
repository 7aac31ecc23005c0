/*
 * Holds string constants with no state or methods. Each value equals its own field name except in
 * three constants: DOWNLOAD_MALL_APP_URL, DOMAIN_GREY and ACT_RECRUIT_TEAM_UID. No two constants
 * share a value. The fields are compile-time constant strings, so the compiler copies each value
 * into every class that reads it, and changing a value means rebuilding those classes too.
 */
package com.telmenix.bigfish.data;

public class SPConstants {
    /**
     * Its string differs from IS_LOGIN's, so the two constants are never interchangeable even
     * though both names end in LOGIN.
     */
    public static final String IS_AUTH_LOGIN = "IS_AUTH_LOGIN"; //是否用户体验登录

    public static final String UID = "UID";

    /**
     * The value is the camel-case "downMallAppUrl", not the field name, so a text search for the
     * string "DOWNLOAD_MALL_APP_URL" finds only this declaration.
     */
    public static final String DOWNLOAD_MALL_APP_URL = "downMallAppUrl";

    public static final String LOCATION_BEAN = "LOCATION_BEAN";

    public static final String OTHER_ID = "OTHER_ID";

    public static final String TOKEN = "TOKEN";

    public static final String NICK_NAME = "NICK_NAME";

    public static final String AVATAR = "AVATAR";

    public static final String TEL = "TEL";

    public static final String REMARK = "REMARK";

    public static final String INVITE_CODE = "INVITE_CODE";

    /**
     * REWARD_COUNT is a prefix of this string, so any match by prefix rather than by equality
     * would hit both constants.
     */
    public static final String REWARD_COUNT_NEW = "REWARD_COUNT_NEW"; //奖励的总次数未刷新的数量

    public static final String REWARD_COUNT = "REWARD_COUNT"; //奖励的总次数

    public static final String HOME_JUMP_FRAGMENT = "HOME_JUMP_FRAGMENT"; //控制是由哪个先渲染

    //是第一次获取定位
    public static final String FIRST_OPEN = "FIRST_OPEN";

    public static final String VERSION_OPEN = "VERSION_OPEN";    // 记录当前版本

    /**
     * "ID" is also the ending of "UID", "BID" and "OTHER_ID", so only exact comparison tells these
     * apart.
     */
    public static final String ID = "ID";

    public static final String IS_LOGIN = "IS_LOGIN";

    /**
     * IS_VERIFY, IS_REAL, IS_AUTH and IS_PEOPLE_AUTH are four distinct strings, so setting one
     * leaves the others unchanged.
     */
    public static final String IS_VERIFY = "IS_VERIFY"; //是否实名认证

    public static final String IS_REAL = "IS_REAL";

    public static final String IS_GET_DOMAIN = "IS_GET_DOMAIN"; //是否获取到了真实地址  不可删除

    public static final String NEW_PRO = "NEW_PRO"; //是否有新特产

    public static final String LINK_URL = "LINK_URL"; //特产二维码链接

    public static final String A_TIPS = "A_TIPS";   //Apk下载完成提醒

    public static final String COIN_CURRENT = "COIN_CURRENT";    //当前用户所有角色的角币数量

    public static final String COIN_MONEY_INFO = "COIN_MONEY_INFO";

    public static final String GROUP_HEAD_IMG = "GROUP_HEAD_IMG";

    public static final String BID = "BID"; //当前角色ID

    public static final String LOCATION_CHANGE = "LOCATION_CHANGE"; //位置变化

    public static final String LOCATION_STATUS = "LOCATION_STATUS"; //位置定位

    public static final String PERMISSION_LOCATION = "PERMISSION_LOCATION"; //定位权限

    public static final String PERMISSION_HAS_LOCATION = "PERMISSION_HAS_LOCATION"; //是否已有定位权限

    public static final String SERVICE_START_NUM = "SERVICE_START_NUM"; //服务启动次数，10s配置

    public static final String CHAT_ADLIST = "CHAT_ADLIST";

    /**
     * "IS_AUTH" is a prefix of "IS_AUTH_LOGIN"; compare these two only by equality.
     */
    public static final String IS_AUTH = "IS_AUTH"; //当前角色是否要实名验证

    public static final String IS_BB = "IS_BB"; //10岁以内标识

    /**
     * "DOMAIN" is a prefix of DOMAIN_INFO, DOMAIN_MEDIA, DOMAIN_SOCKET, DOMAIN_BY and
     * DOMAIN_SHIELD_LIST, but not of DOMAIN_GREY, whose string is "GREY_DOMAIN".
     */
    public static final String DOMAIN = "DOMAIN";

    public static final String DOMAIN_INFO = "DOMAIN_INFO"; //域名信息

    /**
     * "ARTICLE_PLAY" is a prefix of ARTICLE_PLAY_LAST_URL, so a prefix match would pick up both.
     */
    public static final String ARTICLE_PLAY = "ARTICLE_PLAY";//图文播放设置

    public static final String LOGIN_NAME = "LOGIN_NAME";

    /**
     * GROUP_SID_READ, GROUP_SID_REMOVE, SOCKET_GROUP_SID, SOCKET_SID and CHAT_SID are five
     * separate strings despite the shared SID wording.
     */
    public static final String GROUP_SID_READ = "GROUP_SID_READ"; //这个值不要清除

    public static final String GROUP_SID_REMOVE = "GROUP_SID_REMOVE";

    public static final String IS_TT_BID = "IS_TT_BID"; //不跳贝贝

    public static final String IS_BACKGROUND = "IS_BACKGROUND";

    public static final String CUSTOMER_URL = "CUSTOMER_URL";

    public static final String WARN_DATE = "WARN_DATE"; //记录当天未实名弹框

    public static final String WARN_ID_LIST = "WARN_ID_LIST"; //未实名所有弹框

    public static final String IS_FORBIDDEN_ALL = "IS_FORBIDDEN_ALL"; //全员禁言

    /**
     * "IS_FIRST_LOAD" is a prefix of "IS_FIRST_LOAD_CHATFRAGMENT", and the two are independent.
     */
    public static final String IS_FIRST_LOAD = "IS_FIRST_LOAD";

    public static final String IS_OPEN_BD = "IS_OPEN_BD"; //第一次打开百度，记录防止重复上报友盟

    public static final String IS_OWN_SEND_MSG = "IS_OWN_SEND_MSG"; //自己是否已经发送过一次消息

    public static final String IS_SHOW_AD_DIALOG = "IS_SHOW_AD_DIALOG"; //展示视频直播窗口

    public static final String DOMAIN_MEDIA = "DOMAIN_MEDIA";

    public static final String DOMAIN_SOCKET = "DOMAIN_SOCKET";

    public static final String DOMAIN_BY = "DOMAIN_BY";

    public static final String H5_DOMAIN = "H5_DOMAIN";

    public static final String IM_DOMAIN = "IM_DOMAIN";

    public static final String FILES_URL = "FILES_URL";

    public static final String CUSTOMER_QR_CODE = "CUSTOMER_QR_CODE";

    public static final String IS_SHOW_FREE_ENV = "IS_SHOW_FREE_ENV"; //是否显示免费环境

    public static final String SPLASH_COUNT = "SPLASH_COUNT"; //广告显示次数

    public static final String SHOW_TIME_SETTING = "SHOW_TIME_SETTING"; //显示弹框时间设置

    public static final String TRANSFER_MSG = "TRANSFER_MSG"; //转发消息

    public static final String IS_SHOW_LOG = "IS_SHOW_LOG"; //过滤日志

    /**
     * This string is contained in SOCKET_GROUP_SID only as a split substring, so even a
     * contains-check would not confuse the two; an equality check is still the intended
     * comparison.
     */
    public static final String SOCKET_SID = "SOCKET_SID";

    public static final String SOCKET_KEY = "SOCKET_KEY";

    public static final String IS_HIDE_SHARE_OPEN_INSTALL = "IS_HIDE_SHARE_OPEN_INSTALL"; //隐藏分享选项1

    public static final String KEY_HAS_GET_INSTALLPARAMS = "KEY_HAS_GET_INSTALLPARAMS";

    public static final String IS_CHANGE_AVATAR = "IS_CHANGE_AVATAR"; //自己修改了头像

    public static final String IS_CHAT_BACK = "IS_CHAT_BACK";

    public static final String COMPANY_VIDEO = "COMPANY_VIDEO"; //公司视频

    public static final String MANUAL_VIDEO = "MANUAL_VIDEO"; //操作手册视频

    public static final String IS_JUMP_DETAIL = "IS_JUMP_DETAIL"; //是否已经跳转过帖子详情页

    public static final String IS_DEVELOPER = "IS_DEVELOPER";

    public static final String IS_USER_INFO_REFRESH = "IS_USER_INFO_REFRESH"; //是否刷新用户信息

    public static final String IS_SHOW_SHOP_AD = "IS_SHOW_SHOP_AD"; //是否显示商品内广告

    public static final String VERSION_INFO = "VERSION_INFO"; //版本信息

    public static final String IS_NEW_COPY_TEXT = "IS_NEW_COPY_TEXT"; //是否有新的复制内容

    public static final String REMARK_ICON = "REMARK_ICON"; //备注号红点

    /**
     * This string is a prefix of IS_REFRESH_INDEX_NEW and IS_REFRESH_INDEX_LOCAL, and the three
     * constants stay separate only under exact comparison.
     */
    public static final String IS_REFRESH_INDEX = "IS_REFRESH_INDEX"; //首页商品刷新

    public static final String IS_REFRESH_INDEX_NEW = "IS_REFRESH_INDEX_NEW"; //通知首页刷新位置

    public static final String IS_REFRESH_INDEX_LOCAL = "IS_REFRESH_INDEX_LOCAL"; //首页商品刷新位置本地

    public static final String VIDEO_INSERT_PLAY = "VIDEO_INSERT_PLAY"; //标签视频播放

    public static final String IS_CHANGE_ACCOUNT = "IS_CHANGE_ACCOUNT"; //小号是否切换角色

    public static final String IS_NEED_REFRESH_VIDEO_HOMEPAGE = "IS_NEED_REFRESH_VIDEO_HOMEPAGE"; //刷新标签视频主页

    public static final String USER_INFO = "USER_INFO"; //存储用户信息

    public static final String IS_FIRST_LOAD_CHATFRAGMENT = "IS_FIRST_LOAD_CHATFRAGMENT"; //是否第一次进入chatfragment

    public static final String VERIFY_PIC = "VERIFY_PIC"; //头像是否违规

    public static final String CHAT_GROUP_INFO = "CHAT_GROUP_INFO"; //聊天详情-群头像

    public static final String CHAT_DETAIL_ON_RESUME_FALSE = "CHAT_DETAIL_ON_RESUME_FALSE"; //聊天详情不onresume

    public static final String OPEN_FRIEND_MESSAGE = "OPEN_FRIEND_MESSAGE"; //好友重复请求添加

    public static final String VERIFY_INFO = "VERIFY_INFO";

    public static final String VIDEO_FINISH = "VIDEO_FINISH"; //广告观看完毕

    public static final String IS_PEOPLE_AUTH = "IS_PEOPLE_AUTH"; //父目录实名判断标志

    public static final String YM_CODE = "YM_CODE"; //友盟渠道

    public static final String UM_DATA = "UM_DATA"; //友盟数据

    public static final String WARN_INFO = "WARN_INFO";

    public static final String BODY_SPECIAL = "BODY_SPECIAL";

    /**
     * The field name and the value are reversed: code that builds this name by hand from DOMAIN
     * plus a suffix would produce "DOMAIN_GREY" and miss the real value "GREY_DOMAIN".
     */
    public static final String DOMAIN_GREY = "GREY_DOMAIN";

    public static final String IS_JUMP_SYS_MSG_DETAIL = "IS_JUMP_SYS_MSG_DETAIL";

    public static final String CHAT_DETAIL_DELETE = "CHAT_DETAIL_DELETE"; //详情接收到删除

    public static final String CHAT_SID = "CHAT_SID"; //聊天SID

    public static final String JPUSH_ID = "JPUSH_ID"; //极光ID

    public static final String ACT_RECRUIT_TEAM_ID = "ACT_RECRUIT_TEAM_ID"; //组局队伍 ID

    /**
     * The value drops the word TEAM, so it is "ACT_RECRUIT_UID" even though the companion
     * ACT_RECRUIT_TEAM_ID keeps TEAM in its value.
     */
    public static final String ACT_RECRUIT_TEAM_UID = "ACT_RECRUIT_UID"; //组局队伍 UID

    public static final String FRAGMENT_MEDICAL = "FRAGMENT_MEDICAL"; //百科 fragment 名称 用于通知点击页面

    /**
     * "FRAGMENT_FILES" is a prefix of "FRAGMENT_FILES_JUMP", and the two are distinct constants.
     */
    public static final String FRAGMENT_FILES = "FRAGMENT_FILES"; //档案 fragment 名称 用于通知点击页面

    /**
     * "CHAT_CHOOSE" is a prefix of "CHAT_CHOOSE_OLD", so the current and old values stay apart
     * only under equality.
     */
    public static final String CHAT_CHOOSE = "CHAT_CHOOSE"; //消息过滤

    public static final String CHAT_CHOOSE_OLD = "CHAT_CHOOSE_OLD"; //消息过滤记录旧

    public static final String DYNAMIC_PUBLISH = "DYNAMIC_PUBLISH"; //动态发布

    public static final String DYNAMIC_DETAIL = "DYNAMIC_DETAIL"; //动态详情

    public static final String FRAGMENT_FILES_JUMP = "FRAGMENT_FILES_JUMP"; //档案跳转过来

    public static final String COIN_TYPE = "COIN_TYPE"; //开宝箱

    public static final String DISTURB_LIST = "DISTURB_LIST"; //开启屏蔽的群

    public static final String SHOW_UPDATE_DIALOG = "SHOW_UPDATE_DIALOG"; //当版本低于某一版本时候显示

    public static final String DOMAIN_SHIELD_LIST = "DOMAIN_SHIELD_LIST"; //域名切换

    public static final String ARTICLE_DETAIL_MSG = "ARTICLE_DETAIL_MSG"; //详情页面消息

    public static final String ARTICLE_PLAY_LAST_URL = "ARTICLE_PLAY_LAST_URL"; //图文播放用 上一个

    public static final String IS_CONNECT_CODE = "IS_CONNECT_CODE"; //接口报错

    public static final String GROUP_OPERATE = "GROUP_OPERATE"; //群管理

    public static final String IS_NORMAL_STATUS = "IS_NORMAL_STATUS"; //是否是正常模式

    public static final String CHANGE_SKIN = "CHANGE_SKIN"; //是否修改了皮肤

    public static final String CHANGE_DISTURB = "CHANGE_DISTURB"; //是否修改了屏蔽设置

    public static final String SMILE_LIST = "SMILE_LIST"; //获取表情列表

    public static final String SOCKET_GROUP_SID = "SOCKET_GROUP_SID"; //记录GroupSID

    public static final String CHECK_MODE = "CHECK_MODE"; //记录当前是否是审核模式

    public static final String HEALTH_URL = "HEALTH_URL"; //运势

    public static final String COMMUNITY_CONTENT = "COMMUNITY_CONTENT"; //社区

    public static final String JUMP_TO_MAIN_TAB = "JUMP_TO_MAIN_TAB"; //是否需要跳转到指定界面
}
