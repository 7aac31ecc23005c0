package com.telmenix.bigfish.meshwork.bean.base;

import com.google.gson.JsonElement;

/**
 * Reply envelope whose data is a list (the dialog list of /app/user/user/getDialog). getData
 * returns the JSON text of the array, which the caller parses with fastjson.
 */
public class BaseListResp {
    private int code;
    private String msg;
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * data as JSON text, or null when data is missing or JSON null.
     */
    public String getData() {
        return BaseResp.toText(data);
    }
}
