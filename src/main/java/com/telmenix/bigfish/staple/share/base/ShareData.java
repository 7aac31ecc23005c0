/*
 * Holds the application identifiers used for QQ, WeChat and enterprise WeChat sharing as static
 * strings.
 */
package com.telmenix.bigfish.staple.share.base;

public class ShareData {
    /**
     * The QQ and WeChat ids are not final, so other code can reassign them at runtime.
     */
    public static String QQ_APP_ID =  "YOUR_QQ_APP_ID";
    public static String WX_APP_ID = "YOUR_WX_APP_ID";

    /**企业微信的appid*/
    public static final String WWX_APPID = "YOUR_WWX_APPID";
    /**
     * 企业微信的agentid
     *
     * */
    public static final String WWX_AGENTID = "1000002";
    /**企业微信的schema*/
    public static final String WWX_SCHEMA = "wwauthYOUR_WWX_APPID"+WWX_AGENTID;
}
