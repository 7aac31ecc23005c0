package com.telmenix.bigfish.meshwork.bean.entity.item;

/**
 * Item of ArticleMetaResp.u_list. No code reads its fields, so it declares none.
 */
public class ArticleMetaItem {
}
