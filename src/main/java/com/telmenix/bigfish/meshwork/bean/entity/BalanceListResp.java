/*
 * Holds rs_list, a list of RsListDTO rows. Each row is a flat record of an amount, a time, type
 * codes, and status codes with matching text descriptions. Every accessor just reads or writes one
 * field, and nothing checks that a status code agrees with its description.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

public class BalanceListResp {

    private List<RsListDTO> rs_list;

    public List<RsListDTO> getRs_list() {
        return rs_list;
    }

    public void setRs_list(List<RsListDTO> rs_list) {
        this.rs_list = rs_list;
    }

    public static class RsListDTO {
        /**
         * add_time is a long, so values beyond the int range fit without overflow.
         */
        private long add_time;
        /**
         * money is kept as a String, so no floating-point rounding happens here. Callers must
         * parse it before doing arithmetic.
         */
        private String money;
        private int type;
        private int from_type;
        /**
         * audit_status and payment_status are separate int codes, each with its own description
         * string. An unset code reads as 0 and an unset description as null.
         */
        private int audit_status;
        private String audit_description;
        private String apply_description;
        private int payment_status;
        private String payment_description;

        public String getApply_description() {
            return apply_description;
        }

        public void setApply_description(String apply_description) {
            this.apply_description = apply_description;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public int getFrom_type() {
            return from_type;
        }

        public void setFrom_type(int from_type) {
            this.from_type = from_type;
        }

        public int getAudit_status() {
            return audit_status;
        }

        public void setAudit_status(int audit_status) {
            this.audit_status = audit_status;
        }

        public String getAudit_description() {
            return audit_description;
        }

        public void setAudit_description(String audit_description) {
            this.audit_description = audit_description;
        }

        public int getPayment_status() {
            return payment_status;
        }

        public void setPayment_status(int payment_status) {
            this.payment_status = payment_status;
        }

        public String getPayment_description() {
            return payment_description;
        }

        public void setPayment_description(String payment_description) {
            this.payment_description = payment_description;
        }
    }
}
