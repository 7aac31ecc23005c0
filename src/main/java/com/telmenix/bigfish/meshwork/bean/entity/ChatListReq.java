/*
 * Request holder whose constructors read stored values through SPUtils using the BaseApps
 * instance. They copy the stored token into token and, in two of the three constructors, the
 * stored id into vid. Paging, type, group, keyword and timestamp fields are set through
 * constructors or setters afterwards. Because every constructor calls BaseApps.getInstance(), that
 * instance must be available before any ChatListReq is built.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.SPUtils;

public class ChatListReq {


    private String vid;
    private String token;
    private String page;
    private String limit;

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    /**
     * lastTimestamp is a primitive long, so it reads 0 until set, while the String fields read
     * null.
     */
    private long lastTimestamp;
    private String type;
    private String ym_code;
    private String group_id;
    private String keywords;

    public ChatListReq() {
        // Reads the stored "TOKEN" and "ID" values once, at construction. A later change to the
        // stored values does not update an existing object.
        setToken(SPUtils.get(BaseApps.getInstance(), "TOKEN"));
        setVid(SPUtils.get(BaseApps.getInstance(), "ID"));
    }

    public ChatListReq(String page) {
        setToken(SPUtils.get(BaseApps.getInstance(), "TOKEN"));
        setVid(SPUtils.get(BaseApps.getInstance(), "ID"));
        this.page = page;
    }

    /**
     * Unlike the other two constructors, this one never sets vid, so vid stays null unless setVid
     * is called.
     */
    public ChatListReq(String page, String type) {
        setToken(SPUtils.get(BaseApps.getInstance(), "TOKEN"));
        this.page = page;
        this.type = type;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getYm_code() {
        return ym_code;
    }

    public void setYm_code(String ym_code) {
        this.ym_code = ym_code;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
