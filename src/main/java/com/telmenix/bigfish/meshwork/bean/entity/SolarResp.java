/*
 * Groups solar terms in two list levels: the reply holds seasons as ListDTOX entries, and each
 * season holds its terms as ListDTO entries. Both levels name their field list, so getList() on
 * the reply and getList() on a season return different element types. This ListDTO is not the
 * ShopResp type of the same simple name.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

/**
 * Solar terms grouped by season (/app/normal/constitution/solar).
 */
public class SolarResp {
    private List<ListDTOX> list;

    public List<ListDTOX> getList() {
        return list;
    }

    public void setList(List<ListDTOX> list) {
        this.list = list;
    }

    /**
     * One season with its solar terms.
     */
    public static class ListDTOX {
        private String name;
        private List<ListDTO> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * One solar term. cate_id 1 to 4 picks the season colour.
         */
        public static class ListDTO {
            private int id;
            /**
             * Defaults to 0 when absent, which falls outside the 1 to 4 range, so a caller mapping
             * it to a colour needs a fallback for that case.
             */
            private int cate_id;
            private String title;
            /**
             * Kept as text; nothing here parses it into a date.
             */
            private String time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCate_id() {
                return cate_id;
            }

            public void setCate_id(int cate_id) {
                this.cate_id = cate_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
