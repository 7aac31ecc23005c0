/*
 * Plain data holder for the detail of a single acupoint: ten String fields, each with a getter
 * that returns the stored value unchanged and a setter that overwrites it. No field is checked,
 * trimmed or defaulted, so a field the reply omits reads back as null and a screen binding it must
 * handle that. No state is shared between instances, and the accessors may be called in any order.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

/**
 * Detail of one acupoint (/app/normal/constitution/acupointDetail). Every text field is shown as is
 * and stays null when the server leaves it out.
 */
public class AcupointDetailResp {
    private String name;
    private String phoneticize;
    /**
     * image is kept as whatever text arrived; it is not parsed or validated as a URL here.
     */
    private String image;
    /**
     * These text fields are independent of each other; an empty string and null are both stored
     * exactly as given, so the caller can still tell the two cases apart.
     */
    private String describe;
    private String effect;
    private String location;
    private String denehole;
    private String massor;
    private String moxibustion;
    private String matching;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneticize() {
        return phoneticize;
    }

    public void setPhoneticize(String phoneticize) {
        this.phoneticize = phoneticize;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDenehole() {
        return denehole;
    }

    public void setDenehole(String denehole) {
        this.denehole = denehole;
    }

    public String getMassor() {
        return massor;
    }

    public void setMassor(String massor) {
        this.massor = massor;
    }

    public String getMoxibustion() {
        return moxibustion;
    }

    public void setMoxibustion(String moxibustion) {
        this.moxibustion = moxibustion;
    }

    public String getMatching() {
        return matching;
    }

    public void setMatching(String matching) {
        this.matching = matching;
    }
}
