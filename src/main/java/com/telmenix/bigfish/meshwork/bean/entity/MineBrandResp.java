/*
 * Mutable bean for one profile-style response: a user record, social counters, a logo string, a
 * visitor block, an untyped list and a list of picture records. The outer class only holds
 * references to its nested static classes, and no method here computes, copies or validates
 * anything. Every getter therefore returns exactly what was last set, or the Java default when
 * nothing was set: null for references and 0 for ints. The snake_case names are kept as written,
 * so renaming a field or accessor changes the names that any reflection-based serializer sees.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

public class MineBrandResp {
    /**
     * Null until setUserInfo is called, so callers must check it before reading any nested value.
     */
    private UserInfoDTO userInfo;
    private SocialInfoDTO socialInfo;
    private String logoInfo;
    private VisitorInfoDTO visitorInfo;
    /**
     * Declared as List<?>, so the element type is unknown at compile time: elements can only be
     * read as Object, and nothing except null can be added through this reference.
     */
    private List<?> dynamic_list;

    public UserInfoDTO getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoDTO userInfo) {
        this.userInfo = userInfo;
    }

    public SocialInfoDTO getSocialInfo() {
        return socialInfo;
    }

    public void setSocialInfo(SocialInfoDTO socialInfo) {
        this.socialInfo = socialInfo;
    }

    public String getLogoInfo() {
        return logoInfo;
    }

    public void setLogoInfo(String logoInfo) {
        this.logoInfo = logoInfo;
    }

    public VisitorInfoDTO getVisitorInfo() {
        return visitorInfo;
    }

    public void setVisitorInfo(VisitorInfoDTO visitorInfo) {
        this.visitorInfo = visitorInfo;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes to the list are seen
     * by every later call.
     */
    public List<?> getDynamic_list() {
        return dynamic_list;
    }

    public void setDynamic_list(List<?> dynamic_list) {
        this.dynamic_list = dynamic_list;
    }

    /**
     * Declared below the outer accessors; Java resolves fields at class level, so this order has
     * no effect on behaviour.
     */
    private List<PicInfoDTO> picInfo;

    /**
     * Null until set; an empty list and a null list are different states and need separate checks.
     */
    public List<PicInfoDTO> getPicInfo() {
        return picInfo;
    }

    public void setPicInfo(List<PicInfoDTO> picInfo) {
        this.picInfo = picInfo;
    }

    /**
     * Flat record in which every field is a String except fans, follows and friends, which are
     * int. Flag-like values such as is_lock, show_tel or can_show must therefore be compared as
     * strings, for example "y".equals(getIs_lock()), and never treated as booleans. A missing
     * String stays null, while a missing int reads as 0.
     */
    public static class UserInfoDTO {

        private String popup;

        public String getPopup() {
            return this.popup;
        }

        public void setPopup(String popup) {
            this.popup = popup;
        }

        private String pro_type;

        public String getPro_type() {
            return this.pro_type;
        }

        public void setPro_type(String pro_type) {
            this.pro_type = pro_type;
        }

        private String qcname;

        public String getQcname() {
            return this.qcname;
        }

        public void setQcname(String qcname) {
            this.qcname = qcname;
        }

        /**
         * a_mid and mid are separate fields, and nothing in this class links or syncs them.
         */
        private String a_mid;

        public String getA_mid() {
            return this.a_mid;
        }

        public void setA_mid(String a_mid) {
            this.a_mid = a_mid;
        }

        private String lock_time;

        public String getLock_time() {
            return this.lock_time;
        }

        public void setLock_time(String lock_time) {
            this.lock_time = lock_time;
        }

        private String sign;

        public String getSign() {
            return this.sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        private String tel;

        public String getTel() {
            return this.tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        private String color;

        public String getColor() {
            return this.color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        private String title;

        public String getTitle() {
            return this.title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * can_show, show_ad, show_wechat and is_theme are independent strings, and no setter
         * checks their values against a fixed set.
         */
        private String can_show;

        public String getCan_show() {
            return this.can_show;
        }

        public void setCan_show(String can_show) {
            this.can_show = can_show;
        }

        private String unionid;

        public String getUnionid() {
            return this.unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        private String bg_url;

        public String getBg_url() {
            return this.bg_url;
        }

        public void setBg_url(String bg_url) {
            this.bg_url = bg_url;
        }

        private String city;

        public String getCity() {
            return this.city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        private String start;

        public String getStart() {
            return this.start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        /**
         * bid, bid2, bid3 and bid4 are four unrelated fields here; setting one leaves the others
         * untouched.
         */
        private String bid3;

        public String getBid3() {
            return this.bid3;
        }

        public void setBid3(String bid3) {
            this.bid3 = bid3;
        }

        private String show_ad;

        public String getShow_ad() {
            return this.show_ad;
        }

        public void setShow_ad(String show_ad) {
            this.show_ad = show_ad;
        }

        /**
         * hide_tel and show_tel are stored independently, and the class does not reconcile them
         * when both are set.
         */
        private String hide_tel;

        public String getHide_tel() {
            return this.hide_tel;
        }

        public void setHide_tel(String hide_tel) {
            this.hide_tel = hide_tel;
        }

        private String isable;

        public String getIsable() {
            return this.isable;
        }

        public void setIsable(String isable) {
            this.isable = isable;
        }

        private String show_wechat;

        public String getShow_wechat() {
            return this.show_wechat;
        }

        public void setShow_wechat(String show_wechat) {
            this.show_wechat = show_wechat;
        }

        private String roleid;

        public String getRoleid() {
            return this.roleid;
        }

        public void setRoleid(String roleid) {
            this.roleid = roleid;
        }

        private String wechat;

        public String getWechat() {
            return this.wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        private String h_url;

        public String getH_url() {
            return this.h_url;
        }

        public void setH_url(String h_url) {
            this.h_url = h_url;
        }

        private String is_old;

        public String getIs_old() {
            return this.is_old;
        }

        public void setIs_old(String is_old) {
            this.is_old = is_old;
        }

        private String province;

        public String getProvince() {
            return this.province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        /**
         * Kept as a String even if it holds digits, so any arithmetic needs explicit parsing by
         * the caller.
         */
        private String month;

        public String getMonth() {
            return this.month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        private String is_theme;

        public String getIs_theme() {
            return this.is_theme;
        }

        public void setIs_theme(String is_theme) {
            this.is_theme = is_theme;
        }

        private String area;

        public String getArea() {
            return this.area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        private String brand;

        public String getBrand() {
            return this.brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        private String cate_id;

        public String getCate_id() {
            return this.cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        private String card_bg_image;

        public String getCard_bg_image() {
            return this.card_bg_image;
        }

        public void setCard_bg_image(String card_bg_image) {
            this.card_bg_image = card_bg_image;
        }

        private String bid2;

        public String getBid2() {
            return this.bid2;
        }

        public void setBid2(String bid2) {
            this.bid2 = bid2;
        }

        private String eternal;

        public String getEternal() {
            return this.eternal;
        }

        public void setEternal(String eternal) {
            this.eternal = eternal;
        }

        private String qr_status;

        public String getQr_status() {
            return this.qr_status;
        }

        public void setQr_status(String qr_status) {
            this.qr_status = qr_status;
        }

        private String status;

        public String getStatus() {
            return this.status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * This mid is a String, while UnreadNumResp keeps its mid as an int, so comparing the two
         * needs a conversion.
         */
        private String mid;

        public String getMid() {
            return this.mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        private String bid;

        public String getBid() {
            return this.bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        private String country;

        public String getCountry() {
            return this.country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        private String ad_pic;

        public String getAd_pic() {
            return this.ad_pic;
        }

        public void setAd_pic(String ad_pic) {
            this.ad_pic = ad_pic;
        }

        private String show_tel;

        public String getShow_tel() {
            return this.show_tel;
        }

        public void setShow_tel(String show_tel) {
            this.show_tel = show_tel;
        }

        private String name;

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String is_zx;

        public String getIs_zx() {
            return this.is_zx;
        }

        public void setIs_zx(String is_zx) {
            this.is_zx = is_zx;
        }

        private String qr_code;

        public String getQr_code() {
            return this.qr_code;
        }

        public void setQr_code(String qr_code) {
            this.qr_code = qr_code;
        }

        private String upic;

        public String getUpic() {
            return this.upic;
        }

        public void setUpic(String upic) {
            this.upic = upic;
        }

        /**
         * 结束日期
         */
        private String end;

        public String getEnd() {
            return this.end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        /**
         * 是否锁定，y：锁定；n：未锁定
         */
        private String is_lock;

        /**
         * Returns the raw string unchanged, so any value outside the documented pair is passed
         * through as is, and the result is null when unset.
         */
        public String getIs_lock() {
            return this.is_lock;
        }

        public void setIs_lock(String is_lock) {
            this.is_lock = is_lock;
        }

        private String sex;

        public String getSex() {
            return this.sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        private String logo;

        public String getLogo() {
            return this.logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        private String bid4;

        public String getBid4() {
            return this.bid4;
        }

        public void setBid4(String bid4) {
            this.bid4 = bid4;
        }

        private String ad_sign;

        public String getAd_sign() {
            return this.ad_sign;
        }

        public void setAd_sign(String ad_sign) {
            this.ad_sign = ad_sign;
        }

        private String address;

        public String getAddress() {
            return this.address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        private String circle_bg_image;

        public String getCircle_bg_image() {
            return this.circle_bg_image;
        }

        public void setCircle_bg_image(String circle_bg_image) {
            this.circle_bg_image = circle_bg_image;
        }

        private String vid;

        public String getVid() {
            return this.vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        private String qc_url;

        public String getQc_url() {
            return this.qc_url;
        }

        public void setQc_url(String qc_url) {
            this.qc_url = qc_url;
        }

        /**
         * An int defaulting to 0, so a missing count cannot be told apart from a real zero, unlike
         * the String fields, which stay null.
         */
        private int fans;

        public int getFans() {
            return this.fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        private int follows;

        public int getFollows() {
            return this.follows;
        }

        public void setFollows(int follows) {
            this.follows = follows;
        }

        private int friends;

        public int getFriends() {
            return this.friends;
        }

        public void setFriends(int friends) {
            this.friends = friends;
        }

        /**
         * sid is a plain String like vid and mid, and none of the three is derived from another.
         */
        private String sid;

        public String getSid() {
            return this.sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }
    }

    /**
     * Three int counters that all default to 0; the existing sample comment shows the all-zero
     * case.
     */
    public static class SocialInfoDTO {
        /**
         * pv : 0
         * ups : 0
         * likes : 0
         */

        private int pv;

        private int ups;

        /**
         * The likes accessors appear before the field declaration, which Java allows, so this
         * ordering does not change behaviour.
         */
        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        private int likes;

        public int getPv() {
            return pv;
        }

        public void setPv(int pv) {
            this.pv = pv;
        }

        public int getUps() {
            return ups;
        }

        public void setUps(int ups) {
            this.ups = ups;
        }

    }


    /**
     * Holds a single untyped value; the sample comment shows it can be null.
     */
    public static class VisitorInfoDTO {
        /**
         * preserve : null
         */
        private Object preserve;

        /**
         * Returns a plain Object, so callers must test it with instanceof before casting; a wrong
         * cast throws ClassCastException at the call site.
         */
        public Object getPreserve() {
            return preserve;
        }

        public void setPreserve(Object preserve) {
            this.preserve = preserve;
        }
    }




    /**
     * One picture record with four strings. The id is a String even though its documented values
     * are numbers, so the default cases must be matched as the strings "0" and "-1", not as ints.
     */
    public static class PicInfoDTO {

        /**
         * 图片id，上传的图片的id或默认图片id（0：默认图片0；-1：默认图片）
         */
        private String id;
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }

        /**
         * 是否是默认图片，y：是；n：否
         */
        private String isDefault;
        /**
         * A "y"/"n" string rather than a boolean, so callers compare it with equals, and null
         * means the value was never set.
         */
        public String getIsDefault() {
            return isDefault;
        }


        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        /**
         * 图片类型，cardBg：卡片页顶部入库图片
         */
        private String name;
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }

        /**
         * 图片路径
         */
        private String url;
        /**
         * Stored without any check; an empty or relative path is returned exactly as set.
         */
        public String getUrl() {
            return url;
        }
        public void setUrl(String url) {
            this.url = url;
        }

    }
}
