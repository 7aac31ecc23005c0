/*
 * Wraps one AuthReq object in rs_info, which is null until set.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

public class AuthHistoryResp {

    private AuthReq rs_info;

    public AuthReq getRs_info() {
        return rs_info;
    }

    public void setRs_info(AuthReq rs_info) {
        this.rs_info = rs_info;
    }
}
