/*
 * Holds a large, flat set of settings delivered in one response: host and page addresses as
 * strings, many int flags, string lists, and a few nested objects (a warning, a tips bean, a menu
 * list, share data and update data). It has no logic of its own; each field is reached only
 * through a plain getter and setter pair. A caller fills it once and later reads single values. No
 * setter checks its input, so what is stored is exactly what was passed, including null. Fields
 * that are never set stay at Java defaults: 0 for ints and null for strings, lists and objects.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import com.telmenix.bigfish.meshwork.bean.entity.item.ATipsBean;
import com.telmenix.bigfish.staple.share.entity.ShareWxItem;
import com.telmenix.bigfish.staple.updated.entity.UpdateResp;

import java.util.List;

public class DomainResp {

    /**
     * Nested warning data; null when it is absent, so readers must check for null before going
     * into it.
     */
    private WarnResp show_warn;
    private String dynamic_publish;
    private String dynamic_detail;
    private ATipsBean auth_warn;
    /**
     * Menu entries kept in the order given; the list reference is stored and returned as it is,
     * not copied.
     */
    private List<MineShowBean> mine_menu;
    /**
     * Every int flag in this class is stored with no range check, and reads as 0 when it was never
     * set, so a missing value and an explicit 0 look the same to callers.
     */
    private int is_show_ad_dialog;
    private String card_url;
    private int is_tt_bid;
    private String domain_by;
    private String stock_url;
    private int is_online;


    /**
     * Like the other int flags, this one is kept apart from the rest only by blank lines; nothing
     * in the class groups or relates them.
     */
    private int is_ad_v3;


    /**
     * Plain string list with no deduplication or validation; duplicates and empty strings are kept
     * as given.
     */
    private List<String> u_list;

    /**
     * Stored and returned by reference, so any change a caller makes to the returned list also
     * changes what this object holds.
     */
    private List<String> shield_list;
    private String shop_api_domain;


    private int bg_type;

    private String share_reward_subsidy_url;

    private int is_mime_cash;
    private int is_mime_wallet;
    private String cash_url;

    private String mine_team_recruit_url;
    private int is_mine_team;
    private String mine_team_url;
    private int is_share_reward;
    private String share_reward_url;
    private int is_ad;


    /**
     * Two separate download address fields; nothing here links them or picks one over the other.
     */
    private String downMallAppApkUrl;
    private String downMallAppUrl;
    /**
     * Share data typed by a class from another package; held by reference only.
     */
    private ShareWxItem share_info;


    private String h5_domain;
    private int check_mode;
    private String domain;
    private String test_domain;
    /**
     * Update data, typed by a class from another package; a null here means no such data was
     * supplied.
     */
    private UpdateResp version;
    private int is_h5_sign;
    private int is_shop;
    private String agriculture_domain;
    private int is_hl;
    private int is_open_bd;

    /**
     * Returns the stored share object itself, not a copy.
     */
    public ShareWxItem getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareWxItem share_info) {
        this.share_info = share_info;
    }

    /**
     * Reads qrcode, which is declared further down; Java allows a method to use a field declared
     * later in the class.
     */
    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    /**
     * More int flags, declared in the middle of the accessors; the order of declaration has no
     * effect on behavior.
     */
    private int is_ag;
    private int is_vip;
    private int is_card;
    private int open_friend_message;


    private String h5_download_domain;
    /**
     * Backing field for the getQrcode and setQrcode pair defined above.
     */
    private String qrcode;

    private String healthy_url;
    private String shop_url;
    private String shop_pay_url;


    /**
     * List of strings, null until set, and stored as the same reference the setter was given.
     */
    private List<String> active_domain;


    /**
     * Read-only access to the stored value; calling it any number of times never changes state.
     */
    public String getH5_domain() {
        return h5_domain;
    }

    public void setH5_domain(String h5_domain) {
        this.h5_domain = h5_domain;
    }

    public int getCheck_mode() {
        return check_mode;
    }

    public void setCheck_mode(int check_mode) {
        this.check_mode = check_mode;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getTest_domain() {
        return test_domain;
    }

    public void setTest_domain(String test_domain) {
        this.test_domain = test_domain;
    }


    public String getDynamic_publish() {
        return dynamic_publish;
    }

    public void setDynamic_publish(String dynamic_publish) {
        this.dynamic_publish = dynamic_publish;
    }

    public String getDynamic_detail() {
        return dynamic_detail;
    }

    public void setDynamic_detail(String dynamic_detail) {
        this.dynamic_detail = dynamic_detail;
    }

    public ATipsBean getAuth_warn() {
        return auth_warn;
    }

    public void setAuth_warn(ATipsBean auth_warn) {
        this.auth_warn = auth_warn;
    }

    public int getOpen_friend_message() {
        return open_friend_message;
    }

    public void setOpen_friend_message(int open_friend_message) {
        this.open_friend_message = open_friend_message;
    }

    /**
     * Callers get the internal list directly, so sorting or clearing it here changes this object's
     * menu as well.
     */
    public List<MineShowBean> getMine_menu() {
        return mine_menu;
    }

    public void setMine_menu(List<MineShowBean> mine_menu) {
        this.mine_menu = mine_menu;
    }

    public int getIs_show_ad_dialog() {
        return is_show_ad_dialog;
    }

    public void setIs_show_ad_dialog(int is_show_ad_dialog) {
        this.is_show_ad_dialog = is_show_ad_dialog;
    }

    public String getCard_url() {
        return card_url;
    }

    public void setCard_url(String card_url) {
        this.card_url = card_url;
    }

    public int getIs_tt_bid() {
        return is_tt_bid;
    }

    public void setIs_tt_bid(int is_tt_bid) {
        this.is_tt_bid = is_tt_bid;
    }

    public String getDomain_by() {
        return domain_by;
    }

    public void setDomain_by(String domain_by) {
        this.domain_by = domain_by;
    }

    public String getStock_url() {
        return stock_url;
    }

    public void setStock_url(String stock_url) {
        this.stock_url = stock_url;
    }

    /**
     * Returns the raw int as stored; any meaning of particular values is left to the caller.
     */
    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }





    public int getIs_ad_v3() {
        return is_ad_v3;
    }

    public void setIs_ad_v3(int is_ad_v3) {
        this.is_ad_v3 = is_ad_v3;
    }

    public int getBg_type() {
        return bg_type;
    }

    public void setBg_type(int bg_type) {
        this.bg_type = bg_type;
    }

    public String getShare_reward_subsidy_url() {
        return share_reward_subsidy_url;
    }

    public void setShare_reward_subsidy_url(String share_reward_subsidy_url) {
        this.share_reward_subsidy_url = share_reward_subsidy_url;
    }

    public String getCash_url() {
        return cash_url;
    }

    public void setCash_url(String cash_url) {
        this.cash_url = cash_url;
    }

    public int getIs_mime_cash() {
        return is_mime_cash;
    }

    public void setIs_mime_cash(int is_mime_cash) {
        this.is_mime_cash = is_mime_cash;
    }

    public int getIs_mime_wallet() {
        return is_mime_wallet;
    }

    public void setIs_mime_wallet(int is_mime_wallet) {
        this.is_mime_wallet = is_mime_wallet;
    }


    public String getMine_team_recruit_url() {
        return mine_team_recruit_url;
    }

    public void setMine_team_recruit_url(String mine_team_recruit_url) {
        this.mine_team_recruit_url = mine_team_recruit_url;
    }

    public int getIs_mine_team() {
        return is_mine_team;
    }

    public void setIs_mine_team(int is_mine_team) {
        this.is_mine_team = is_mine_team;
    }

    public String getMine_team_url() {
        return mine_team_url;
    }

    public void setMine_team_url(String mine_team_url) {
        this.mine_team_url = mine_team_url;
    }

    public int getIs_share_reward() {
        return is_share_reward;
    }

    public void setIs_share_reward(int is_share_reward) {
        this.is_share_reward = is_share_reward;
    }

    public String getShare_reward_url() {
        return share_reward_url;
    }

    public void setShare_reward_url(String share_reward_url) {
        this.share_reward_url = share_reward_url;
    }

    public int getIs_ad() {
        return is_ad;
    }

    public void setIs_ad(int is_ad) {
        this.is_ad = is_ad;
    }

    /**
     * May return null when no warning object was set.
     */
    public WarnResp getShow_warn() {
        return show_warn;
    }

    public void setShow_warn(WarnResp show_warn) {
        this.show_warn = show_warn;
    }

    /**
     * Returns the stored update object, or null when none was set.
     */
    public UpdateResp getVersion() {
        return version;
    }

    public void setVersion(UpdateResp version) {
        this.version = version;
    }

    public String getDownMallAppApkUrl() {
        return downMallAppApkUrl;
    }

    public void setDownMallAppApkUrl(String downMallAppApkUrl) {
        this.downMallAppApkUrl = downMallAppApkUrl;
    }


    public int getIs_h5_sign() {
        return is_h5_sign;
    }

    public void setIs_h5_sign(int is_h5_sign) {
        this.is_h5_sign = is_h5_sign;
    }

    public int getIs_shop() {
        return is_shop;
    }

    public void setIs_shop(int is_shop) {
        this.is_shop = is_shop;
    }

    public String getAgriculture_domain() {
        return agriculture_domain;
    }

    public void setAgriculture_domain(String agriculture_domain) {
        this.agriculture_domain = agriculture_domain;
    }

    public int getIs_hl() {
        return is_hl;
    }

    public void setIs_hl(int is_hl) {
        this.is_hl = is_hl;
    }

    public int getIs_open_bd() {
        return is_open_bd;
    }

    public void setIs_open_bd(int is_open_bd) {
        this.is_open_bd = is_open_bd;
    }

    public int getIs_ag() {
        return is_ag;
    }

    public void setIs_ag(int is_ag) {
        this.is_ag = is_ag;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getIs_card() {
        return is_card;
    }

    public void setIs_card(int is_card) {
        this.is_card = is_card;
    }

    public String getDownMallAppUrl() {
        return downMallAppUrl;
    }

    public void setDownMallAppUrl(String downMallAppUrl) {
        this.downMallAppUrl = downMallAppUrl;
    }

    public String getH5_download_domain() {
        return h5_download_domain;
    }

    public void setH5_download_domain(String h5_download_domain) {
        this.h5_download_domain = h5_download_domain;
    }

    public String getHealthy_url() {
        return healthy_url;
    }

    public void setHealthy_url(String healthy_url) {
        this.healthy_url = healthy_url;
    }

    public String getShop_url() {
        return shop_url;
    }

    public void setShop_url(String shop_url) {
        this.shop_url = shop_url;
    }

    public String getShop_pay_url() {
        return shop_pay_url;
    }

    public void setShop_pay_url(String shop_pay_url) {
        this.shop_pay_url = shop_pay_url;
    }

    /**
     * Declared near the end, beside its own accessors; like the other lists it defaults to null
     * rather than to an empty list.
     */
    private List<String> white_list;

    /**
     * Returns null when nothing was set, so iterating the result without a check can throw a
     * NullPointerException.
     */
    public List<String> getWhite_list() {
        return white_list;
    }

    public void setWhite_list(List<String> white_list) {
        this.white_list = white_list;
    }

    /**
     * Returns the same list object that was passed to setShield_list.
     */
    public List<String> getShield_list() {
        return shield_list;
    }

    public void setShield_list(List<String> shield_list) {
        this.shield_list = shield_list;
    }

    public List<String> getU_list() {
        return u_list;
    }

    public void setU_list(List<String> u_list) {
        this.u_list = u_list;
    }

    /**
     * Null until set; a caller that needs an empty list must make that substitution itself.
     */
    public List<String> getActive_domain() {
        return active_domain;
    }

    public void setActive_domain(List<String> active_domain) {
        this.active_domain = active_domain;
    }

    /**
     * String field, null when it was never set.
     */
    public String getShop_api_domain() {
        return shop_api_domain;
    }

    public void setShop_api_domain(String shop_api_domain) {
        this.shop_api_domain = shop_api_domain;
    }
}
