/*
 * Holds a response made of one Info object and a list of RsListDTO rows, with no logic beyond
 * accessors. Info carries a path string and an int flag, and each row carries ids, a coin amount,
 * an award type and an award name. The sample comment shows rs_list as an empty array, so callers
 * should handle an empty list as well as null when nothing was set.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

public class StealResp {
    /**
     * info : {"open_url":"/pages/steal/steal?a_mid=0","is_role":0}
     * rs_list : []
     */

    private Info info;
    /**
     * Null until set, and separate from the empty-list case, so both must be checked before
     * iterating.
     */
    private List<RsListDTO> rs_list;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public List<RsListDTO> getRs_list() {
        return rs_list;
    }

    public void setRs_list(List<RsListDTO> rs_list) {
        this.rs_list = rs_list;
    }

    public static class Info {
        /**
         * open_url : /pages/steal/steal?a_mid=0
         * is_role : 0
         */

        private String open_url;
        /**
         * An int defaulting to 0, which is also the value in the sample, so an unset value and a
         * sent zero look the same.
         */
        private int is_role;

        public String getOpen_url() {
            return open_url;
        }

        /**
         * The path is stored as one string, query included; nothing here parses or splits it.
         */
        public void setOpen_url(String open_url) {
            this.open_url = open_url;
        }

        public int getIs_role() {
            return is_role;
        }

        public void setIs_role(int is_role) {
            this.is_role = is_role;
        }
    }

    public static class RsListDTO {
        /**
         * id : 1
         * user_id : 2
         * coin : 3.0000
         * award_type : 1
         * award_name : aaa
         */

        private int id;
        private int user_id;
        /**
         * The amount is a String such as "3.0000", so Integer.parseInt would throw
         * NumberFormatException on it, while new BigDecimal("3.0000") keeps the scale of 4.
         */
        private String coin;
        /**
         * award_type and award_name are stored independently, and no mapping between them is
         * enforced.
         */
        private int award_type;
        private String award_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public int getAward_type() {
            return award_type;
        }

        public void setAward_type(int award_type) {
            this.award_type = award_type;
        }

        public String getAward_name() {
            return award_name;
        }

        public void setAward_name(String award_name) {
            this.award_name = award_name;
        }
    }
}
