/*
 * Holds the two filter lists, typed with HMedicalResp's nested item types, and one page of foods
 * in a local ListDTO. Sharing those types means a field change in HMedicalResp also changes how
 * this bean's filters are read. Each list stays null if its key is absent.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

/**
 * Food recommendation page (/app/normal/constitution/eat, source 1): body and symptom filters
 * shared with HMedicalResp, and one page of foods.
 */
public class HFoodResp {
    private List<HMedicalResp.BodysDTO> bodys;
    private List<HMedicalResp.SympListDTO> symp_list;
    private List<ListDTO> list;

    public List<HMedicalResp.BodysDTO> getBodys() {
        return bodys;
    }

    public void setBodys(List<HMedicalResp.BodysDTO> bodys) {
        this.bodys = bodys;
    }

    public List<HMedicalResp.SympListDTO> getSymp_list() {
        return symp_list;
    }

    public void setSymp_list(List<HMedicalResp.SympListDTO> symp_list) {
        this.symp_list = symp_list;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * One food; also passed as JSON to the food detail screen.
     */
    public static class ListDTO {
        /**
         * id is a primitive int, so a food without an id reads 0.
         */
        private int id;
        private String name;
        private String image;
        /**
         * tags is a list of plain strings kept in reply order; it may be null or empty.
         */
        private List<String> tags;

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

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }
}
