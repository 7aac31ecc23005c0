package com.telmenix.bigfish.staple.h5.base;

/**
 * Data of the H5 bridge setImageInfo: error "1" means url holds the image to save.
 */
public class PicImageBean {

    private String error;
    private String url;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
