package com.telmenix.bigfish.widget.base;

import java.util.regex.Pattern;

/**
 * Mainland China mobile number check: 11 digits starting with 13-19.
 */
public class MobileValidUtil {

    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isChinaPhoneLegal(String phone) {
        return CHINA_PHONE.matcher(phone).matches();
    }
}
