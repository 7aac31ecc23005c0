/*
 * One row of the local page's list. itemType, one of the six constants, selects the row's layout
 * in the adapter. beanResp feeds the header row and goods feeds the store rows.
 */
package com.telmenix.bigfish.staple.newfragment.second;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telmenix.bigfish.meshwork.bean.entity.LocalHomeResp;

public class LocalBean implements MultiItemEntity {

    /**
     * Row kinds. The adapter's constructor registers each value with its own layout.
     */
    public static final int HEAD = 1;
    public static final int GOODS_TOP = 2;
    public static final int GOODS = 3;
    public static final int NO_DATA = 4;
    public static final int NO_AUTH = 5;
    public static final int DATA_LOADING = 6;

    private LocalHomeResp beanResp;
    private LocalHomeResp goods;

    public LocalHomeResp getBeanResp() {
        return beanResp;
    }

    public void setBeanResp(LocalHomeResp beanResp) {
        this.beanResp = beanResp;
    }

    /**
     * Kept apart from itemType: the adapter picks layouts from itemType only and never reads this
     * field.
     */
    private int type;

    public LocalHomeResp getGoods() {
        return goods;
    }

    public void setGoods(LocalHomeResp goods) {
        this.goods = goods;
    }

    private int itemType;

    public LocalBean(int itemType) {
        this.itemType = itemType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
