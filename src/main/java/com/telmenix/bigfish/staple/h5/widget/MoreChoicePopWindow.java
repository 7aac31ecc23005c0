/*
 * Builds its whole menu in code: a column of 52 dp text rows on a white background rounded only at
 * the top, with an 8 dp grey gap before the cancel row. showAtLocation dims the activity window to
 * 0.6 alpha and the dismiss listener sets it back to 1, so any dismiss, whether from a row, an
 * outside tap or back, restores the screen.
 */
package com.telmenix.bigfish.staple.h5.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telmenix.bigfish.staple.h5.listener.IH5Listener;

/**
 * Bottom menu for a long-pressed H5 image: "保存图片" (only when showSave), "识别图中二维码" and
 * "取消". Each choice closes the menu first. The screen behind is dimmed while it is shown.
 */
public class MoreChoicePopWindow extends PopupWindow {

    /**
     * Supplies the window that gets dimmed and the context for the row views.
     */
    private final Activity mActivity;

    public MoreChoicePopWindow(Activity activity, boolean showSave, IH5Listener listener) {
        super(activity);
        mActivity = activity;
        // Pixels per dp; every size below is multiplied by it, e.g. a 52 dp row is 156 px at
        // density 3.
        float dp = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // Radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top two corners are rounded.
        bg.setCornerRadii(new float[]{12 * dp, 12 * dp, 12 * dp, 12 * dp, 0, 0, 0, 0});
        root.setBackground(bg);
        if (showSave) {
            root.addView(row("保存图片", dp, v -> {
                // The menu closes before the callback runs, so the window is undimmed even if the
                // callback opens another screen.
                dismiss();
                if (listener != null) {
                    listener.onSave();
                }
            }));
        }
        root.addView(row("识别图中二维码", dp, v -> {
            dismiss();
            if (listener != null) {
                listener.onRecognise();
            }
        }));
        View gap = new View(activity);
        gap.setBackgroundColor(Color.parseColor("#F5F5F5"));
        root.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (8 * dp)));
        root.addView(row("取消", dp, v -> dismiss()));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // With focus, outside touch and a non-null background drawable set, back presses and taps
        // outside close the menu.
        setOutsideTouchable(true);
        // Transparent so the content's rounded top corners show through.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Only this overload dims; showing by another method would leave the screen bright, though
        // dismiss still sets alpha to 1.
        setBackgroundAlpha(0.6f);
    }

    private void setBackgroundAlpha(float alpha) {
        // The alpha applies to the whole activity window, not only the area behind the menu.
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);
    }

    private TextView row(String text, float dp, View.OnClickListener listener) {
        TextView tv = new TextView(mActivity);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#222222"));
        tv.setGravity(Gravity.CENTER);
        // Height is 52 dp in pixels, cut down to an int by the cast.
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (52 * dp)));
        tv.setOnClickListener(listener);
        return tv;
    }
}
