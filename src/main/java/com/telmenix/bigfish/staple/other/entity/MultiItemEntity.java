package com.telmenix.bigfish.staple.other.entity;

/**
 * Rows report a type number so a multi-type adapter can pick a layout for each row.
 */
public interface MultiItemEntity {

    /**
     * 不同type类型
     * @return int值  根据此值返回设置不同的布局
     */
    int getItemType();

}
