/*
 * Mutable holder for a health profile change built on the client: an int type, eight String values
 * and a boolean result flag. Measurements are stored as the text the user typed, so no unit
 * conversion or numeric range check happens here. The boolean is reached through isReturn and
 * setReturn, whose names differ from the field's.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

/**
 * Health profile change sent by FilesHttp.setUserInfo. Only non-empty fields are sent; returnFlag
 * only tells the screen whether the input passed its checks.
 */
public class FUserReq {
    /**
     * type is a primitive int, so an instance that never had it set reads 0.
     */
    private int type;
    private String sex;
    private String age;
    private String height;
    private String weight;
    /**
     * The two blood pressure parts are kept in separate fields and are not compared with each
     * other here.
     */
    private String blood_pressure_h;
    private String blood_pressure_l;
    private String blood_sugar;
    private String heart_rate;
    /**
     * returnFlag starts false, so a new instance reads as not passed until a check calls
     * setReturn(true).
     */
    private boolean returnFlag;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBlood_pressure_h() {
        return blood_pressure_h;
    }

    public void setBlood_pressure_h(String blood_pressure_h) {
        this.blood_pressure_h = blood_pressure_h;
    }

    public String getBlood_pressure_l() {
        return blood_pressure_l;
    }

    public void setBlood_pressure_l(String blood_pressure_l) {
        this.blood_pressure_l = blood_pressure_l;
    }

    public String getBlood_sugar() {
        return blood_sugar;
    }

    public void setBlood_sugar(String blood_sugar) {
        this.blood_sugar = blood_sugar;
    }

    public String getHeart_rate() {
        return heart_rate;
    }

    public void setHeart_rate(String heart_rate) {
        this.heart_rate = heart_rate;
    }

    public boolean isReturn() {
        return returnFlag;
    }

    public void setReturn(boolean returnFlag) {
        this.returnFlag = returnFlag;
    }
}
