package com.telmenix.bigfish.widget.base;

import com.telmenix.bigfish.data.BaseConstants;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request signature sent as the "signParams" header (JSON {timestamp, nonce, sign}), where
 * sign = md5(timestamp + nonce + BaseConstants.HEAD_SIGN) in lower-case hex, timestamp is
 * epoch seconds and nonce 16 random hex chars; the server rejects skewed clocks with code 911.
 */
public class SignUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static Map<String, String> getStr() {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        byte[] bytes = new byte[8];
        RANDOM.nextBytes(bytes);
        String nonce = hex(bytes);
        Map<String, String> map = new LinkedHashMap<>();
        map.put("timestamp", timestamp);
        map.put("nonce", nonce);
        map.put("sign", md5(timestamp + nonce + BaseConstants.HEAD_SIGN));
        return map;
    }

    private static String md5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return hex(md.digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
