package com.telmenix.bigfish.staple.h5.entity;

/**
 * Reply of setShieldInfo: type 0 means the link is allowed, anything else blocked.
 */
public class ShieldInfoResp {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
