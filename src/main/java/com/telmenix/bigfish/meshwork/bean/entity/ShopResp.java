/*
 * Describes the shop page as three independent lists (banners, categories and products), each with
 * its own nested type. Nothing in these classes links the lists; a product carries no category id.
 * All members are plain getters and setters, and each list is returned as stored and is null when
 * absent.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

/**
 * Shop page (/app/normal/product/list): banners, categories and one page of products.
 */
public class ShopResp {
    /**
     * Null if the reply has no banners. An empty list and null both mean nothing to show, but they
     * must be told apart before calling size().
     */
    private List<BannerDTO> banner;
    private List<CategoryDTO> category;
    /**
     * Holds only one page of products. The class keeps no page number or total, so a caller that
     * loads more pages must track that itself.
     */
    private List<ListDTO> list;

    public List<BannerDTO> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerDTO> banner) {
        this.banner = banner;
    }

    public List<CategoryDTO> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryDTO> category) {
        this.category = category;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * One banner. target is the link and open_type how to open it.
     */
    public static class BannerDTO {
        private String image;
        private String title;
        /**
         * target and open_type are both Strings with no fixed set of values here, so a new
         * open_type value needs no change to this class.
         */
        private String target;
        private String open_type;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getOpen_type() {
            return open_type;
        }

        public void setOpen_type(String open_type) {
            this.open_type = open_type;
        }
    }

    /**
     * One category. id 0 entries open url; choose is the client's flag.
     */
    public static class CategoryDTO {
        /**
         * An int defaults to 0, so a category whose id is missing from the reply looks the same as
         * an entry that opens url.
         */
        private int id;
        private String name;
        private String image;
        private String url;
        /**
         * Starts false for every category. Setting it on one entry does not clear the others, so
         * the caller must keep a single highlighted entry itself.
         */
        private boolean choose;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }

    /**
     * One product. Prices, counts and percent are display text.
     */
    public static class ListDTO {
        private String title;
        private String image;
        private String open_url;
        /**
         * A String, so comparing or subtracting prices needs parsing first. For example, "12.50"
         * must go through Double.parseDouble or new BigDecimal before coupon_price can be taken
         * from it.
         */
        private String price;
        private String market_price;
        private String coupon_price;
        /**
         * Also text. A value that is not a plain number would make Integer.parseInt throw
         * NumberFormatException, so it should be treated as display text.
         */
        private String sold_count;
        private String percent;
        private String commission;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getOpen_url() {
            return open_url;
        }

        public void setOpen_url(String open_url) {
            this.open_url = open_url;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getSold_count() {
            return sold_count;
        }

        public void setSold_count(String sold_count) {
            this.sold_count = sold_count;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }
    }
}
