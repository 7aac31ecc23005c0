package com.telmenix.bigfish.staple.h5.base;

/**
 * Long-press data: image to save, link found in it, and "1" flags; from the H5 bridges
 * setLongTouchData / setNativeLongTouch or built from the WebView hit test.
 */
public class LongTouchBean {

    private String image;
    private String codeUrl;
    /**
     * "1" when the page allows the save / recognise menu.
     */
    private String isSupport;
    /**
     * "1" keeps the native long-press handling on; anything else turns it off.
     */
    private String code;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }

    public String getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(String isSupport) {
        this.isSupport = isSupport;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
