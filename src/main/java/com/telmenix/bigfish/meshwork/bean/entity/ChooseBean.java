/*
 * Wraps a list of StringItem entries. getList returns the stored list itself, which is null until
 * setList is called.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import com.telmenix.bigfish.staple.share.base.StringItem;

import java.util.List;

public class ChooseBean {
    private List<StringItem> list;

    public List<StringItem> getList() {
        return list;
    }

    public void setList(List<StringItem> list) {
        this.list = list;
    }
}
