/*
 * Holds one response of the local page: the current city name, the category tabs, one page of
 * stores in list, and the province and city tree for the picker. The picker tree has two levels, a
 * CityListDTO province that owns a list of ChildrenDTO cities, and only the province level carries
 * a choose flag. Stores keep delivery, distance and times as text and their kind as an int type,
 * with no checks on any of them. All lists are null until set, and the getters return the stored
 * references, so toggling choose flags on returned objects changes this response.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

/**
 * Local page (/app/fish/index/index): city, categories, the city picker data and one page of
 * stores.
 */
public class LocalHomeResp {
    /**
     * Plain text name; nothing ties it to an id in city_list.
     */
    private String city_name;
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<CategoryDTO> category;
    private List<ListDTO> list;
    private List<CityListDTO> city_list;

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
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

    public List<CityListDTO> getCity_list() {
        return city_list;
    }

    public void setCity_list(List<CityListDTO> city_list) {
        this.city_list = city_list;
    }

    /**
     * One category tab. choose is the client's selection flag.
     */
    public static class CategoryDTO {
        private int id;
        private String name;
        /**
         * Extra text per category, separate from name; null until set.
         */
        private String info;
        /**
         * Defaults to false; nothing here keeps only one category marked.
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

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }

    /**
     * One store. type 1 is a local store, 2 a store in another city.
     */
    public static class ListDTO {
        private int id;
        /**
         * No validation: values other than 1 and 2 are stored as given, and an unset type reads as
         * 0.
         */
        private int type;
        private String store_name;
        private String store_logo;
        private String store_category_name;
        /**
         * Delivery, distance and arrival are display strings; nothing here parses units or numbers
         * out of them.
         */
        private String delivery;
        /**
         * Opening times are separate strings with no format check.
         */
        private String business_begin_time;
        private String business_end_time;
        private String full_address;
        private String distance;
        private String arrival;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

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

        public String getStore_category_name() {
            return store_category_name;
        }

        public void setStore_category_name(String store_category_name) {
            this.store_category_name = store_category_name;
        }

        public String getDelivery() {
            return delivery;
        }

        public void setDelivery(String delivery) {
            this.delivery = delivery;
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

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getArrival() {
            return arrival;
        }

        public void setArrival(String arrival) {
            this.arrival = arrival;
        }
    }

    /**
     * One province with its cities. choose is the client's selection flag.
     */
    public static class CityListDTO {
        private int id;
        private String name;
        /**
         * Only provinces carry this flag; ChildrenDTO has none, so a chosen city can't be marked
         * on the city objects themselves.
         */
        private boolean choose;
        /**
         * Null until set; readers must handle both a null list and an empty one.
         */
        private List<ChildrenDTO> children;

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

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public List<ChildrenDTO> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenDTO> children) {
            this.children = children;
        }

        /**
         * One city.
         */
        public static class ChildrenDTO {
            /**
             * Plain int, so a city without an id reads as 0.
             */
            private int id;
            private String name;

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
        }
    }
}
