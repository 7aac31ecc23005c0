/*
 * Holds five integer codes as compile-time constants, which the compiler copies into each class
 * that reads them, so changing a value means rebuilding those classes.
 */
package com.telmenix.bigfish.meshwork.base;

public class HttpConstants {

    public static final int HTTP_RESPONSE_ERROR = 0;//额定异常
    public static final int HTTP_RESPONSE_SUCCESS = 1;//通过验证
    public static final int HTTP_RESPONSE_LOGIN_FAIL = 302;//验证未通过
    public static final int HTTP_RESPONSE_TIME_FAIL = 911;//时间验证未通过
    public static final int HTTP_RESPONSE_NEED_UPDATE = 50123;//需要更新


}
