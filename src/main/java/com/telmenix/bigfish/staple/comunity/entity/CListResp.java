/*
 * Holds one page of community posts as plain fields with getters and setters and no logic. Each
 * post carries author, text, time, a top flag and a like flag, plus nested lists of likes and
 * comments. Any field that is never set keeps its Java default, so strings and lists read as null
 * and numbers read as 0.
 */
package com.telmenix.bigfish.staple.comunity.entity;

import java.util.List;

/**
 * One page of community posts (/app/normal/dynamic/getDynamicList).
 */
public class CListResp {
    /**
     * Stays null, not empty, until it is set, so callers must check it before iterating.
     */
    private List<RsListDTO> rs_list;

    public List<RsListDTO> getRs_list() {
        return rs_list;
    }

    public void setRs_list(List<RsListDTO> rs_list) {
        this.rs_list = rs_list;
    }

    /**
     * One post. content is a CContentBean JSON string; add_time is in seconds.
     */
    public static class RsListDTO {
        private int id;
        private String name;
        private String upic;
        private String title;
        private String content;
        /**
         * Java time APIs such as System.currentTimeMillis use milliseconds, so this value must be
         * multiplied by 1000 before it is compared with them; for example 1 becomes 1000 ms.
         */
        private long add_time;
        /**
         * Both flags are plain ints and read 0 when never set.
         */
        private int is_top;
        private int is_like;
        /**
         * Both lists stay null until set.
         */
        private List<LikeListDTO> like_list;
        private List<CommentListDTO> comment_list;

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

        public String getUpic() {
            return upic;
        }

        public void setUpic(String upic) {
            this.upic = upic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public int getIs_top() {
            return is_top;
        }

        public void setIs_top(int is_top) {
            this.is_top = is_top;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        /**
         * Returns the stored list itself, so any change made through it also changes this post.
         */
        public List<LikeListDTO> getLike_list() {
            return like_list;
        }

        public void setLike_list(List<LikeListDTO> like_list) {
            this.like_list = like_list;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<CommentListDTO> getComment_list() {
            return comment_list;
        }

        public void setComment_list(List<CommentListDTO> comment_list) {
            this.comment_list = comment_list;
        }

        /**
         * One like; mid is the member id.
         */
        public static class LikeListDTO {
            /**
             * Reads 0 when never set.
             */
            private int mid;
            private String name;

            public int getMid() {
                return mid;
            }

            public void setMid(int mid) {
                this.mid = mid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One comment.
         */
        public static class CommentListDTO {
            private String name;
            private String content;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
