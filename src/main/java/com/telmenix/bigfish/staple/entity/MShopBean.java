package com.telmenix.bigfish.staple.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telmenix.bigfish.meshwork.bean.entity.HMedicalDetailResp;

/**
 * One row of the medicine detail list: 1 detail header, 3 products, 4 no products.
 */
public class MShopBean implements MultiItemEntity {

    private int itemType;
    private int type;
    /**
     * The header row reads beanResp and the product row reads goods; both hold the same reply.
     */
    private HMedicalDetailResp beanResp;
    private HMedicalDetailResp goods;

    public MShopBean(int itemType) {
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

    public HMedicalDetailResp getBeanResp() {
        return beanResp;
    }

    public void setBeanResp(HMedicalDetailResp beanResp) {
        this.beanResp = beanResp;
    }

    public HMedicalDetailResp getGoods() {
        return goods;
    }

    public void setGoods(HMedicalDetailResp goods) {
        this.goods = goods;
    }
}
