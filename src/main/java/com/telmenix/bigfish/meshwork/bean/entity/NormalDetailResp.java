/*
 * Models a detail page as a tree of three levels: the page carries its text fields and a list of
 * FactorsDTO sections, and each section carries a list of ContributingsDTO tabs. Sections and tabs
 * share the same four fields (title, subheading, content and choose), so code that walks them can
 * treat both levels alike. All members are plain getters and setters with no checks, and both
 * lists are returned as stored rather than copied.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

/**
 * Knowledge detail (getKnowledgeDetail, getClothesDetail, and the viscera block of
 * getVisceraDetail). info is an image URL.
 */
public class NormalDetailResp {
    private String title;
    private String explain;
    private String info;
    private String statement;
    /**
     * Null when the reply has no sections, so callers should check it before iterating.
     */
    private List<FactorsDTO> factors;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public List<FactorsDTO> getFactors() {
        return factors;
    }

    public void setFactors(List<FactorsDTO> factors) {
        this.factors = factors;
    }

    /**
     * One section. choose is the client's selection flag.
     */
    public static class FactorsDTO {
        private String title;
        private String subheading;
        private String content;
        /**
         * A boolean defaults to false, so every section starts unselected until setChoose(true) is
         * called. Nothing here clears the flag on the other sections, so keeping a single
         * selection is up to the caller.
         */
        private boolean choose;
        /**
         * May be null for a section with no tabs. The getter returns this same list, not a copy.
         */
        private List<ContributingsDTO> contributings;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubheading() {
            return subheading;
        }

        public void setSubheading(String subheading) {
            this.subheading = subheading;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public List<ContributingsDTO> getContributings() {
            return contributings;
        }

        public void setContributings(List<ContributingsDTO> contributings) {
            this.contributings = contributings;
        }

        /**
         * One tab of a section. choose is the client's selection flag.
         */
        public static class ContributingsDTO {
            private String title;
            private String subheading;
            private String content;
            /**
             * Also starts false and is independent of the parent section's flag, so selecting a
             * tab does not select its section.
             */
            private boolean choose;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubheading() {
                return subheading;
            }

            public void setSubheading(String subheading) {
                this.subheading = subheading;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }
}
