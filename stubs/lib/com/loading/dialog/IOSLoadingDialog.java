// Stand-in for the iOS-style loading dialog library (com.loading.dialog), not served here: a spinner and message built in code.
package com.loading.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a small spinner over a rounded dark box, with an optional hint message below.
 */
public class IOSLoadingDialog extends DialogFragment {

    private boolean onTouchOutside;
    private String hintMsg;

    /** Whether a touch outside the box dismisses the dialog. */
    public IOSLoadingDialog setOnTouchOutside(boolean onTouchOutside) {
        this.onTouchOutside = onTouchOutside;
        return this;
    }

    /** Text shown under the spinner; null or empty shows the spinner alone. */
    public void setHintMsg(String hintMsg) {
        this.hintMsg = hintMsg;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int pad = dp(context, 20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(dp(context, 100));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC333333);
        bg.setCornerRadius(dp(context, 10));
        box.setBackground(bg);

        ProgressBar bar = new ProgressBar(context);
        int size = dp(context, 36);
        box.addView(bar, new LinearLayout.LayoutParams(size, size));

        if (!TextUtils.isEmpty(hintMsg)) {
            TextView tv = new TextView(context);
            tv.setText(hintMsg);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(context, 12);
            box.addView(tv, lp);
        }

        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(onTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        return dialog;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
