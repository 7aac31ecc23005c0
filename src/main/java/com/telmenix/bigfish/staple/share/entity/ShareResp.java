package com.telmenix.bigfish.staple.share.entity;

/**
 * Data of the H5 bridge shareDefault; callShareDialog 1 opens the share dialog at once.
 */
public class ShareResp {

    private String title;
    private String content;
    private String image;
    private String url;
    private int callShareDialog;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCallShareDialog() {
        return callShareDialog;
    }

    public void setCallShareDialog(int callShareDialog) {
        this.callShareDialog = callShareDialog;
    }
}
