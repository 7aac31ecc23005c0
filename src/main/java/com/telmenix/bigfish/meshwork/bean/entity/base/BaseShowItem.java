/*
 * Holds a button message and an error message, both read and written through plain accessors with
 * no checks or defaults.
 */
package com.telmenix.bigfish.meshwork.bean.entity.base;

public class BaseShowItem {
    private String btn_msg;
    private String error_msg;

    public String getBtn_msg() {
        return btn_msg;
    }

    public void setBtn_msg(String btn_msg) {
        this.btn_msg = btn_msg;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
