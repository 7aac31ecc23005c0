/*
 * Holds four fields, ill, diagnose, cure and book. Each is a list of lists of IllDTO entries, so
 * each field groups its entries into inner lists. IllDTO is the same element type that DiseaseBean
 * stores in its flat list.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

public class DiseaseResp {

    /**
     * Reaching an entry takes two indexes. For example, getIll().get(0).get(1) is the second entry
     * of the first inner list. The outer list may be null, and any list may be empty.
     */
    private List<List<IllDTO>> ill;
    private List<List<IllDTO>> diagnose;
    private List<List<IllDTO>> cure;
    private List<List<IllDTO>> book;

    public List<List<IllDTO>> getIll() {
        return ill;
    }

    public void setIll(List<List<IllDTO>> ill) {
        this.ill = ill;
    }

    public List<List<IllDTO>> getDiagnose() {
        return diagnose;
    }

    public void setDiagnose(List<List<IllDTO>> diagnose) {
        this.diagnose = diagnose;
    }

    public List<List<IllDTO>> getCure() {
        return cure;
    }

    public void setCure(List<List<IllDTO>> cure) {
        this.cure = cure;
    }

    public List<List<IllDTO>> getBook() {
        return book;
    }

    public void setBook(List<List<IllDTO>> book) {
        this.book = book;
    }

    /**
     * Static nested, so DiseaseBean and other callers can build IllDTO lists without a DiseaseResp
     * instance.
     */
    public static class IllDTO {
        private String keyword;
        private int id;
        private String open_url;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOpen_url() {
            return open_url;
        }

        public void setOpen_url(String open_url) {
            this.open_url = open_url;
        }
    }
}
