/*
 * Shows a waiting dialog with a spinner and one text line, which the host can change at any time
 * through setText. The text is kept in mText, so a value set before the view exists still appears
 * once onCreateDialog binds the view. mShowing blocks repeated show calls and is reset in both
 * onDismiss and onDestroyView, so the same instance can be shown again.
 */
package com.telmenix.bigfish.staple.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.telmenix.bigfish.R;
import com.telmenix.bigfish.staple.dialog.base.BaseDialogFragment;

/**
 * Waiting dialog with a spinner and a progress/countdown line that the host updates through
 * setText. One instance is reused: showing it again while it is up does nothing.
 */
public class CompressVideoDialog extends BaseDialogFragment {
    /**
     * Set by the bind call in onCreateDialog and nulled in onDestroyView; while no view exists it
     * is null, which is why setText checks it.
     */
    TextView tvProgressText;

    /**
     * Starts empty so that the first show displays no text instead of null.
     */
    private String mText = "";
    /**
     * Set by show and cleared once the dialog goes away; isAdded alone misses a show whose commit is pending.
     */
    private boolean mShowing;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = buildView(requireActivity());
        dialog.setContentView(view);
        // Binding must come before the next line, which reads tvProgressText.
        ButterKnife.bind(this, view);
        tvProgressText.setText(mText);
        // Outside taps do not close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Example: if show is called twice in a row before the first commit runs, the second call
        // sees mShowing as true and returns, so only one transaction is made.
        if (mShowing || isAdded()) {
            return;
        }
        mShowing = true;
        super.show(manager, tag);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared so that the next show call goes through.
        mShowing = false;
    }

    /**
     * Kept for the next show when the dialog is not up yet.
     */
    public void setText(String text) {
        mText = text == null ? "" : text;
        if (tvProgressText != null) {
            tvProgressText.setText(mText);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tvProgressText = null;
        // Also reset here, so a torn-down view can never leave show blocked.
        mShowing = false;
    }

    private View buildView(Context context) {
        // density converts dp to pixels; at density 2.0 the padding is 40 px and the minimum width
        // is 320 px.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (20 * dp);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (160 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(10 * dp);
        box.setBackground(bg);
        box.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setId(R.id.tv_local_progress);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, (int) (10 * dp), 0, 0);
        box.addView(tv);
        return box;
    }
}
