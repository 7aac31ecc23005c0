/*
 * Holds two String values, ymCode and inviteFloat, each with a plain getter and setter.
 * inviteFloat is typed as String, so no numeric parsing happens here.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

public class BindPidReq {
    private String ymCode;
    private String inviteFloat;

    public String getYmCode() {
        return ymCode;
    }

    public void setYmCode(String ymCode) {
        this.ymCode = ymCode;
    }

    public String getInviteFloat() {
        return inviteFloat;
    }

    public void setInviteFloat(String inviteFloat) {
        this.inviteFloat = inviteFloat;
    }
}
