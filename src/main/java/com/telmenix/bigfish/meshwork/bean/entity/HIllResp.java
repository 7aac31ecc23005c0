/*
 * Holds one response of the symptom home as three independent lists, read and written through
 * plain getters and setters with no checks or derived values. Each nested type describes one
 * element of one list, and none refers to another, so any link between a chosen category and
 * symptom_list exists only in the data itself. Getters return the stored list reference and
 * setters store the given reference without copying, so changes made through either are seen by
 * every holder of this object.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

/**
 * Symptom home (/app/record/medical/getSymptomHome): common symptoms, categories and the symptoms
 * of the chosen category.
 */
public class HIllResp {
    /**
     * Stays null until setNormal_list is called, so readers must check for null as well as for an
     * empty list.
     */
    private List<NormalListDTO> normal_list;
    private List<CategoryListDTO> category_list;
    private List<SymptomListDTO> symptom_list;

    public List<NormalListDTO> getNormal_list() {
        return normal_list;
    }

    public void setNormal_list(List<NormalListDTO> normal_list) {
        this.normal_list = normal_list;
    }

    public List<CategoryListDTO> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(List<CategoryListDTO> category_list) {
        this.category_list = category_list;
    }

    public List<SymptomListDTO> getSymptom_list() {
        return symptom_list;
    }

    public void setSymptom_list(List<SymptomListDTO> symptom_list) {
        this.symptom_list = symptom_list;
    }

    /**
     * One common symptom card.
     */
    public static class NormalListDTO {
        /**
         * Plain int, so a card built without an id reads as 0.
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
     * One category tab. choose is the client's selection flag.
     */
    public static class CategoryListDTO {
        private int id;
        private String name;
        /**
         * Defaults to false, so every category starts unselected; nothing in this class keeps only
         * one category marked.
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

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }

    /**
     * One symptom; also passed as JSON to the detail screen.
     */
    public static class SymptomListDTO {
        /**
         * Plain int, so an unset id reads as 0 and can't be told apart from a real id of 0.
         */
        private int id;
        private String title;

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
    }
}
