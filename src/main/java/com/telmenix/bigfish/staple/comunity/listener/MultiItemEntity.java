/*
 * Items report an integer type telling kinds of list entries apart.
 */
package com.telmenix.bigfish.staple.comunity.listener;

public interface MultiItemEntity {
    int getItemType();
}
