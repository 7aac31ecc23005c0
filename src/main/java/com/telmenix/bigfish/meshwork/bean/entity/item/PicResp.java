/*
 * Holds two URL strings behind plain accessors; the fields are declared apart but behave alike.
 */
package com.telmenix.bigfish.meshwork.bean.entity.item;

public class PicResp {
    private String whole_url;

    public String getWhole_url() {
        return whole_url;
    }

    public void setWhole_url(String whole_url) {
        this.whole_url = whole_url;
    }

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
