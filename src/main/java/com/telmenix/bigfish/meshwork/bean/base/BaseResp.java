package com.telmenix.bigfish.meshwork.bean.base;

import com.google.gson.JsonElement;

/**
 * Reply envelope {code, msg, data} read by Retrofit's Gson converter. code 1 is success. data may
 * be any JSON value, so it is kept as a JsonElement and handed on as text for fastjson.
 */
public class BaseResp {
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
     * data as text: the JSON text of an object or array, the plain value of a string or number,
     * and null when data is missing or JSON null.
     */
    public String getData() {
        return toText(data);
    }

    static String toText(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        return element.toString();
    }
}
