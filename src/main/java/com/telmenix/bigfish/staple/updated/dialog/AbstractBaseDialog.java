package com.telmenix.bigfish.staple.updated.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the update dialogs: on first show it sets getLayout() as content on a transparent,
 * title-less window 85% of the screen wide, then calls renderContent() to find the views.
 */
public abstract class AbstractBaseDialog extends Dialog {

    public AbstractBaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayout());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setAttributes(params);
        }
        renderContent();
    }

    /**
     * Sets whether back press and taps outside the window close the dialog.
     */
    public void settingDialogCancelAndOutside(boolean cancelable, boolean outside) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(outside);
    }

    public abstract int getLayout();

    public abstract void renderContent();
}
