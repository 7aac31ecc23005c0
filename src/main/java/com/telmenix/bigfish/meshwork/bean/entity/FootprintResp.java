/*
 * Holds one page of visited-page rows in a list; each row is six strings with no derived values.
 * The list reference passed to setList is kept, not copied.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

/**
 * One page of the user's footprints (/app/user/user/footprint).
 */
public class FootprintResp {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * One visited page. source "product" rows also show price.
     */
    public static class ListDTO {
        private String title;
        /**
         * source and price are independent fields; nothing here clears price on rows of other
         * sources.
         */
        private String source;
        private String price;
        private String image;
        /**
         * add_date is text, so ordering rows by it needs parsing; the list keeps the order the
         * reply gave.
         */
        private String add_date;
        /**
         * url is the row's link text and may be null when the reply omits it.
         */
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getAdd_date() {
            return add_date;
        }

        public void setAdd_date(String add_date) {
            this.add_date = add_date;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
