package com.telmenix.bigfish.meshwork.bean.entity.item;

/**
 * Profile change sent by MineHttp.doSet as nickname (name) and avatar (upic); empty fields are left
 * out.
 */
public class VSetMemberReq {
    private String name;
    private String upic;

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
}
