/*
 * Holds two lists from one reply, the category tabs and the acupoints of one category, each item a
 * small nested bean. Both nested types carry a choose flag that the client sets to mark the
 * selected tab or row; as a primitive boolean it starts false on every freshly built item. No
 * field here links an acupoint to its category, so keeping the shown acupoints matched to the
 * chosen tab is up to the caller.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

/**
 * Acupoint categories and the acupoints of one category (/app/normal/constitution/acupointList).
 */
public class AcupointListResp {
    /**
     * Either list stays null, not empty, when its key is missing, so callers must null-check
     * before iterating or sizing it.
     */
    private List<CategorysDTO> categorys;
    private List<AcupointsDTO> acupoints;

    public List<CategorysDTO> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<CategorysDTO> categorys) {
        this.categorys = categorys;
    }

    public List<AcupointsDTO> getAcupoints() {
        return acupoints;
    }

    public void setAcupoints(List<AcupointsDTO> acupoints) {
        this.acupoints = acupoints;
    }

    /**
     * One category tab. choose is local selection state, not sent by the server.
     */
    public static class CategorysDTO {
        /**
         * id is a primitive int, so a category without an id reads as 0.
         */
        private int id;
        private String name;
        private String image;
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

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }

    /**
     * One acupoint row. choose marks the highlighted row on the client.
     */
    public static class AcupointsDTO {
        /**
         * Same rule here: a missing id reads as 0, and choose starts false until the client sets
         * it.
         */
        private int id;
        private String name;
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

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
