/*
 * Holds eight int counters from one response and derives nothing itself. unread_total is stored
 * separately from unread_group and unread_friend and is never computed from them. For example,
 * setting group to 2 and friend to 3 leaves the total at 0 until setUnread_total is called. Every
 * counter reads 0 when unset.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

public class UnreadNumResp {
    private int helper_count;

    public int getHelper_count() {
        return helper_count;
    }

    public void setHelper_count(int helper_count) {
        this.helper_count = helper_count;
    }

    public int getVideo_count() {
        return video_count;
    }

    public void setVideo_count(int video_count) {
        this.video_count = video_count;
    }

    /**
     * These fields are declared after some accessors, which Java allows; the order has no effect.
     */
    private int video_count;
    private int group_new_count;
    /**
     * Kept as an int here, unlike the String mid in MineBrandResp.
     */
    private int mid;
    private int unread_group;
    private int unread_friend;
    private int unread_total;
    private int friend_new_num;

    public int getGroup_new_count() {
        return group_new_count;
    }

    public void setGroup_new_count(int group_new_count) {
        this.group_new_count = group_new_count;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getUnread_group() {
        return unread_group;
    }

    public void setUnread_group(int unread_group) {
        this.unread_group = unread_group;
    }

    public int getUnread_friend() {
        return unread_friend;
    }

    public void setUnread_friend(int unread_friend) {
        this.unread_friend = unread_friend;
    }

    /**
     * Returns only the stored value, with no summing of the other counters.
     */
    public int getUnread_total() {
        return unread_total;
    }

    public void setUnread_total(int unread_total) {
        this.unread_total = unread_total;
    }

    public int getFriend_new_num() {
        return friend_new_num;
    }

    public void setFriend_new_num(int friend_new_num) {
        this.friend_new_num = friend_new_num;
    }
}
