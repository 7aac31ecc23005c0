/*
 * Describes one menu entry by its text and two int ids. Each setter returns this so calls can be
 * chained, as in new MenuItem().setItem(text).setItemResId(id).
 */
package com.telmenix.bigfish.meshwork.bean.entity;

public class MenuItem {
    private String item;
    /**
     * Both ids start at -1 rather than 0, so a getter returns -1 until its setter is called,
     * leaving 0 free as a real value. item itself starts as null.
     */
    private int itemActionId = -1;
    private int itemResId = -1;

    public String getItem() {
        return item;
    }

    public MenuItem setItem(String item) {
        this.item = item;
        return this;
    }

    public int getItemResId() {
        return itemResId;
    }

    public MenuItem setItemResId(int itemResId) {
        this.itemResId = itemResId;
        return this;
    }

    public int getItemActionId() {
        return itemActionId;
    }

    public MenuItem setItemActionId(int itemActionId) {
        this.itemActionId = itemActionId;
        return this;
    }
}
