/*
 * Holds an int flag, a content string and a sign_url string for one response, through plain
 * getters and setters.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

public class H5SignResp {


    /**
     * 0 when it was never set; no other value is checked.
     */
    private int is_show;
    private String content;
    private String sign_url;

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public String getSign_url() {
        return sign_url;
    }

    public void setSign_url(String sign_url) {
        this.sign_url = sign_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
