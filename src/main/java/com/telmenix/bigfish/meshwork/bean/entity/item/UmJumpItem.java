package com.telmenix.bigfish.meshwork.bean.entity.item;

/**
 * Push or install parameters: pushType "jump" opens jumpUrl in the H5 page.
 */
public class UmJumpItem {
    private String pushType;
    private String jumpUrl;

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
