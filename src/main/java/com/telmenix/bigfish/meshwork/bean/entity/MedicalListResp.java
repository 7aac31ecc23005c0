/*
 * Carries one page of medicine rows. The outer class holds only the list, and each RsListDTO row
 * nests its own list of EffectsDTO tags, so reaching a row's effects takes two list steps. Every
 * member is a plain field with a getter and setter, and no value is checked or derived.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

/**
 * One page of herbs or patent medicines (getHerbsList / getMedicineList).
 */
public class MedicalListResp {
    /**
     * Null when never set. The getter hands back this same list, so changes made through it change
     * this reply.
     */
    private List<RsListDTO> rs_list;

    public List<RsListDTO> getRs_list() {
        return rs_list;
    }

    public void setRs_list(List<RsListDTO> rs_list) {
        this.rs_list = rs_list;
    }

    /**
     * One medicine row; also passed as JSON to the detail screens.
     */
    public static class RsListDTO {
        private int id;
        private String title;
        private String image;
        private String attending;
        /**
         * May be null or empty for a row; each entry holds only a name.
         */
        private List<EffectsDTO> effects;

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

        public String getAttending() {
            return attending;
        }

        public void setAttending(String attending) {
            this.attending = attending;
        }

        public List<EffectsDTO> getEffects() {
            return effects;
        }

        public void setEffects(List<EffectsDTO> effects) {
            this.effects = effects;
        }

        /**
         * One effect tag.
         */
        public static class EffectsDTO {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
