package com.telmenix.bigfish.staple.h5.base;

/**
 * Data of the H5 bridge setImDownload: file to download; type "1" is an image (the only type saved).
 */
public class PicVideoBean {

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
