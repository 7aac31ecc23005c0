/*
 * Shows one image, loaded from the URL passed to the constructor, in a dialog whose window
 * background is made transparent, and dismisses the dialog when the close area is tapped. The
 * layout is inflated in onCreate, so the views are looked up and the image is requested only once
 * the dialog is first shown.
 */
package com.telmenix.bigfish.staple.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telmenix.bigfish.R;
import com.telmenix.bigfish.widget.base.GlideUtils;

public class HLevelDialog
        extends Dialog
        implements View.OnClickListener {

    private Activity activity;
    private String mUrl;
    private ImageView iv;
    private LinearLayout llClose;


    public HLevelDialog(Context context, Activity activity, String url) {
        super(context);
        this.activity = activity;
        this.mUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_h_level);
        initView();
    }

    private void initView() {
        iv = findViewById(R.id.iv);
        llClose = findViewById(R.id.ll_close);
        // With a transparent window background, only the layout's own drawing is visible around
        // the image.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        llClose.setOnClickListener(this);

        // The image loader gets the Activity, not the dialog's Context, along with the stored URL.
        new GlideUtils().displayImage(activity, mUrl, iv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close:
                dismiss();
                break;
        }
    }

}
