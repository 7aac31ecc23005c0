/*
 * Holds a set of display and article values as plain mutable properties, with no validation,
 * conversion or derived state. Each getter returns its field unchanged and each setter overwrites
 * it. Nothing ties the fields together, so callers may set any subset in any order. Fields never
 * set read back as null for Strings and 0 for ints.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

public class HelperResp {
    /**
     * The four article_* String fields here are independent of the article_id group below. A null
     * from any of them means its setter was never called or was passed null, since no default is
     * assigned.
     */
    private String article_top_img;
    private String article_bg_img;
    private String article_text_color;
    private String article_btn_img;

    /**
     * is_show, open_type and article_dialog_type are ints rather than booleans or enums, so any
     * int is stored as given. An unset one reads as 0, which cannot be told apart from an explicit
     * 0.
     */
    private int is_show;
    private int open_type;
    /**
     * link is kept as a raw String; nothing here checks its form or relates it to open_type.
     */
    private String link;

    private int article_dialog_type;
    private int article_id;
    private String article_title;
    private String article_cover;
    private String article_content;


    public String getArticle_top_img() {
        return article_top_img;
    }

    public void setArticle_top_img(String article_top_img) {
        this.article_top_img = article_top_img;
    }

    public String getArticle_bg_img() {
        return article_bg_img;
    }

    public void setArticle_bg_img(String article_bg_img) {
        this.article_bg_img = article_bg_img;
    }

    public String getArticle_text_color() {
        return article_text_color;
    }

    public void setArticle_text_color(String article_text_color) {
        this.article_text_color = article_text_color;
    }

    public String getArticle_btn_img() {
        return article_btn_img;
    }

    public void setArticle_btn_img(String article_btn_img) {
        this.article_btn_img = article_btn_img;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public int getOpen_type() {
        return open_type;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getArticle_dialog_type() {
        return article_dialog_type;
    }

    public void setArticle_dialog_type(int article_dialog_type) {
        this.article_dialog_type = article_dialog_type;
    }

    public int getArticle_id() {
        return article_id;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public String getArticle_title() {
        return article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public String getArticle_cover() {
        return article_cover;
    }

    public void setArticle_cover(String article_cover) {
        this.article_cover = article_cover;
    }

    public String getArticle_content() {
        return article_content;
    }

    public void setArticle_content(String article_content) {
        this.article_content = article_content;
    }
}
