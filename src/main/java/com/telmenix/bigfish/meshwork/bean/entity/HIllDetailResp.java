/*
 * Holds one detail record: an id, a category id, a title, many long text sections, two int weight
 * values and two int time values. It has no logic; each field has one getter and one setter that
 * store and return values unchanged. Paired _key and _id string fields are kept side by side, but
 * nothing here links or checks them.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

/**
 * A flat record with no nested types, so every value is reached directly through its accessor.
 */
public class HIllDetailResp {
    private int id;
    private int category_id;
    private String title;
    /**
     * Two int weights kept apart from each other; nothing adds them or compares them.
     */
    private int normal_weight;
    private int food_weight;
    /**
     * Two separate string fields, image and icon; neither is checked or filled from the other.
     */
    private String image;
    private String icon;
    /**
     * The long text sections from here on are stored as plain strings exactly as given, and each
     * is null when it was never set.
     */
    private String describe;
    private String causes;
    private String symptoms;
    private String extension;
    private String prevention;
    private String base_treatment;
    private String chinese_diagnosis;
    private String western_diagnosis;
    private String moxibustion;
    private String scrapping;
    private String cupping;
    /**
     * Paired string fields, the _key one and the _id one; their contents are not parsed here, so
     * any splitting into parts is left to the caller.
     */
    private String cn_medicinal_key;
    private String cn_medicinal_id;
    private String chinese_treatment;
    private String medicinal_food;
    /**
     * A second _key and _id pair, following the same pattern as the cn_medicinal pair above.
     */
    private String acupuncture_points_key;
    private String acupuncture_points_id;
    /**
     * Held as an int, so it spans only the int range, unlike the long add_time field in
     * FTodayLogResp.ListDTO.
     */
    private int add_time;
    /**
     * Also an int, with the same range limit as add_time, and 0 when it was never set.
     */
    private int update_time;
    /**
     * A string field and not a boolean, so any yes or no reading of it is left to the caller.
     */
    private String for_or_not;
    private String massage;
    private String statement;

    /**
     * Returns the stored id, or 0 when none was set.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNormal_weight() {
        return normal_weight;
    }

    public void setNormal_weight(int normal_weight) {
        this.normal_weight = normal_weight;
    }

    public int getFood_weight() {
        return food_weight;
    }

    public void setFood_weight(int food_weight) {
        this.food_weight = food_weight;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getCauses() {
        return causes;
    }

    public void setCauses(String causes) {
        this.causes = causes;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public void setSymptoms(String symptoms) {
        this.symptoms = symptoms;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getPrevention() {
        return prevention;
    }

    public void setPrevention(String prevention) {
        this.prevention = prevention;
    }

    public String getBase_treatment() {
        return base_treatment;
    }

    public void setBase_treatment(String base_treatment) {
        this.base_treatment = base_treatment;
    }

    public String getChinese_diagnosis() {
        return chinese_diagnosis;
    }

    public void setChinese_diagnosis(String chinese_diagnosis) {
        this.chinese_diagnosis = chinese_diagnosis;
    }

    public String getWestern_diagnosis() {
        return western_diagnosis;
    }

    public void setWestern_diagnosis(String western_diagnosis) {
        this.western_diagnosis = western_diagnosis;
    }

    public String getMoxibustion() {
        return moxibustion;
    }

    public void setMoxibustion(String moxibustion) {
        this.moxibustion = moxibustion;
    }

    public String getScrapping() {
        return scrapping;
    }

    public void setScrapping(String scrapping) {
        this.scrapping = scrapping;
    }

    public String getCupping() {
        return cupping;
    }

    public void setCupping(String cupping) {
        this.cupping = cupping;
    }

    public String getCn_medicinal_key() {
        return cn_medicinal_key;
    }

    public void setCn_medicinal_key(String cn_medicinal_key) {
        this.cn_medicinal_key = cn_medicinal_key;
    }

    public String getCn_medicinal_id() {
        return cn_medicinal_id;
    }

    public void setCn_medicinal_id(String cn_medicinal_id) {
        this.cn_medicinal_id = cn_medicinal_id;
    }

    public String getChinese_treatment() {
        return chinese_treatment;
    }

    public void setChinese_treatment(String chinese_treatment) {
        this.chinese_treatment = chinese_treatment;
    }

    public String getMedicinal_food() {
        return medicinal_food;
    }

    public void setMedicinal_food(String medicinal_food) {
        this.medicinal_food = medicinal_food;
    }

    public String getAcupuncture_points_key() {
        return acupuncture_points_key;
    }

    public void setAcupuncture_points_key(String acupuncture_points_key) {
        this.acupuncture_points_key = acupuncture_points_key;
    }

    public String getAcupuncture_points_id() {
        return acupuncture_points_id;
    }

    public void setAcupuncture_points_id(String acupuncture_points_id) {
        this.acupuncture_points_id = acupuncture_points_id;
    }

    /**
     * Returns the raw int with no conversion.
     */
    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public String getFor_or_not() {
        return for_or_not;
    }

    public void setFor_or_not(String for_or_not) {
        this.for_or_not = for_or_not;
    }

    public String getMassage() {
        return massage;
    }

    public void setMassage(String massage) {
        this.massage = massage;
    }

    public String getStatement() {
        return statement;
    }

    /**
     * Overwrites the stored statement with no check, so null is accepted.
     */
    public void setStatement(String statement) {
        this.statement = statement;
    }
}
