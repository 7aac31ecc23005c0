package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

/**
 * One section of the acupoint index, built locally from AcupointResp: an optional heading, an
 * optional letter, the keywords of the section and the grid column count used to show them.
 */
public class AcupointBean {
    private String title;
    private String chr;
    /**
     * Grid span count for the keyword list of this section.
     */
    private int num;
    /**
     * Index of this section in the list both adapters share.
     */
    private int position;
    private List<AcupointResp.ContextDTO> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChr() {
        return chr;
    }

    public void setChr(String chr) {
        this.chr = chr;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<AcupointResp.ContextDTO> getList() {
        return list;
    }

    public void setList(List<AcupointResp.ContextDTO> list) {
        this.list = list;
    }
}
