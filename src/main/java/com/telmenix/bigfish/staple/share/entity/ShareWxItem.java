package com.telmenix.bigfish.staple.share.entity;

import android.graphics.Bitmap;

/**
 * What to share: from the server (share_info, share replies) or built by the app.
 */
public class ShareWxItem {

    private String title;
    private String content;
    private String image;
    private String url;
    /**
     * Full link copied to the clipboard and used as text for text shares.
     */
    private String shareWholeUrl;
    /**
     * 0 web page, 1 image, anything else text.
     */
    private int shareType;
    /**
     * WeChat scene: 0 chat session, otherwise timeline.
     */
    private int type;
    private String transaction;
    private int from;
    /**
     * Thumbnail or image loaded at share time; transient so it never goes into JSON.
     */
    private transient Bitmap bitmap;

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

    public String getShareWholeUrl() {
        return shareWholeUrl;
    }

    public void setShareWholeUrl(String shareWholeUrl) {
        this.shareWholeUrl = shareWholeUrl;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
