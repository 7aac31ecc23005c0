package com.telmenix.bigfish.staple.h5.entity;

/**
 * Data of the H5 bridges carrying one link (pay, browser, refresh); type names the pay channel,
 * e.g. "alipay".
 */
public class UrlBean {

    private String url;
    private String type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
