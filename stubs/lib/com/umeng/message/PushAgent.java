// Stand-in for the UMeng push SDK (com.umeng.message), not served in the version the app is written against: registers a locally generated device token and keeps the handlers.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.api.UPushRegisterCallback;

import java.security.SecureRandom;

/**
 * Push entry point. register() reports a device token generated once and kept in this
 * stand-in's SharedPreferences; no push channel exists, so no message is ever delivered.
 */
public class PushAgent {

    private static final String PREFS = "umeng_push_stand_in";
    private static final String KEY_TOKEN = "device_token";
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static PushAgent instance;

    private final Context context;
    private String resourcePackageName;
    private int displayNotificationNumber;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
        resourcePackageName = this.context.getPackageName();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Package whose resources hold the notification icons (the package of R). */
    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    /** Number shown on notifications; 0 shows none. */
    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    /** Reports the device token, creating and storing it on first use. */
    public void register(UPushRegisterCallback callback) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = sp.getString(KEY_TOKEN, null);
        if (token == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 44; i++) {
                sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
            }
            token = sb.toString();
            if (!sp.edit().putString(KEY_TOKEN, token).commit()) {
                callback.onFailure("-1", "device token could not be saved");
                return;
            }
        }
        callback.onSuccess(token);
    }

    String getResourcePackageName() {
        return resourcePackageName;
    }

    int getDisplayNotificationNumber() {
        return displayNotificationNumber;
    }
}
