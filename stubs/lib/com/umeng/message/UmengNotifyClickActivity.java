// Stand-in for the UMeng push SDK (com.umeng.message), not served in the version the app is written against: the activity vendor channels open for a clicked notification.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opened for a clicked notification with the message JSON in the "body" extra. After onCreate
 * has finished, onMessage(Intent) is called, which parses the body and calls onMessage(UMessage).
 */
public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        if (intent != null && intent.hasExtra("body")) {
            // Posted so subclasses have set up their views before the message arrives.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onMessage(intent);
                }
            });
        }
    }

    /** Parses the "body" extra into a UMessage and hands it to onMessage(UMessage). */
    public void onMessage(Intent intent) {
        String body = intent.getStringExtra("body");
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            onMessage(new UMessage(new JSONObject(body)));
        } catch (JSONException e) {
            Log.w("UmengNotifyClick", "bad message body: " + body, e);
        }
    }

    /** Called with the clicked message; subclasses act on it. */
    protected void onMessage(UMessage msg) {
    }
}
