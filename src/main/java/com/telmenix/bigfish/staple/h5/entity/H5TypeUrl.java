package com.telmenix.bigfish.staple.h5.entity;

/**
 * Menu, banner or jump entry from the server or the H5 bridge doJump. open_type is "app",
 * "webview" or "develop"; for "app" open_url names a screen or tab.
 */
public class H5TypeUrl {

    private int id;
    private String name;
    private String image;
    private String open_type;
    private String open_url;
    /**
     * Body-type key stored in BODY_SPECIAL for the food, medical, solar and acupoint screens.
     */
    private String body;
    /**
     * Badge counts: marks on the mine grid, count on the top icons.
     */
    private int marks;
    private int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOpen_type() {
        return open_type;
    }

    public void setOpen_type(String open_type) {
        this.open_type = open_type;
    }

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getMarks() {
        return marks;
    }

    public void setMarks(int marks) {
        this.marks = marks;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
