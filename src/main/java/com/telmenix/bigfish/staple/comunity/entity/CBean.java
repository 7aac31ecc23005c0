package com.telmenix.bigfish.staple.comunity.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the community list. itemType (1 header, 2 post, 3 no data) picks the layout in
 * CMultiItemAdapter; goods is the post of a type 2 row.
 */
public class CBean implements MultiItemEntity {
    private int type;
    private CListResp.RsListDTO goods;

    private final int itemType;

    public CBean(int itemType) {
        this.itemType = itemType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CListResp.RsListDTO getGoods() {
        return goods;
    }

    public void setGoods(CListResp.RsListDTO goods) {
        this.goods = goods;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
