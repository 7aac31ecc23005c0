package com.telmenix.bigfish.staple.h5.entity;

/**
 * Data of the H5 bridge setH5Article; isH5Article 1 marks the page as an audio article.
 */
public class H5ArticleBean {

    private int isH5Article;

    public int getIsH5Article() {
        return isH5Article;
    }

    public void setIsH5Article(int isH5Article) {
        this.isH5Article = isH5Article;
    }
}
