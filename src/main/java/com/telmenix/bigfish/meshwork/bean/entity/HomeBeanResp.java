/*
 * Holds the home feed response: header data in bodys, categorys, search_places and search_url,
 * followed by the articles list. Nesting goes two levels deep, because each ArticlesDTO owns a
 * list of ArticlesDTO.ListDTO, a separate type from BodysDTO and from the ListDTO classes of other
 * responses. The class keeps every article field side by side and enforces no link between type
 * and the lists that are filled, so readers must check keyword, pic_list and list for null before
 * using them. All getters return the stored references, and all setters store what they are given.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

/**
 * Home feed (/app/index/home): the header data (body shortcuts, categories, search) and one page of
 * articles of the chosen category.
 */
public class HomeBeanResp {
    private List<BodysDTO> bodys;
    private List<CategorysDTO> categorys;
    /**
     * Plain strings rather than objects; the list is null until set.
     */
    private List<String> search_places;
    /**
     * A single URL for the search entry, kept apart from search_places.
     */
    private String search_url;
    private List<ArticlesDTO> articles;

    public List<BodysDTO> getBodys() {
        return bodys;
    }

    public void setBodys(List<BodysDTO> bodys) {
        this.bodys = bodys;
    }

    public List<CategorysDTO> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<CategorysDTO> categorys) {
        this.categorys = categorys;
    }

    public List<String> getSearch_places() {
        return search_places;
    }

    public void setSearch_places(List<String> search_places) {
        this.search_places = search_places;
    }

    public String getSearch_url() {
        return search_url;
    }

    public void setSearch_url(String search_url) {
        this.search_url = search_url;
    }

    public List<ArticlesDTO> getArticles() {
        return articles;
    }

    public void setArticles(List<ArticlesDTO> articles) {
        this.articles = articles;
    }

    /**
     * One shortcut in the header grid.
     */
    public static class BodysDTO {
        private String name;
        private String icon;
        /**
         * Target of the shortcut as text; no parsing or validation happens here.
         */
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One category tab. choose is the client's selection flag.
     */
    public static class CategorysDTO {
        private int id;
        private String cat_name;
        /**
         * Defaults to false; nothing here keeps only one category marked.
         */
        private boolean choose;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }

    /**
     * One feed entry. type 3 uses the media layout; list holds the entries of a horizontal group
     * and pic_list the pictures of a three-image article.
     */
    public static class ArticlesDTO {
        /**
         * Plain int with no range check; an unset type reads as 0, not 3.
         */
        private int type;
        private String title;
        private String description;
        private String cover;
        /**
         * The link opened for this entry; ListDTO repeats the same field name for each card of a
         * group.
         */
        private String open_url;
        /**
         * Several keywords per entry; null until set.
         */
        private List<String> keyword;
        private List<String> pic_list;
        /**
         * Holds entries of the nested ListDTO declared below, not any other class's ListDTO.
         */
        private List<ListDTO> list;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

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

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getOpen_url() {
            return open_url;
        }

        public void setOpen_url(String open_url) {
            this.open_url = open_url;
        }

        public List<String> getKeyword() {
            return keyword;
        }

        public void setKeyword(List<String> keyword) {
            this.keyword = keyword;
        }

        public List<String> getPic_list() {
            return pic_list;
        }

        public void setPic_list(List<String> pic_list) {
            this.pic_list = pic_list;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * One card of a horizontal group.
         */
        public static class ListDTO {
            private String title;
            private String cover;
            /**
             * The link for this one card, separate from the open_url of the article that holds the
             * group.
             */
            private String open_url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getOpen_url() {
                return open_url;
            }

            public void setOpen_url(String open_url) {
                this.open_url = open_url;
            }
        }
    }
}
