/*
 * Collects the query values for one request of the local page: location, chosen province and city,
 * paging, category and keyword. The text fields are null until set, while page, limit and
 * category_id are ints that read as 0, so a caller who never sets them holds 0 rather than an
 * absent value. Values are stored as given, with no checks on range or format.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

/**
 * Query of the local page (/app/fish/index/index). LocalHttp leaves out empty text fields.
 */
public class LocalHomeReq {
    /**
     * Coordinates are kept as text, not numbers; no format check is made.
     */
    private String lat;
    private String lgt;
    /**
     * Province and city each carry an id and a name as text; nothing ties an id to its name.
     */
    private String province_id;
    private String province_name;
    private String city_id;
    private String city_name;
    /**
     * No range check; 0 and negative numbers are stored as given.
     */
    private int page;
    private int limit;
    /**
     * Plain int, so an unset category reads as 0.
     */
    private int category_id;
    /**
     * Null until set; an empty string is stored as given.
     */
    private String keyword;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLgt() {
        return lgt;
    }

    public void setLgt(String lgt) {
        this.lgt = lgt;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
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

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
