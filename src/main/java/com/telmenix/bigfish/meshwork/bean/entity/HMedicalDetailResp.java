/*
 * Carries one medicated diet detail as six text fields plus a list of products whose element type
 * is ShopResp.ListDTO, so any change to that nested type changes what this list holds. Every
 * member is a plain field with a getter and a setter and no checks.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

/**
 * Medicated diet detail (/app/normal/constitution/medicate) with the products linked to it.
 */
public class HMedicalDetailResp {
    private String title;
    private String image;
    /**
     * ingredients, practice and efficacy are plain strings, stored as given and null until set.
     */
    private String ingredients;
    private String practice;
    private String efficacy;
    private String statement;
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<ShopResp.ListDTO> product;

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

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public String getPractice() {
        return practice;
    }

    public void setPractice(String practice) {
        this.practice = practice;
    }

    public String getEfficacy() {
        return efficacy;
    }

    public void setEfficacy(String efficacy) {
        this.efficacy = efficacy;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public List<ShopResp.ListDTO> getProduct() {
        return product;
    }

    public void setProduct(List<ShopResp.ListDTO> product) {
        this.product = product;
    }
}
