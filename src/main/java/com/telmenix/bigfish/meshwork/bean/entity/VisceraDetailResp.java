/*
 * Pairs a statement string with a NormalDetailResp object; both are null until set, and the class
 * adds no logic.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

public class VisceraDetailResp {
    private String statement;
    private NormalDetailResp viscera;

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public NormalDetailResp getViscera() {
        return viscera;
    }

    public void setViscera(NormalDetailResp viscera) {
        this.viscera = viscera;
    }

}
