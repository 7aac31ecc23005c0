/*
 * Pairs an UnreadNumResp statistics object with a list of ListDTO groups. Each group holds a chr
 * string and a list of AddressBookNewItem entries. Getters return the stored references, so
 * editing a returned list changes this object's list.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import com.telmenix.bigfish.meshwork.bean.entity.item.AddressBookNewItem;

import java.util.List;

public class AddressBookNewResp {

    private UnreadNumResp statistics;

    private List<ListDTO> list;

    public UnreadNumResp getStatistics() {
        return statistics;
    }

    public void setStatistics(UnreadNumResp statistics) {
        this.statistics = statistics;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * Static nested, so a group can be created without an AddressBookNewResp instance.
     */
    public static class ListDTO {

        private String chr;
        private List<AddressBookNewItem> data;

        public String getChr() {
            return chr;
        }

        public void setChr(String chr) {
            this.chr = chr;
        }

        public List<AddressBookNewItem> getData() {
            return data;
        }

        public void setData(List<AddressBookNewItem> data) {
            this.data = data;
        }




    }
}
