/*
 * Shows a photo guide for tongue pictures as a plain Dialog with a transparent window. The type
 * given at construction picks one of two sets of title, styled instruction text and sample image
 * in initView. initView runs from onCreate once the layout is set. The close area is the only view
 * given a click listener, and tapping it dismisses the dialog.
 */
package com.telmenix.bigfish.staple.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmenix.bigfish.R;
import com.zrq.spanbuilder.Spans;

public class TongueDialog extends Dialog  implements View.OnClickListener {
    private Activity activity;
    private int mType;
    private TextView tv;
    private TextView tv1;
    private ImageView iv;
    private ImageView ivBg;
    private LinearLayout llClose;
    /**
     * A type of 1 selects the first guide, and any other value selects the second.
     */
    public TongueDialog(Context context, Activity activity, int type) {
        super(context);
        this.activity=activity;
        this.mType=type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tongue);
        initView();
    }
    private void initView() {
        tv=findViewById(R.id.tv);
        tv1=findViewById(R.id.tv_1);
        iv=findViewById(R.id.iv);
        ivBg=findViewById(R.id.iv_bg);
        llClose=findViewById(R.id.ll_close);
        // Clears the window's default background so only the layout's own shape shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        llClose.setOnClickListener(this);
        if(1==mType){
            tv.setText("【舌面】拍摄示意图");
            // The instruction is one span chain: a bold lead-in at size 16 followed by regular
            // body text at size 15 in a different color.
            tv1.setText(Spans.builder().text("舌面图像拍摄伸舌姿势：").color(Color.parseColor("#0FB794")).size(16).typeface(Typeface.DEFAULT_BOLD)
                    .text("嘴巴张大，露出舌根，舌体尽量平展伸长，舌尖 自然向下，避免伸舌时间过长、过于用力").color(Color.parseColor("#666666")).size(15).typeface(Typeface.DEFAULT).build());
            // ivBg ends up visible in both branches because the later call overrides this one.
            ivBg.setVisibility(View.GONE);
            iv.setImageResource(R.mipmap.ic_tongue_25);
            ivBg.setVisibility(View.VISIBLE);

        }else{
            tv.setText("【舌下】拍摄示意图");
            tv1.setText(Spans.builder().text("舌下络脉拍摄伸舌姿势：").color(Color.parseColor("#0FB794")).size(16).typeface(Typeface.DEFAULT_BOLD)
                    .text("嘴巴张大，舌体向上颚方向翘起，舌尖轻抵上颚，避免伸舌时间过长、过于用力").color(Color.parseColor("#666666")).size(15).typeface(Typeface.DEFAULT).build());
            ivBg.setVisibility(View.GONE);
            iv.setImageResource(R.mipmap.ic_tongue_27);
            ivBg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is its own click listener, so the id is checked, and only ll_close is
        // registered.
        if(v.getId()==R.id.ll_close){
            dismiss();
        }
    }
}
