/*
 * Wraps a single list of ArticleMetaItem entries under u_list. The getter returns the stored list
 * itself, which is null until set.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import com.telmenix.bigfish.meshwork.bean.entity.item.ArticleMetaItem;

import java.util.List;

public class ArticleMetaResp {


    private List<ArticleMetaItem> u_list;

    public List<ArticleMetaItem> getU_list() {
        return u_list;
    }

    public void setU_list(List<ArticleMetaItem> u_list) {
        this.u_list = u_list;
    }




}
