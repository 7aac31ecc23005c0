/*
 * Groups one response's user profile, several H5TypeUrl lists, learning-history entries and
 * benefit entries into a plain mutable holder. The outer class holds references to three nested
 * types: UserinfoDTO, which itself holds a NextDTO, plus LearnHistory and BenefitDTO. All of them
 * consist of fields with direct getters and setters. No method computes or checks anything and no
 * field depends on another, so setters can be called in any order and any part can be left unset.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import com.telmenix.bigfish.staple.h5.entity.H5TypeUrl;

import java.util.List;

public class MHomeResp {

    /**
     * userinfo and every list start as null. A caller reaching into getUserinfo().getNext() must
     * check both levels, since either may never have been set.
     */
    private UserinfoDTO userinfo;
    private String qrcode;
    private String rule_image;
    /**
     * The four List<H5TypeUrl> fields share an element type but are independent: setting one never
     * fills or clears another. Each getter returns the stored reference, so edits made through it
     * change this object.
     */
    private List<H5TypeUrl> list_menu;
    private List<H5TypeUrl> order_menu;
    private List<H5TypeUrl> banner;
    private List<H5TypeUrl> extra_menu;
    private List<LearnHistory> learn_history;
    private List<BenefitDTO> benefit;
    /**
     * is_order_show is an int, not a boolean, so any value is stored as given and an unset one
     * reads as 0. Nothing here ties it to order_menu.
     */
    private int is_order_show;
    private String teacher_qrcode;

    public int getIs_order_show() {
        return is_order_show;
    }

    public void setIs_order_show(int is_order_show) {
        this.is_order_show = is_order_show;
    }

    public String getTeacher_qrcode() {
        return teacher_qrcode;
    }

    public void setTeacher_qrcode(String teacher_qrcode) {
        this.teacher_qrcode = teacher_qrcode;
    }

    public UserinfoDTO getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoDTO userinfo) {
        this.userinfo = userinfo;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getRule_image() {
        return rule_image;
    }

    public void setRule_image(String rule_image) {
        this.rule_image = rule_image;
    }

    public List<H5TypeUrl> getList_menu() {
        return list_menu;
    }

    public void setList_menu(List<H5TypeUrl> list_menu) {
        this.list_menu = list_menu;
    }

    public List<H5TypeUrl> getOrder_menu() {
        return order_menu;
    }

    public void setOrder_menu(List<H5TypeUrl> order_menu) {
        this.order_menu = order_menu;
    }

    public List<H5TypeUrl> getBanner() {
        return banner;
    }

    public void setBanner(List<H5TypeUrl> banner) {
        this.banner = banner;
    }

    public List<H5TypeUrl> getExtra_menu() {
        return extra_menu;
    }

    public void setExtra_menu(List<H5TypeUrl> extra_menu) {
        this.extra_menu = extra_menu;
    }

    public List<LearnHistory> getLearn_history() {
        return learn_history;
    }

    public void setLearn_history(List<LearnHistory> learn_history) {
        this.learn_history = learn_history;
    }

    public List<BenefitDTO> getBenefit() {
        return benefit;
    }

    public void setBenefit(List<BenefitDTO> benefit) {
        this.benefit = benefit;
    }

    public static class UserinfoDTO {
        private int id;
        private String avatar;
        private String nickname;
        private String mobile;
        /**
         * is_role, is_expire, is_sub and has_password are ints stored as given, with no range
         * check. An unset one reads as 0, the same as an explicit 0.
         */
        private int is_role;
        /**
         * role_rate is a double, and NextDTO.rate is a separate double. No code relates, rounds or
         * formats either one, so display precision is up to the caller.
         */
        private double role_rate;
        private NextDTO next;
        private int is_expire;
        /**
         * lock_time is a String, so no date parsing or comparison happens here.
         */
        private String lock_time;
        private int count_footprint;
        /**
         * coin, money and today_money are Strings rather than numbers, so they are stored exactly
         * as received with no parsing or arithmetic. A caller summing them must parse each one and
         * handle null or non-numeric text.
         */
        private String coin;
        private String coin_url;
        private int is_sub;
        private int hl_level;
        private String money;
        private String today_money;
        private int has_password;
        private String invite_code;
        private String benefit_url;
        /**
         * role_url_type sits beside role_url, but nothing in this class reads one to pick or check
         * the other; both are set independently.
         */
        private int role_url_type;
        private String role_url;
        private String order_url;
        private String open_url;

        public int getRole_url_type() {
            return role_url_type;
        }

        public void setRole_url_type(int role_url_type) {
            this.role_url_type = role_url_type;
        }

        public String getCoin_url() {
            return coin_url;
        }

        public void setCoin_url(String coin_url) {
            this.coin_url = coin_url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getIs_role() {
            return is_role;
        }

        public void setIs_role(int is_role) {
            this.is_role = is_role;
        }

        public double getRole_rate() {
            return role_rate;
        }

        public void setRole_rate(double role_rate) {
            this.role_rate = role_rate;
        }

        public NextDTO getNext() {
            return next;
        }

        public void setNext(NextDTO next) {
            this.next = next;
        }

        public int getIs_expire() {
            return is_expire;
        }

        public void setIs_expire(int is_expire) {
            this.is_expire = is_expire;
        }

        public String getLock_time() {
            return lock_time;
        }

        public void setLock_time(String lock_time) {
            this.lock_time = lock_time;
        }

        public int getCount_footprint() {
            return count_footprint;
        }

        public void setCount_footprint(int count_footprint) {
            this.count_footprint = count_footprint;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public int getIs_sub() {
            return is_sub;
        }

        public void setIs_sub(int is_sub) {
            this.is_sub = is_sub;
        }

        public int getHl_level() {
            return hl_level;
        }

        public void setHl_level(int hl_level) {
            this.hl_level = hl_level;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getToday_money() {
            return today_money;
        }

        public void setToday_money(String today_money) {
            this.today_money = today_money;
        }

        public int getHas_password() {
            return has_password;
        }

        public void setHas_password(int has_password) {
            this.has_password = has_password;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }

        public String getBenefit_url() {
            return benefit_url;
        }

        public void setBenefit_url(String benefit_url) {
            this.benefit_url = benefit_url;
        }

        public String getRole_url() {
            return role_url;
        }

        public void setRole_url(String role_url) {
            this.role_url = role_url;
        }

        public String getOrder_url() {
            return order_url;
        }

        public void setOrder_url(String order_url) {
            this.order_url = order_url;
        }

        public String getOpen_url() {
            return open_url;
        }

        public void setOpen_url(String open_url) {
            this.open_url = open_url;
        }

        /**
         * NextDTO is reachable only through UserinfoDTO's next field and holds a name, an int role
         * and a double rate with plain accessors.
         */
        public static class NextDTO {
            private String name;
            private int role;
            private double rate;

            public int getRole() {
                return role;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getRate() {
                return rate;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }
        }
    }

    /**
     * LearnHistory pairs a title and url with two chapter counts. No method compares up_chapters
     * with study_chapters or derives progress, so a ratio such as 3 of 10 must be computed by the
     * caller, who must also guard against a count of 0.
     */
    public static class LearnHistory {
        private String title;
        private String url;
        private int up_chapters;
        private int study_chapters;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getUp_chapters() {
            return up_chapters;
        }

        public void setUp_chapters(int up_chapters) {
            this.up_chapters = up_chapters;
        }

        public int getStudy_chapters() {
            return study_chapters;
        }

        public void setStudy_chapters(int study_chapters) {
            this.study_chapters = study_chapters;
        }
    }

    /**
     * BenefitDTO holds an int type beside an image and an open_url. The type is neither checked
     * nor mapped here, so an unset type reads as 0.
     */
    public static class BenefitDTO {
        private int type;
        private String image;
        private String open_url;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getOpen_url() {
            return open_url;
        }

        public void setOpen_url(String open_url) {
            this.open_url = open_url;
        }
    }
}
