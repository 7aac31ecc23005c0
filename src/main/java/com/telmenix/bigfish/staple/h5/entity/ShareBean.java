package com.telmenix.bigfish.staple.h5.entity;

/**
 * Share data the page sets through the H5 bridges setShareDefault / setTitleDefault.
 */
public class ShareBean {

    private String title;
    private String des;
    private String img;
    private String url;
    /**
     * Link used for the community post instead of url when present.
     */
    private String appUrl;
    /**
     * Ready community-post JSON; when empty the app builds one from the fields above.
     */
    private String content;
    /**
     * Share type: 0 web page, 1 image.
     */
    private int type;
    /**
     * 1 keeps this as the page's share data; 1 in callShareDialog opens the share dialog now.
     */
    private int shareRefresh;
    private int callShareDialog;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShareRefresh() {
        return shareRefresh;
    }

    public void setShareRefresh(int shareRefresh) {
        this.shareRefresh = shareRefresh;
    }

    public int getCallShareDialog() {
        return callShareDialog;
    }

    public void setCallShareDialog(int callShareDialog) {
        this.callShareDialog = callShareDialog;
    }
}
