/*
 * Request body whose token is read from stored preferences under the key "TOKEN" at construction
 * time. A token saved after the object is built is not picked up unless setToken is called.
 * group_id and ad_nums stay null until set, and coin_type is set only by the one-argument
 * constructor or its setter.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.SPUtils;

public class VideoRewardReq {
    private String token;
    private String group_id;
    private String coin_type;

    private String ad_nums;

    public VideoRewardReq(){
        // Calls SPUtils.get with the application instance, so the value is taken once, here.
        setToken(SPUtils.get(BaseApps.getInstance(), "TOKEN"));
    }
    public VideoRewardReq(String coin_type){
        // Same token lookup as the no-arg constructor; coin_type is then assigned directly,
        // without its setter.
        setToken(SPUtils.get(BaseApps.getInstance(), "TOKEN"));
        this.coin_type=coin_type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getCoin_type() {
        return coin_type;
    }

    public void setCoin_type(String coin_type) {
        this.coin_type = coin_type;
    }

    public String getAd_nums() {
        return ad_nums;
    }

    public void setAd_nums(String ad_nums) {
        this.ad_nums = ad_nums;
    }
}
