package com.telmenix.bigfish.staple.dialog.base;

/**
 * Reply envelope of the dialog action call (/app/user/user/doDialog): only code (1 is success)
 * and msg are read.
 */
public class BaseCSimpleResp {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
