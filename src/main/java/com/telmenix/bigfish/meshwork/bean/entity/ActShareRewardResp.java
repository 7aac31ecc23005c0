/*
 * Mutable holder for four int values and one String. Each has a plain getter and setter with no
 * checks and no derived logic.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

public class ActShareRewardResp {
    private int task_id;
    private int online_seconds;
    /**
     * open_online_task and open_dialog are ints, not booleans, so callers must compare them to
     * numbers. An unset value reads as 0.
     */
    private int open_online_task;
    private int open_dialog;
    /**
     * h5_url stays null until setH5_url is called.
     */
    private String h5_url;

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getOnline_seconds() {
        return online_seconds;
    }

    public void setOnline_seconds(int online_seconds) {
        this.online_seconds = online_seconds;
    }

    public int getOpen_online_task() {
        return open_online_task;
    }

    public void setOpen_online_task(int open_online_task) {
        this.open_online_task = open_online_task;
    }

    public int getOpen_dialog() {
        return open_dialog;
    }

    public void setOpen_dialog(int open_dialog) {
        this.open_dialog = open_dialog;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }
}
