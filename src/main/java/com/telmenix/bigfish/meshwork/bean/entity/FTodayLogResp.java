/*
 * Groups four lists of records of the same type, one per measurement kind, for one response. Each
 * list holds ListDTO entries, and each entry carries every measurement field, whichever list it
 * sits in. Lists are stored and returned by reference and stay null until set.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

public class FTodayLogResp {

    /**
     * Each of the four lists uses ListDTO, so an entry in one list still has all the other
     * measurement fields, and those read as 0 when not filled.
     */
    private List<ListDTO> heart_list;
    private List<ListDTO> blood_list;
    private List<ListDTO> sugar_list;
    private List<ListDTO> weight_list;

    public List<ListDTO> getHeart_list() {
        return heart_list;
    }

    public void setHeart_list(List<ListDTO> heart_list) {
        this.heart_list = heart_list;
    }

    public List<ListDTO> getBlood_list() {
        return blood_list;
    }

    public void setBlood_list(List<ListDTO> blood_list) {
        this.blood_list = blood_list;
    }

    public List<ListDTO> getSugar_list() {
        return sugar_list;
    }

    public void setSugar_list(List<ListDTO> sugar_list) {
        this.sugar_list = sugar_list;
    }

    public List<ListDTO> getWeight_list() {
        return weight_list;
    }

    public void setWeight_list(List<ListDTO> weight_list) {
        this.weight_list = weight_list;
    }

    /**
     * One record carrying every measurement field at once. Because defaults are 0 or 0.0, a
     * reading of 0 cannot be told apart from a field that was never filled.
     */
    public static class ListDTO {
        private int id;
        private int user_id;
        private String add_date;
        /**
         * Two separate int readings, the _h value and the _l value; nothing checks that one is
         * larger than the other.
         */
        private int blood_pressure_h;
        private int blood_pressure_l;
        /**
         * Kept as a double so fractional readings are not lost, for example 5.6 is stored as 5.6
         * rather than cut down to 5.
         */
        private double blood_sugar;
        private double weight;
        /**
         * A long, so values above 2147483647 fit here.
         */
        private long add_time;
        private int heart_rate;



        /**
         * heart_rate is declared last but its accessors come first; the order has no effect on
         * behavior.
         */
        public int getHeart_rate() {
            return heart_rate;
        }

        public void setHeart_rate(int heart_rate) {
            this.heart_rate = heart_rate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        /**
         * The date is held as a string exactly as given; nothing here parses or checks its format.
         */
        public String getAdd_date() {
            return add_date;
        }

        public void setAdd_date(String add_date) {
            this.add_date = add_date;
        }

        public int getBlood_pressure_h() {
            return blood_pressure_h;
        }

        public void setBlood_pressure_h(int blood_pressure_h) {
            this.blood_pressure_h = blood_pressure_h;
        }

        public int getBlood_pressure_l() {
            return blood_pressure_l;
        }

        public void setBlood_pressure_l(int blood_pressure_l) {
            this.blood_pressure_l = blood_pressure_l;
        }

        public double getBlood_sugar() {
            return blood_sugar;
        }

        public void setBlood_sugar(double blood_sugar) {
            this.blood_sugar = blood_sugar;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }
    }
}
