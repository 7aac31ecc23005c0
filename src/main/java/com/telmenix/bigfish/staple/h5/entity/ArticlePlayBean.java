package com.telmenix.bigfish.staple.h5.entity;

/**
 * Article audio sent by the H5 bridge doArticlePlay and kept in pref ARTICLE_PLAY.
 */
public class ArticlePlayBean {

    private String url;
    private String title;
    private String cover;
    /**
     * 1 play/continue, 2 pause, 3 closed, 4 start, 5 finished.
     */
    private int status;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
