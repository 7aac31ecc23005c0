package com.telmenix.bigfish.staple.setting.entity;

/**
 * An "about us" list entry (id 1 user agreement, 2 privacy policy); also the data of the H5
 * bridge doJumpAct, where name is "aboutus", "login" or "logout".
 */
public class AboutShowBean {

    private int id;
    private String name;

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
}
