package com.telmenix.bigfish.staple.share.entity;

/**
 * RxBus event with the result of a WeChat auth: the auth code and whether it succeeded.
 */
public class WxCodeBean {

    private String code;
    private boolean success;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
