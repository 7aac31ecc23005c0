package com.telmenix.bigfish.staple.share.base;

import com.telmenix.bigfish.meshwork.bean.entity.HFoodDetailResp;

import java.util.List;

/**
 * General list entry (menus, tabs, detail sections); also passed as JSON in Intent extras and
 * posted on RxBus (type 1 asks the community list to refresh).
 */
public class StringItem {

    private int id;
    /**
     * Meaning depends on the list: a kind code, or the selected-state icon of a menu entry.
     */
    private int type;
    private int resourceId;
    private String name;
    private String data;
    private String color;
    private String color1;
    private boolean choose;
    private List<HFoodDetailResp.FuncsDTO> list;

    public StringItem() {
    }

    public StringItem(int type) {
        this.type = type;
    }

    public StringItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public StringItem(int id, String name, String data) {
        this.id = id;
        this.name = name;
        this.data = data;
    }

    public StringItem(int id, int resourceId, String name) {
        this.id = id;
        this.resourceId = resourceId;
        this.name = name;
    }

    public StringItem(int id, int resourceId, String name, String data, String color, String color1) {
        this.id = id;
        this.resourceId = resourceId;
        this.name = name;
        this.data = data;
        this.color = color;
        this.color1 = color1;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor1() {
        return color1;
    }

    public void setColor1(String color1) {
        this.color1 = color1;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public List<HFoodDetailResp.FuncsDTO> getList() {
        return list;
    }

    public void setList(List<HFoodDetailResp.FuncsDTO> list) {
        this.list = list;
    }
}
