/*
 * Wraps one list of report records, RsListDTO, each holding an id, an outside id, review values, a
 * report string and a type. The wrapper returns the stored list itself, which is null when it was
 * never set.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

public class FileReportResp {


    /**
     * Stored and returned by reference with no copy, so edits made through getRs_list change this
     * object.
     */
    private List<RsListDTO> rs_list;

    public List<RsListDTO> getRs_list() {
        return rs_list;
    }

    public void setRs_list(List<RsListDTO> rs_list) {
        this.rs_list = rs_list;
    }

    /**
     * A plain record; the int fields default to 0, and the string fields default to null.
     */
    public static class RsListDTO {

        private int id;
        private String out_id;

        /**
         * review_score is an int and review_level_name a separate string; no code here derives one
         * from the other.
         */
        private int review_score;
        private String review_level_name;
        /**
         * A long value, so it can hold figures beyond the int range.
         */
        private long review_time;
        private String record_report;
        private int type;


        public String getOut_id() {
            return out_id;
        }

        public void setOut_id(String out_id) {
            this.out_id = out_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getReview_score() {
            return review_score;
        }

        public void setReview_score(int review_score) {
            this.review_score = review_score;
        }

        public String getReview_level_name() {
            return review_level_name;
        }

        public void setReview_level_name(String review_level_name) {
            this.review_level_name = review_level_name;
        }

        public long getReview_time() {
            return review_time;
        }

        public void setReview_time(long review_time) {
            this.review_time = review_time;
        }

        public String getRecord_report() {
            return record_report;
        }

        public void setRecord_report(String record_report) {
            this.record_report = record_report;
        }
    }
}
