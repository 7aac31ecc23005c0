/*
 * Carries two independent lists from one shop reply: first-level categories and a page of
 * products. Each category item has a client-side select flag that begins false, so a caller that
 * wants a category highlighted on first display must set it itself. Products hold prices and coin
 * as text, so any arithmetic or comparison on them needs a parse first, and image is a list so one
 * product can carry several pictures.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

/**
 * Shop categories and one page of their products (/app/normal/Category/getCategory).
 */
public class CategoryBean {
    /**
     * Both lists stay null when their keys are absent; the underscore names follow the reply keys.
     */
    private List<CategoryListBean> category_list;
    private List<UListBean> u_list;

    public List<CategoryListBean> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(List<CategoryListBean> category_list) {
        this.category_list = category_list;
    }

    public List<UListBean> getU_list() {
        return u_list;
    }

    public void setU_list(List<UListBean> u_list) {
        this.u_list = u_list;
    }

    /**
     * A first-level category. select is the client's highlight flag.
     */
    public static class CategoryListBean {
        /**
         * cid is a String, so category ids must be compared with equals, not ==.
         */
        private String cid;
        private String title;
        private boolean select;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * One product. Prices and coin are display text; image holds the picture URLs.
     */
    public static class UListBean {
        private String title;
        /**
         * image may be null or empty, so code taking the first picture should check the size
         * before get(0).
         */
        private List<String> image;
        private String price;
        /**
         * discount_price sits beside price as separate text; nothing here checks that it is
         * present or lower.
         */
        private String discount_price;
        private String coin;
        private String open_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getImage() {
            return image;
        }

        public void setImage(List<String> image) {
            this.image = image;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getOpen_url() {
            return open_url;
        }

        public void setOpen_url(String open_url) {
            this.open_url = open_url;
        }
    }
}
