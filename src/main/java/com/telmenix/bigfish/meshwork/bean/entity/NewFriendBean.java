/*
 * Mutable record for one friend entry: an id, a name, an avatar, a type code and a new-friend
 * flag. The three constructors let callers fill none, three or four of these, and any field left
 * out keeps its default: null, 0 or false.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

public class NewFriendBean {
    private int type;
    /**
     * The explicit false matches the Java default, so the no-arg and three-arg constructors both
     * leave the flag off.
     */
    private boolean isNewAddFriend=false;
    private String sid;//id
    private String name;
    private String avatar;
    private int sendType;//发送类型0未发送1已列表2已发送3待接收
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isNewAddFriend() {
        return isNewAddFriend;
    }

    /**
     * Together with isNewAddFriend(), this follows the boolean accessor pair naming, with the "is"
     * dropped from the setter name.
     */
    public void setNewAddFriend(boolean newAddFriend) {
        isNewAddFriend = newAddFriend;
    }

    public NewFriendBean(){

    }
    /**
     * Leaves type at 0 and isNewAddFriend at false.
     */
    public NewFriendBean(String sid,String name,String avatar){
        this.sid = sid;
        this.name = name;
        this.avatar = avatar;
    }

    public NewFriendBean(String sid , String name , String avatar , boolean isNewAddFriend){
        this.sid = sid;
        this.name = name;
        this.avatar = avatar;
        this.isNewAddFriend = isNewAddFriend;
    }
    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}
