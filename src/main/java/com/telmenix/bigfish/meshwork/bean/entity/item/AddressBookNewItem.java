/*
 * Carries one contact entry: remark text and icon, avatar, name, picture, several identifiers and
 * two selection flags. Every field is private and has a getter and setter that store values as
 * given, with no checks. Until set, the booleans read false, the ints read 0 and the strings read
 * null, so a new entry looks unselected and has zero ids.
 */
package com.telmenix.bigfish.meshwork.bean.entity.item;

public class AddressBookNewItem {

    private String remark;
    private String remark_icon;
    private boolean greyChoose;
    private boolean isChoose;

    private String avatar;
    /**
     * Kept as an int rather than a boolean, and any value is stored unchanged.
     */
    private int is_group;
    private String vid;

    private int mid;
    private int id;
    private String name;
    private String upic;

    private String sid;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark_icon() {
        return remark_icon;
    }

    public void setRemark_icon(String remark_icon) {
        this.remark_icon = remark_icon;
    }

    public boolean isGreyChoose() {
        return greyChoose;
    }

    public void setGreyChoose(boolean greyChoose) {
        this.greyChoose = greyChoose;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * Assigns the field without this. because the parameter choose does not shadow it. Under
     * JavaBeans naming, isChoose and setChoose together form the property choose.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIs_group() {
        return is_group;
    }

    public void setIs_group(int is_group) {
        this.is_group = is_group;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUpic() {
        return upic;
    }

    public void setUpic(String upic) {
        this.upic = upic;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
