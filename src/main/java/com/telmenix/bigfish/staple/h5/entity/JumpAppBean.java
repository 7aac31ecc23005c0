/*
 * Plain holder of six string fields, read and written through matching getters and setters with no
 * checks or defaults, so any field absent from the bridge data stays null.
 */
package com.telmenix.bigfish.staple.h5.entity;

/**
 * Data of the H5 bridges doJumpOtherApp / doHasOtherApp: which app to open and what to hand it.
 */
public class JumpAppBean {

    private String packageString;
    private String packageActivity;
    private String pushType;
    private String pushUrl;
    private String downUrl;
    private String data;

    /**
     * Returns the stored value as is; callers must allow for null.
     */
    public String getPackageString() {
        return packageString;
    }

    /**
     * Stores the value without validation; null and an empty string are both kept as given, so
     * readers must tell them apart.
     */
    public void setPackageString(String packageString) {
        this.packageString = packageString;
    }

    public String getPackageActivity() {
        return packageActivity;
    }

    public void setPackageActivity(String packageActivity) {
        this.packageActivity = packageActivity;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
