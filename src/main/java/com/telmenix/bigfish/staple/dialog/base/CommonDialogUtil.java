package com.telmenix.bigfish.staple.dialog.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.telmenix.bigfish.staple.listener.IHttpListener;

/**
 * Simple message dialog with an optional cancel button and a confirm button. Confirm reports
 * onSuccess(""); cancel, back press or an outside tap reports onError("").
 */
public class CommonDialogUtil {

    private static CommonDialogUtil instance;

    public static CommonDialogUtil getInstance() {
        if (instance == null) {
            instance = new CommonDialogUtil();
        }
        return instance;
    }

    public void show(Context context, String content, String cancel, String confirm, IHttpListener listener) {
        show(context, content, cancel, confirm, 0, false, listener);
    }

    public void show(Context context, String content, String cancel, String confirm, int confirmColor, IHttpListener listener) {
        show(context, content, cancel, confirm, confirmColor, false, listener);
    }

    /**
     * An empty cancel text leaves only the confirm button. confirmColor is a color resource id
     * (0 keeps the default). With force, back press and outside taps cannot close the dialog.
     */
    public void show(Context context, String content, String cancel, String confirm, int confirmColor,
                     boolean force, final IHttpListener listener) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(confirm, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onSuccess("");
                    }
                });
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, (dialog, which) -> dialog.cancel());
        }
        builder.setOnCancelListener(dialog -> {
            if (listener != null) {
                listener.onError("");
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(!force);
        dialog.setCanceledOnTouchOutside(!force);
        dialog.show();
        if (confirmColor != 0) {
            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (button != null) {
                button.setTextColor(ContextCompat.getColor(context, confirmColor));
            }
        }
    }
}
