/*
 * Wraps one page of article rows in a single list; each row is five plain strings with no derived
 * state. setRs_list keeps the list reference it is given, so later changes to that list show
 * through this bean.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

/**
 * One page of articles for a category (/app/record/medical/getArticleList).
 */
public class ArticleListResp {
    /**
     * The underscore in rs_list lines the name up with the reply key; renaming the field and its
     * accessors would break that match. A missing key leaves the list null rather than empty.
     */
    private List<RsListDTO> rs_list;

    public List<RsListDTO> getRs_list() {
        return rs_list;
    }

    public void setRs_list(List<RsListDTO> rs_list) {
        this.rs_list = rs_list;
    }

    /**
     * One article row; url is the H5 page opened on tap.
     */
    public static class RsListDTO {
        private String title;
        private String description;
        private String keyword;
        private String cover;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
