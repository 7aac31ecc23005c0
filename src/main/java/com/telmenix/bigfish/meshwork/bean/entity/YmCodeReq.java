/*
 * Request built by its only constructor, which reads the stored "TOKEN" and "ID" values at
 * construction time and takes otherVid and add_type from the caller. Stored values that change
 * later are not reflected unless the setters are called.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.SPUtils;

public class YmCodeReq {
    private String token;
    private String vid;
    private String otherVid;
    private String add_type;
    public YmCodeReq( String otherVid,String add_type){
        setToken(SPUtils.get(BaseApps.getInstance(), "TOKEN"));
        // vid comes from the stored "ID" value rather than from a parameter, whereas otherVid is
        // the caller's argument.
        setVid(SPUtils.get(BaseApps.getInstance(), "ID"));
        this.otherVid=otherVid;
        this.add_type=add_type;
    }

    public String getAdd_type() {
        return add_type;
    }

    public void setAdd_type(String add_type) {
        this.add_type = add_type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getOtherVid() {
        return otherVid;
    }

    public void setOtherVid(String otherVid) {
        this.otherVid = otherVid;
    }

}
