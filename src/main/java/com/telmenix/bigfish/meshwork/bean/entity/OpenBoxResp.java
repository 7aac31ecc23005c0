/*
 * Holds two int values, coin and next_time, from one response; both read 0 when they were never
 * set.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

public class OpenBoxResp {
    private int coin;
    private int next_time;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getNext_time() {
        return next_time;
    }

    public void setNext_time(int next_time) {
        this.next_time = next_time;
    }
}
