/*
 * Carries a page index and a page size as two mutable ints; the constructor sets both, and nothing
 * checks their range, so zero or negative values pass through unchanged.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

/**
 * Paging of the coin log request.
 */
public class TaskLogReq {
    private int page;
    private int limit;

    public TaskLogReq(int page, int limit) {
        this.page = page;
        this.limit = limit;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
