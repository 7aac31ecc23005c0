// Stand-in for the QQ SDK (com.tencent.tauth), not served here: reports QQ as not installed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ entry point. QQ cannot be installed on this target, so every share ends in onError with
 * ERROR_NOT_INSTALLED; activity results for QQ request codes are decoded for the listener.
 */
public class Tencent {

    /** Error code reported when QQ is missing. */
    public static final int ERROR_NOT_INSTALLED = -6;
    /** Request codes QQ calls are started with. */
    public static final int REQUEST_API = 10100;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    public static final int REQUEST_LOGIN = 11101;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /** authority is the FileProvider authority QQ would read local images through. */
    public static Tencent createInstance(String appId, Context context, String authority) {
        return new Tencent(appId);
    }

    /** Shares the bundle's content to a QQ friend; here it always reports QQ as not installed. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ not installed",
                    "app " + appId + ": share of \"" + params.getString("title") + "\" skipped"));
        }
    }

    /**
     * Passes a result of a QQ request code to the listener. Returns false for other request codes
     * or without a listener.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null || (requestCode != REQUEST_API && requestCode != REQUEST_QQ_SHARE
                && requestCode != REQUEST_QZONE_SHARE && requestCode != REQUEST_LOGIN)) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return true;
        }
        return handleResultData(data, listener);
    }

    /**
     * Decodes a QQ result intent: a non-zero "error_code" extra is an error (with "error_msg" and
     * "error_detail"), otherwise the "response" JSON extra completes the call.
     */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        if (data == null) {
            listener.onCancel();
            return true;
        }
        int code = data.getIntExtra("error_code", 0);
        if (code != 0) {
            listener.onError(new UiError(code, data.getStringExtra("error_msg"), data.getStringExtra("error_detail")));
            return true;
        }
        String response = data.getStringExtra("response");
        try {
            listener.onComplete(response == null ? new JSONObject() : new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad response", response));
        }
        return true;
    }
}
