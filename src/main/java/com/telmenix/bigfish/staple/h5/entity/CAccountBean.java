package com.telmenix.bigfish.staple.h5.entity;

/**
 * Reply to the H5 bridge getAccountStatus: status "1" when the account changed since the last
 * query, else "0".
 */
public class CAccountBean {

    private String status;

    public CAccountBean(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
