/*
 * String constants naming share sources and content types. The fields are static but not final, so
 * any code can reassign them.
 */
package com.telmenix.bigfish.staple.share.base;

public class ShareEnum {
    public static String FRIEND = "friend";
    public static String CENTER = "center";
    public static String SIGN = "sign";
    public static String ACTIVITY = "activity";
    public static String TASK = "task";
    public static String POSTER = "poster";
    public static String ARTICLE = "article";
    public static String WEBPAGE = "webpage";

    /**
     * Unlike the lowercase group above, these values are upper case and match their field names.
     */
    public static String TEXT = "TEXT";
    public static String RECHARGE = "RECHARGE";

    public static String GET_UP = "GET_UP";

    public static String SLEEP = "SLEEP";

    public static String WALK = "WALK";

    public static String EAT = "EAT";


}
