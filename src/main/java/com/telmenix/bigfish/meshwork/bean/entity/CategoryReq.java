/*
 * Holds the paging values page and limit plus two optional filters, cid and two_cid, all as
 * Strings. Four constructors set progressively more of these fields. Any field a constructor skips
 * stays null until its setter is called.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

public class CategoryReq {
    private String page;
    private String limit;
    private String cid;
    private String two_cid;

    /**
     * The no-arg constructor leaves all four fields null.
     */
    public CategoryReq() {
    }

    /**
     * Sets only page and limit. For example, new CategoryReq("1", "20") leaves both cid and
     * two_cid null.
     */
    public CategoryReq(String page, String limit) {
        this.page = page;
        this.limit = limit;

    }

    public CategoryReq(String page, String limit, String cid) {
        this.page = page;
        this.limit = limit;

        this.cid = cid;

    }

    public CategoryReq(String page, String limit, String cid, String two_cid) {
        this.page = page;
        this.limit = limit;
        this.cid = cid;
        this.two_cid = two_cid;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTwo_cid() {
        return two_cid;
    }

    public void setTwo_cid(String two_cid) {
        this.two_cid = two_cid;
    }

}
