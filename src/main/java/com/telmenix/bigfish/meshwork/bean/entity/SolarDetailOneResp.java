/*
 * Holds the detail of one solar term as seven independent text fields, each null until set. The
 * class keeps no id, so only the caller that requested it knows which term it belongs to.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

/**
 * Detail of one solar term (/app/normal/constitution/solarDetail).
 */
public class SolarDetailOneResp {
    private String title;
    private String info;
    private String statement;
    /**
     * The four fields ending in _spirit are separate Strings with no shared structure, so each
     * must be read and null-checked on its own, since any of them may be absent from the reply.
     */
    private String help_spirit;
    private String food_spirit;
    private String hospital_spirit;
    private String sleep_spirit;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public String getHelp_spirit() {
        return help_spirit;
    }

    public void setHelp_spirit(String help_spirit) {
        this.help_spirit = help_spirit;
    }

    public String getFood_spirit() {
        return food_spirit;
    }

    public void setFood_spirit(String food_spirit) {
        this.food_spirit = food_spirit;
    }

    public String getHospital_spirit() {
        return hospital_spirit;
    }

    public void setHospital_spirit(String hospital_spirit) {
        this.hospital_spirit = hospital_spirit;
    }

    public String getSleep_spirit() {
        return sleep_spirit;
    }

    public void setSleep_spirit(String sleep_spirit) {
        this.sleep_spirit = sleep_spirit;
    }
}
