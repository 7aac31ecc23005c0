/*
 * Holds the four text fields of a share query, each null until its setter is called. No field is
 * checked or trimmed, so an empty string is stored exactly as given.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

/**
 * Share info query (/app/user/user/share). NormalHttp.doShare leaves out empty fields.
 */
public class ShareReq {
    /**
     * Each field is independent; setting one never touches the others.
     */
    private String type;
    private String suffix;
    private String title;
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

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
}
