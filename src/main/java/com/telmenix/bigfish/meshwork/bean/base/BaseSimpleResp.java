package com.telmenix.bigfish.meshwork.bean.base;

/**
 * Reply envelope of calls whose data is not used: only code (1 is success) and msg are read.
 */
public class BaseSimpleResp {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
