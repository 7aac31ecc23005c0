// Stand-in for the UMeng push SDK (com.umeng.message), not served in the version the app is written against: a push message parsed from its JSON.
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Push message. JSON form: {"msg_id", "display_type", "body": {"title", "text", "activity"},
 * "extra": {key: value}}.
 */
public class UMessage {
    public String msg_id;
    public String display_type;
    public String title;
    public String text;
    /** Activity class name opened by a click on the notification, if any. */
    public String activity;

    private final JSONObject raw;
    private final Map<String, String> extra = new HashMap<>();

    public UMessage(JSONObject raw) {
        this.raw = raw;
        msg_id = raw.optString("msg_id");
        display_type = raw.optString("display_type");
        JSONObject body = raw.optJSONObject("body");
        if (body != null) {
            title = body.optString("title");
            text = body.optString("text");
            activity = body.optString("activity");
        }
        JSONObject ex = raw.optJSONObject("extra");
        if (ex != null) {
            Iterator<String> keys = ex.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, ex.optString(key));
            }
        }
    }

    /** The JSON the message was parsed from. */
    public JSONObject getRaw() {
        return raw;
    }

    /** Custom key/value pairs sent with the message. */
    public Map<String, String> getExtra() {
        return extra;
    }
}
