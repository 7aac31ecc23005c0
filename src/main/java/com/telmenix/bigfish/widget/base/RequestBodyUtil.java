package com.telmenix.bigfish.widget.base;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns fields into text/plain multipart parts for Retrofit {@code @PartMap}; values are sent as
 * String.valueOf(value), null as "".
 */
public class RequestBodyUtil {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    public static Map<String, RequestBody> generateRequestBody(Map<String, ?> params) {
        Map<String, RequestBody> parts = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            String value = entry.getValue() == null ? "" : String.valueOf(entry.getValue());
            parts.put(entry.getKey(), RequestBody.create(TEXT, value));
        }
        return parts;
    }
}
