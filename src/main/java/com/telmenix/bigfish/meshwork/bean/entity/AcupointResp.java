/*
 * Holds two lists. context is a flat list of ContextDTO entries. acupoint is a list of AcupointDTO
 * groups, and each group pairs a chr string with its own list of ContextDTO entries. Nothing links
 * the two lists or keeps them in step, and both stay null until set.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

public class AcupointResp {

    private List<ContextDTO> context;

    public List<ContextDTO> getContext() {
        return context;
    }

    public void setContext(List<ContextDTO> context) {
        this.context = context;
    }

    public List<AcupointDTO> getAcupoint() {
        return acupoint;
    }

    public void setAcupoint(List<AcupointDTO> acupoint) {
        this.acupoint = acupoint;
    }

    private List<AcupointDTO> acupoint;



    /**
     * Static nested class, so instances can be built without an enclosing AcupointResp object.
     */
    public static class ContextDTO {

        private int id;
        private int type;
        private String chr;
        private String keyword;
        private String open_url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getChr() {
            return chr;
        }

        public void setChr(String chr) {
            this.chr = chr;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getOpen_url() {
            return open_url;
        }

        public void setOpen_url(String open_url) {
            this.open_url = open_url;
        }
    }

    public static class AcupointDTO {

        private String chr;
        /**
         * u_list reuses the outer ContextDTO type, so a change to ContextDTO's fields changes the
         * element shape of both this list and the top-level context list.
         */
        private List<ContextDTO> u_list;

        public String getChr() {
            return chr;
        }

        public void setChr(String chr) {
            this.chr = chr;
        }

        public List<ContextDTO> getU_list() {
            return u_list;
        }

        public void setU_list(List<ContextDTO> u_list) {
            this.u_list = u_list;
        }



    }
}
