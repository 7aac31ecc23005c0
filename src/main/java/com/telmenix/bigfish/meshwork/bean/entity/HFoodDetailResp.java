/*
 * Describes one food in a single bean: nine text fields plus three lists of nested items for
 * effects, nutrition elements and recipes. The text fields are stored as received and the lists
 * stay null when their keys are absent, so a screen must check each list before sizing or looping
 * over it. Each nested type is a pair or triple of strings with plain accessors and no cross-field
 * rules.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

/**
 * Detail of one food (/app/normal/constitution/food): description, nutrition elements and menus.
 */
public class HFoodDetailResp {
    private String name;
    /**
     * other_name is separate from name and may be null even when name is set.
     */
    private String other_name;
    private String image;
    private String description;
    /**
     * nutrition_value is one text block, while elems below carries itemized values; nothing here
     * keeps the two consistent.
     */
    private String nutrition_value;
    private List<FuncsDTO> funcs;
    /**
     * suitable_for and suitable_for_not are two separate texts; either can be null independently
     * of the other.
     */
    private String suitable_for;
    private String suitable_for_not;
    private String attention;
    private String statement;
    /**
     * elems and menus keep the reply's order, which is the order a list bound to them shows.
     */
    private List<ElemsDTO> elems;
    private List<MenusDTO> menus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOther_name() {
        return other_name;
    }

    public void setOther_name(String other_name) {
        this.other_name = other_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNutrition_value() {
        return nutrition_value;
    }

    public void setNutrition_value(String nutrition_value) {
        this.nutrition_value = nutrition_value;
    }

    public List<FuncsDTO> getFuncs() {
        return funcs;
    }

    public void setFuncs(List<FuncsDTO> funcs) {
        this.funcs = funcs;
    }

    public String getSuitable_for() {
        return suitable_for;
    }

    public void setSuitable_for(String suitable_for) {
        this.suitable_for = suitable_for;
    }

    public String getSuitable_for_not() {
        return suitable_for_not;
    }

    public void setSuitable_for_not(String suitable_for_not) {
        this.suitable_for_not = suitable_for_not;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public List<ElemsDTO> getElems() {
        return elems;
    }

    public void setElems(List<ElemsDTO> elems) {
        this.elems = elems;
    }

    public List<MenusDTO> getMenus() {
        return menus;
    }

    public void setMenus(List<MenusDTO> menus) {
        this.menus = menus;
    }

    /**
     * One dietary effect.
     */
    public static class FuncsDTO {
        /**
         * Each effect is a name and memo pair, both text, with no rule tying one to the other.
         */
        private String name;
        private String memo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }

    /**
     * One nutrition element; k_value and unit are shown joined.
     */
    public static class ElemsDTO {
        private String name;
        /**
         * k_value is text, not a number, so a value such as 12.5 stays "12.5" and any math needs a
         * parse; unit is kept apart until the two are joined for display.
         */
        private String k_value;
        private String unit;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getK_value() {
            return k_value;
        }

        public void setK_value(String k_value) {
            this.k_value = k_value;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * One recipe using the food.
     */
    public static class MenusDTO {
        /**
         * title and efficacy are both text; a recipe with a null efficacy still carries its title.
         */
        private String title;
        private String efficacy;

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
