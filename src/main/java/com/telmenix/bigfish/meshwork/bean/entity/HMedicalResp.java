/*
 * Groups the body filters, the symptom filters and one page of recipe rows of the medicated diet
 * page into three lists, each with its own nested element type. The two filter types carry a
 * mutable choose flag, so code that marks a selection writes straight into these objects. The list
 * fields are null until set, and the getters return the stored references rather than copies.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

/**
 * Medicated diet page (/app/normal/constitution/eat, source 2): body and symptom filters and one
 * page of recipes.
 */
public class HMedicalResp {
    /**
     * Ids here and in symp_list are plain ints, so an entry without an id reads as 0.
     */
    private List<BodysDTO> bodys;
    private List<SympListDTO> symp_list;
    private List<ListDTO> list;

    public List<BodysDTO> getBodys() {
        return bodys;
    }

    public void setBodys(List<BodysDTO> bodys) {
        this.bodys = bodys;
    }

    public List<SympListDTO> getSymp_list() {
        return symp_list;
    }

    public void setSymp_list(List<SympListDTO> symp_list) {
        this.symp_list = symp_list;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * One body filter. choose is the client's selection flag.
     */
    public static class BodysDTO {
        private int id;
        private String name;
        /**
         * Image location as text; no format check is made.
         */
        private String back_img;
        /**
         * Defaults to false; setChoose is the only method that changes it, and no rule here limits
         * how many entries are marked.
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

        public String getBack_img() {
            return back_img;
        }

        public void setBack_img(String back_img) {
            this.back_img = back_img;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }

    /**
     * One symptom filter. choose is the client's selection flag.
     */
    public static class SympListDTO {
        private int id;
        private String title;
        private String icon;
        /**
         * Follows the same rule as BodysDTO.choose: false until set, so nothing is preselected by
         * default.
         */
        private boolean choose;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }

    /**
     * One recipe row.
     */
    public static class ListDTO {
        /**
         * Plain int with no range check; an unset id reads as 0.
         */
        private int id;
        private String title;
        /**
         * Free text stored as given; null until set.
         */
        private String efficacy;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getEfficacy() {
            return efficacy;
        }

        public void setEfficacy(String efficacy) {
            this.efficacy = efficacy;
        }
    }
}
