/*
 * Row model shared by both binders of the contribution list. Type 1 rows carry integral, the
 * summary total, and type 2 rows carry uListDTO, one record; the activity's class linker reads
 * type to pick the binder.
 */
package com.telmenix.bigfish.staple.mine.detail;

import com.telmenix.bigfish.meshwork.bean.entity.ContributionDetailBean;

public class ContributionDetailTempBean {
    private String integral;
    private ContributionDetailBean.ListDTO uListDTO;

    private int type;

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public ContributionDetailBean.ListDTO getuListDTO() {
        return uListDTO;
    }

    public void setuListDTO(ContributionDetailBean.ListDTO uListDTO) {
        this.uListDTO = uListDTO;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
