/*
 * Carries one int, wait_time, from a response; it reads 0 when never set.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

public class TWaitResp {
    private int wait_time;

    public int getWait_time() {
        return wait_time;
    }

    public void setWait_time(int wait_time) {
        this.wait_time = wait_time;
    }
}
