/*
 * Shows a tip dialog filled from a JSON tips record cached in shared preferences under "A_TIPS":
 * an optional icon, a title, and one of two body texts picked by the type passed in. Tapping the
 * close area just dismisses; tapping the main area dismisses and, if the host activity is still
 * alive, opens the manual authentication screen. Views are looked up and filled in onCreate, so
 * nothing is set before the dialog is first shown.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.item.ATipsBean;
import com.telmenix.bigfish.staple.auth.AuthManualActivity;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.SPUtils;

public class ATipsDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private int mType;
    private ImageView iv;
    private TextView tv;
    private RelativeLayout rl;
    private TextView tvSecond;
    private LinearLayout llClose;
    private String mContent;

    /**
     * The activity is kept apart from the context because it is what launches the authentication
     * screen; type 1 selects the general content, any other value the news content.
     */
    public ATipsDialog(Context context, Activity activity, int type) {
        super(context);
        this.activity = activity;
        this.mType=type;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_a_tips);
        initView();
    }

    private void initView() {
        iv = findViewById(R.id.iv);
        tv=findViewById(R.id.tv);
        rl=findViewById(R.id.rl);
        tvSecond=findViewById(R.id.tv_second);
        llClose=findViewById(R.id.ll_close);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        llClose.setOnClickListener(this);
        rl.setOnClickListener(this);
        // With no cached record the views keep their layout defaults; a cached string that is not
        // valid JSON makes parseObject throw here.
        String mTips = SPUtils.get(BaseApps.getInstance(), "A_TIPS");
        if(mTips!=null&&!TextUtils.isEmpty(mTips)){
            ATipsBean bean = JSONObject.parseObject(mTips, ATipsBean.class);
            if(!TextUtils.isEmpty(bean.getIcon())){
                Glide.with(BaseApps.getInstance()).load(bean.getIcon()).into(iv);
            }
            tv.setText(bean.getTitle());

            if(1==mType){
                tvSecond.setText(bean.getContent());
            }else{
                tvSecond.setText(bean.getNews_content());
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close:
                dismiss();
                break;
            case R.id.rl:
                dismiss();
                if(activity !=null && !activity.isFinishing()){
                    JumpActivityUtil.startActivityNoFinish(activity, AuthManualActivity.class);
                }
                break;
        }
    }
}
