package com.telmenix.bigfish.staple.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telmenix.bigfish.meshwork.bean.entity.HomeBeanResp;

/**
 * One row of the home list: 1 header, 2 vertical article, 3 article, 4 empty page.
 */
public class IndexBean implements MultiItemEntity {

    /**
     * Layout type fixed at construction; type is a separate tag the fragment sets and reads back.
     */
    private int itemType;
    private int type;
    /**
     * 0 middle row, 1 first row, 2 last row, 3 single row.
     */
    private int position;
    private HomeBeanResp beanResp;
    private HomeBeanResp.ArticlesDTO goods;

    public IndexBean(int itemType) {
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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public HomeBeanResp getBeanResp() {
        return beanResp;
    }

    public void setBeanResp(HomeBeanResp beanResp) {
        this.beanResp = beanResp;
    }

    public HomeBeanResp.ArticlesDTO getGoods() {
        return goods;
    }

    public void setGoods(HomeBeanResp.ArticlesDTO goods) {
        this.goods = goods;
    }
}
