/*
 * Carries a single out_id string from a response; it is null until set.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

public class TOutIdResp {
    private String out_id;

    public String getOut_id() {
        return out_id;
    }

    public void setOut_id(String out_id) {
        this.out_id = out_id;
    }
}
