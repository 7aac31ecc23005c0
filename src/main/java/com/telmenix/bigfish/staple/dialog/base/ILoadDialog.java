/*
 * Shows a spinner, with an optional message under it, on a rounded, semi-transparent dark box, and
 * the whole view is built in onCreate from the message given to the constructor. The window
 * background is made transparent after setContentView, so only the box's rounded shape is visible.
 */
package com.telmenix.bigfish.staple.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Plain loading dialog: a spinner with a message under it on a rounded dark box, built in code.
 */
public class ILoadDialog extends Dialog {

    private final String message;

    public ILoadDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before content is added, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = getContext().getResources().getDisplayMetrics().density;
        // At density 2.0 the padding is 40 px and the minimum width of 120 dp is 240 px.
        int pad = (int) (20 * density);

        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (120 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(10 * density);
        box.setBackground(bg);

        box.addView(new ProgressBar(getContext()));
        // A null or empty message adds no TextView, so the spinner shows alone.
        if (!TextUtils.isEmpty(message)) {
            TextView tv = new TextView(getContext());
            tv.setText(message);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(14);
            tv.setPadding(0, (int) (10 * density), 0, 0);
            box.addView(tv);
        }
        setContentView(box);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
