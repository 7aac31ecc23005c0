package com.telmenix.bigfish.staple.share.entity;

/**
 * RxBus event: a WeChat mini-program/pay result code, or SEND_WX_CIRCLE / SEND_WWX_CIRCLE when
 * a share is sent.
 */
public class WxPayBean {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
