package com.telmenix.bigfish.staple.um;

/**
 * UM常量对象
 */
public class UMConstants {
    /**
     * um的appkey
     */
    public final static String UM_APPKEY = "YOUR_UMENG_APPKEY";
    /**
     * um消息Secret
     */
    public final static String UM_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    /**
     * 渠道
     */
    public final static String CHANNEL = "Umeng";
}
