/*
 * Wraps the store detail response in one info object, so when info is null every value is out of
 * reach and callers must check getInfo for null first. InfoDTO keeps all its values as strings,
 * including opening times, phone and coordinates, and does no parsing. Splitting the phone string
 * or turning lat and lgt into numbers is left to the code that reads them. Getters and setters are
 * plain, and the info field is null until set.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

/**
 * Store detail (/app/fish/index/shopDetail and drugDetail). phone may hold several numbers
 * separated by commas.
 */
public class LShopDrugDetailResp {
    private InfoDTO info;

    public InfoDTO getInfo() {
        return info;
    }

    public void setInfo(InfoDTO info) {
        this.info = info;
    }

    /**
     * Store data. lat and lgt are the coordinates as text.
     */
    public static class InfoDTO {
        /**
         * Name, logo and background image are text stored as given, each null until set.
         */
        private String store_name;
        private String store_logo;
        private String bg_image;
        /**
         * Begin and end times are separate strings; nothing here checks their format or that the
         * end comes after the begin.
         */
        private String business_begin_time;
        private String business_end_time;
        /**
         * Free text address, stored as given.
         */
        private String full_address;
        /**
         * Held as one string; this class does not split it.
         */
        private String phone;
        /**
         * Free text stored as given; null until set.
         */
        private String arrival;
        /**
         * Text, not a number: parsing it with Double.parseDouble throws NumberFormatException on
         * empty or malformed text and NullPointerException on null, so readers must handle both
         * cases.
         */
        private String lat;
        private String lgt;

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_logo() {
            return store_logo;
        }

        public void setStore_logo(String store_logo) {
            this.store_logo = store_logo;
        }

        public String getBg_image() {
            return bg_image;
        }

        public void setBg_image(String bg_image) {
            this.bg_image = bg_image;
        }

        public String getBusiness_begin_time() {
            return business_begin_time;
        }

        public void setBusiness_begin_time(String business_begin_time) {
            this.business_begin_time = business_begin_time;
        }

        public String getBusiness_end_time() {
            return business_end_time;
        }

        public void setBusiness_end_time(String business_end_time) {
            this.business_end_time = business_end_time;
        }

        public String getFull_address() {
            return full_address;
        }

        public void setFull_address(String full_address) {
            this.full_address = full_address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getArrival() {
            return arrival;
        }

        public void setArrival(String arrival) {
            this.arrival = arrival;
        }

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
    }
}
