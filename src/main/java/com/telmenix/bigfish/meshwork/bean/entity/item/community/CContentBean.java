package com.telmenix.bigfish.meshwork.bean.entity.item.community;

import java.util.ArrayList;

/**
 * Content of a community post, stored as a JSON string in the post's content field. type 103 and
 * 105 are link cards (cover, title, url), 104 an image post (imgs), 106 a forwarded post (id).
 */
public class CContentBean {
    private int type;
    private String id;
    private String title;
    private String des;
    private String cover;
    private String url;
    private ArrayList<String> imgs;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }
}
