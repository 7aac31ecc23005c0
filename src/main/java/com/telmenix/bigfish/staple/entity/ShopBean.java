package com.telmenix.bigfish.staple.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telmenix.bigfish.meshwork.bean.entity.ShopResp;

/**
 * One row of the shop list: 1 header (banner, categories), 3 goods, 4 no goods.
 */
public class ShopBean implements MultiItemEntity {

    /**
     * Layout type fixed at construction; type is the tag the fragment sets and filters on.
     */
    private int itemType;
    private int type;
    private ShopResp beanResp;

    public ShopBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ShopResp getBeanResp() {
        return beanResp;
    }

    public void setBeanResp(ShopResp beanResp) {
        this.beanResp = beanResp;
    }
}
