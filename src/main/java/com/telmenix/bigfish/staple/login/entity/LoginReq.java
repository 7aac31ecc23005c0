/*
 * Holds the fields of a login, register or password-reset form as plain strings with getters and
 * setters, plus four device fields that the constructor fills from the running device. Those four
 * have getters only, so they keep their constructor values for the life of the object.
 */
package com.telmenix.bigfish.staple.login.entity;

import android.os.Build;
import android.provider.Settings;

import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.MobileInfoUtil;

/**
 * Login / register / reset-password form. login_type is the screen mode as text ("0" password,
 * "1" code, "5" register); LoginHttp maps it to the server's login_type.
 */
public class LoginReq {

    private String login_type;
    private String tel;
    private String code;
    private String password;
    /**
     * Kept next to password as a separate value; nothing in this class compares the two.
     */
    private String passwordAgain;
    /**
     * Invite code, sent as invite_code when not empty.
     */
    private String sv_code;
    /**
     * These three fields, like the other form fields, start as null and are set only through their
     * setters.
     */
    private String wx_code;
    private String openid;
    private String unionid;
    /**
     * Device fields sent with every login; filled in from the running device.
     */
    private String app_uuid;
    private String device;
    private String os;
    private String mode;

    public LoginReq() {
        // ANDROID_ID is read through the application's content resolver, so requests from the same
        // device and user carry the same app_uuid.
        app_uuid = Settings.Secure.getString(BaseApps.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Holds whatever MobileInfoUtil.getDeviceBrand returns; os is always the literal
        // "Android".
        device = MobileInfoUtil.getDeviceBrand();
        os = "Android";
        // Build.MODEL is the device's model name as reported by the platform.
        mode = Build.MODEL;
    }

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPasswordAgain() {
        return passwordAgain;
    }

    public void setPasswordAgain(String passwordAgain) {
        this.passwordAgain = passwordAgain;
    }

    public String getSv_code() {
        return sv_code;
    }

    public void setSv_code(String sv_code) {
        this.sv_code = sv_code;
    }

    public String getWx_code() {
        return wx_code;
    }

    public void setWx_code(String wx_code) {
        this.wx_code = wx_code;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    /**
     * The device fields have no setters; their values come only from the constructor.
     */
    public String getApp_uuid() {
        return app_uuid;
    }

    public String getDevice() {
        return device;
    }

    public String getOs() {
        return os;
    }

    public String getMode() {
        return mode;
    }
}
