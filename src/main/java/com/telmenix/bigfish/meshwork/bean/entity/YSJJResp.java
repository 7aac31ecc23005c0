/*
 * Holds three int amounts and a rate String from one response. Nothing here derives coin, yun_coin
 * or can_exchange from the others or applies the rate, and a rate that is needed as a number must
 * be parsed by the caller.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

public class YSJJResp {
    private int can_exchange;
    private int coin;
    private int yun_coin;
    private String rate;

    public int getCan_exchange() {
        return can_exchange;
    }

    public void setCan_exchange(int can_exchange) {
        this.can_exchange = can_exchange;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getYun_coin() {
        return yun_coin;
    }

    public void setYun_coin(int yun_coin) {
        this.yun_coin = yun_coin;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
