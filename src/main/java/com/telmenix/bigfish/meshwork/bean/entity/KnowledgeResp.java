/*
 * Groups the knowledge home response into two strings, a list of collapsible groups and five
 * fields that all use the card type JqListDTO: three single objects and two lists. Because that
 * card type is shared, any change to JqListDTO changes all five fields at once. The groups in
 * zf_list nest a second level of ChildListDTO entries that carry only an id and a name. Fields are
 * filled and read through plain getters and setters, null means absent, and no copies are made.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

/**
 * Knowledge home (/app/record/medical/getKnowledgeHome). al_list, wb_list and jq_list are single
 * objects; bz_list and yy_list are lists of the same item type.
 */
public class KnowledgeResp {
    /**
     * statement and cure_url are independent strings, each null until set.
     */
    private String statement;
    private String cure_url;
    /**
     * Two levels: each ZfListDTO holds its own child_list, which can be null even when this outer
     * list is not.
     */
    private List<ZfListDTO> zf_list;
    /**
     * bz_list and yy_list share the element type of the three single fields below.
     */
    private List<JqListDTO> bz_list;
    private List<JqListDTO> yy_list;
    /**
     * Each of these three single objects is null when absent, so unlike the lists they have no
     * empty state.
     */
    private JqListDTO al_list;
    private JqListDTO wb_list;
    private JqListDTO jq_list;

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public String getCure_url() {
        return cure_url;
    }

    public void setCure_url(String cure_url) {
        this.cure_url = cure_url;
    }

    public List<ZfListDTO> getZf_list() {
        return zf_list;
    }

    public void setZf_list(List<ZfListDTO> zf_list) {
        this.zf_list = zf_list;
    }

    public List<JqListDTO> getBz_list() {
        return bz_list;
    }

    public void setBz_list(List<JqListDTO> bz_list) {
        this.bz_list = bz_list;
    }

    public List<JqListDTO> getYy_list() {
        return yy_list;
    }

    public void setYy_list(List<JqListDTO> yy_list) {
        this.yy_list = yy_list;
    }

    public JqListDTO getAl_list() {
        return al_list;
    }

    public void setAl_list(JqListDTO al_list) {
        this.al_list = al_list;
    }

    public JqListDTO getWb_list() {
        return wb_list;
    }

    public void setWb_list(JqListDTO wb_list) {
        this.wb_list = wb_list;
    }

    public JqListDTO getJq_list() {
        return jq_list;
    }

    public void setJq_list(JqListDTO jq_list) {
        this.jq_list = jq_list;
    }

    /**
     * A collapsible group with its child entries.
     */
    public static class ZfListDTO {
        private String name;
        /**
         * Null until set; the getter returns this same list.
         */
        private List<ChildListDTO> child_list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildListDTO> getChild_list() {
            return child_list;
        }

        public void setChild_list(List<ChildListDTO> child_list) {
            this.child_list = child_list;
        }

        /**
         * One entry of a group.
         */
        public static class ChildListDTO {
            /**
             * Plain int, so an entry without an id reads as 0.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * One knowledge card.
     */
    public static class JqListDTO {
        /**
         * Plain int read as 0 when unset; this type backs five fields of the outer class.
         */
        private int id;
        private String title;
        private String description;
        private String image;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
