package com.telmenix.bigfish.meshwork.bean.entity;

/**
 * Real-name verification input. AuthHttp sends name, tel and id_card; submit only tells the screen
 * whether the input passed its checks.
 */
public class AuthReq {
    private String name;
    private String tel;
    private String id_card;
    private String type;
    private boolean submit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSubmit() {
        return submit;
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }
}
