/*
 * Holds three integer values behind plain getters and setters. Each reads 0 until set, and nothing
 * checks the values or ties them to one another.
 */
package com.telmenix.bigfish.meshwork.bean.entity.item;

public class BoxInfoResp {
    private int next_time_6;
    private int next_time_7;
    private int next_time_14;

    public int getNext_time_6() {
        return next_time_6;
    }

    public void setNext_time_6(int next_time_6) {
        this.next_time_6 = next_time_6;
    }

    public int getNext_time_7() {
        return next_time_7;
    }

    public void setNext_time_7(int next_time_7) {
        this.next_time_7 = next_time_7;
    }

    public int getNext_time_14() {
        return next_time_14;
    }

    public void setNext_time_14(int next_time_14) {
        this.next_time_14 = next_time_14;
    }
}
