/*
 * Holds two separate lists of String values, friend_sid and group_sid. The getters return the
 * stored lists themselves, which are null until set, and nothing keeps the two lists in step.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

public class DisturbListResp {

    private List<String> friend_sid;
    private List<String> group_sid;

    public List<String> getGroup_sid() {
        return group_sid;
    }

    public void setGroup_sid(List<String> group_sid) {
        this.group_sid = group_sid;
    }

    public List<String> getFriend_sid() {
        return friend_sid;
    }

    public void setFriend_sid(List<String> friend_sid) {
        this.friend_sid = friend_sid;
    }
}
