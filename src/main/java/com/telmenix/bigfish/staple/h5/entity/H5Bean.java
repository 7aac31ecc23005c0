package com.telmenix.bigfish.staple.h5.entity;

/**
 * Page to open in PayH5Activity, passed as JSON in the extra "extraJumpH5"; also sent by the
 * H5 bridge doJumpPage.
 */
public class H5Bean {

    private String url;
    private String title;
    private String des;
    /**
     * 1 hides the share icon in the title bar; 0 (default) shows it.
     */
    private int hideShareIcon;

    public H5Bean() {
    }

    public H5Bean(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getHideShareIcon() {
        return hideShareIcon;
    }

    public void setHideShareIcon(int hideShareIcon) {
        this.hideShareIcon = hideShareIcon;
    }
}
