/*
 * Plain holder with one getter and setter per field and no checks, so every value is whatever was
 * last set, or the Java default when never set.
 */
package com.telmenix.bigfish.staple.updated.entity;

/**
 * The "version" object of the /info.php reply: android_update 1 means a newer APK exists,
 * android_force non-zero makes the update mandatory.
 */
public class UpdateResp {

    /**
     * An int, so an object never given a value reads 0, which the class comment treats as no newer
     * APK.
     */
    private int android_update;
    private String android_version;
    private String android_info;
    private String android_url;
    /**
     * Likewise 0 when never set, leaving the update optional.
     */
    private int android_force;

    public int getAndroid_update() {
        return android_update;
    }

    public void setAndroid_update(int android_update) {
        this.android_update = android_update;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public String getAndroid_info() {
        return android_info;
    }

    public void setAndroid_info(String android_info) {
        this.android_info = android_info;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public int getAndroid_force() {
        return android_force;
    }

    public void setAndroid_force(int android_force) {
        this.android_force = android_force;
    }
}
