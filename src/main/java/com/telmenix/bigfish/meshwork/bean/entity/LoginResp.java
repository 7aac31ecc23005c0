/*
 * Holds the login reply as a mutable bean. LoginResp wraps a single UserinfoDTO, and every field
 * of both classes is read and written only through its own getter and setter. Nothing is checked
 * or derived, so a missing user block leaves userinfo null and missing numbers read as 0.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

/**
 * Login and user info reply: the user block whose JSON is kept under USER_INFO.
 */
public class LoginResp {
    /**
     * Null until setUserinfo is called, so callers must check it before reading the user's token
     * or id.
     */
    private UserinfoDTO userinfo;

    public UserinfoDTO getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoDTO userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * The signed-in user. check_mode 0 means normal mode.
     */
    public static class UserinfoDTO {
        private int id;
        private String token;
        private String nickname;
        private String avatar;
        private String mobile;
        private String invite_code;
        /**
         * An int defaults to 0, so a reply that omits check_mode reads the same as normal mode.
         */
        private int check_mode;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }

        public int getCheck_mode() {
            return check_mode;
        }

        public void setCheck_mode(int check_mode) {
            this.check_mode = check_mode;
        }
    }
}
