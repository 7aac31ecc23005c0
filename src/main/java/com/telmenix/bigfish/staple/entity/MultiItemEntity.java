/*
 * Declares one method that reports an item's integer type code.
 */
package com.telmenix.bigfish.staple.entity;

public interface MultiItemEntity {
    public int getItemType();
}
