package com.telmenix.bigfish.staple.h5.base;

/**
 * Pay result sent back to the page through payResultCallback: status "0" paid, "-3" failed.
 */
public class DoPayBean {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
