/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.telmenix.bigfish.meshwork.bean.entity.item;

public class CommunityItem {

}
