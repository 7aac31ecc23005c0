package com.telmenix.bigfish.staple.other.entity;

/**
 * Same home-list row as staple.entity.IndexBean, under the package the staple.other adapter
 * imports.
 */
public class IndexBean extends com.telmenix.bigfish.staple.entity.IndexBean {

    public IndexBean(int itemType) {
        super(itemType);
    }
}
