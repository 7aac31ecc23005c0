/*
 * Shows a dialog with a rounded image loaded from the given URL and an optional title line. The
 * close area dismisses it; tapping the main text only shows a toast and leaves the dialog open.
 */
package com.telmenix.bigfish.staple.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmenix.bigfish.R;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.ToastUtils;

public class CustomerDialog extends Dialog implements View.OnClickListener {
    /**
     * tv is the tappable text; tv1 holds the title.
     */
    private TextView tv,tv1;
    private ImageView iv;
    private Activity activity;
    private String mContent;
    /**
     * Defaults to empty so the three-argument constructor leaves the title view's layout text
     * unchanged.
     */
    private String mStr="";
    private LinearLayout llClose;

    /**
     * The string is treated as an image URL, not as text.
     */
    public CustomerDialog(Context context, Activity activity, String str) {
        super(context);
        this.activity = activity;
        mContent = str;
    }

    public CustomerDialog(Context context, Activity activity, String str,String title) {
        super(context);
        this.activity = activity;
        mContent = str;
        mStr=title;
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_customer);
        initView();
    }

    private void initView() {
        tv = findViewById(R.id.tv);
        tv1 = findViewById(R.id.tv_1);
        iv = findViewById(R.id.iv);
        llClose = findViewById(R.id.ll_close);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        llClose.setOnClickListener(this);
        tv.setOnClickListener(this);
        // No image is requested for an empty URL; the corner radius passed is 10.
        if(!TextUtils.isEmpty(mContent)){
            final GlideUtils glide = new GlideUtils();
            glide.displayRoundImage(mContent, iv, 10);
        }

        if(!TextUtils.isEmpty(mStr)){
            tv1.setText(mStr);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close:
                dismiss();
                break;
            case R.id.tv:
                // Shows a fixed toast message; the dialog is not dismissed.
                ToastUtils.show(activity, "暂未开放，请稍后再来~");
                break;
        }
    }
}
