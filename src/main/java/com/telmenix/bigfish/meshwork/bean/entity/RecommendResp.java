/*
 * Wraps a single list whose elements reuse the nested HomeResp.MelikesDTO.ListDTOXXXX record
 * shape; the list is null until setList is called.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import com.telmenix.bigfish.meshwork.bean.entity.item.home.HomeResp;

import java.util.List;

public class RecommendResp {
    private List<HomeResp.MelikesDTO.ListDTOXXXX> list;

    public List<HomeResp.MelikesDTO.ListDTOXXXX> getList() {
        return list;
    }

    public void setList(List<HomeResp.MelikesDTO.ListDTOXXXX> list) {
        this.list = list;
    }

}
