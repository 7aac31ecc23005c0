/*
 * Models the health preservation home as three text fields, a list of clothing cards and one solar
 * term object, each read and written through plain getters and setters with no checks. jq_list is
 * declared as a single JqListDTO, not a List, so code reading it must treat it as one object that
 * may be null. All reference fields start as null, and the getters hand back the stored
 * references.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

/**
 * Health preservation home (/app/record/medical/getPreserveHome).
 */
public class HYSResp {
    /**
     * statement, water_url and tea_url are independent strings, each null until set.
     */
    private String statement;
    private String water_url;
    private String tea_url;
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<ClothesListDTO> clothes_list;
    /**
     * Single object, so a missing entry leaves it null rather than empty.
     */
    private JqListDTO jq_list;

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public String getWater_url() {
        return water_url;
    }

    public void setWater_url(String water_url) {
        this.water_url = water_url;
    }

    public String getTea_url() {
        return tea_url;
    }

    public void setTea_url(String tea_url) {
        this.tea_url = tea_url;
    }

    public List<ClothesListDTO> getClothes_list() {
        return clothes_list;
    }

    public void setClothes_list(List<ClothesListDTO> clothes_list) {
        this.clothes_list = clothes_list;
    }

    public JqListDTO getJq_list() {
        return jq_list;
    }

    public void setJq_list(JqListDTO jq_list) {
        this.jq_list = jq_list;
    }

    /**
     * One season clothing card.
     */
    public static class ClothesListDTO {
        /**
         * Plain int, so an unset id reads as 0.
         */
        private int id;
        private String title;
        private String image;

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * The solar term entry; a single object, not a list.
     */
    public static class JqListDTO {
        private String title;
        private String description;
        private String image;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * One exercise card; minutes is the suggested duration.
     */
    public static class SportListDTO {
        private String title;
        private String image;
        /**
         * Plain int with no range check: an unset value reads as 0, and negative values are stored
         * as given.
         */
        private int minutes;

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

        public int getMinutes() {
            return minutes;
        }

        public void setMinutes(int minutes) {
            this.minutes = minutes;
        }
    }
}
