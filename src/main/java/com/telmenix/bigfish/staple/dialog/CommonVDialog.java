/*
 * Renders a server-configured popup whose size and text placement come from a CommonBean, with
 * each position expressed as a fraction of the popup's own width or height. onCreate looks up
 * views, wires clicks and then lays out and fills the views, finishing by reporting the display to
 * the server. Taps on the close icon and the button report different result codes, and the
 * background or button may open the bean's link in the in-app H5 page activity.
 */
package com.telmenix.bigfish.staple.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.CommonBean;
import com.telmenix.bigfish.meshwork.bean.net.NormalHttp;
import com.telmenix.bigfish.staple.h5.PayH5Activity;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.DisplayUtils;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.SPUtils;

public class CommonVDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private CommonBean bean;
    private RelativeLayout rlLayout;
    private ImageView ivClose;
    private ImageView iv;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvBtn;

    public CommonVDialog(Context context, Activity activity, CommonBean bean) {
        super(context);
        this.activity = activity;
        this.bean = bean;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_v3_common);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Outside taps are ignored; inside, the close icon, background and button handle
        // dismissal.
        setCanceledOnTouchOutside(false);
        rlLayout = findViewById(R.id.rl_layout);
        iv = findViewById(R.id.iv);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvBtn = findViewById(R.id.tv_btn);
        ivClose = findViewById(R.id.iv_close);
    }

    private void initListener() {
        tvBtn.setOnClickListener(this);
        rlLayout.setOnClickListener(this);
        ivClose.setOnClickListener(this);

    }

    private void initData() {
        // The popup is 80% of the screen width, and its height is that width times the bean's
        // height-to-width ratio: a 1080 px screen gives 864 px wide, and a ratio of 1.25 gives
        // 1080 px high. Both are truncated to int.
        int width = DisplayUtils.getScreenWidth(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        double rlWidth = width * 0.8;
        double rlHeight = rlWidth * bean.getHeight_d_w_ratio();
        params.width = (int) rlWidth;
        params.height = (int) rlHeight;
        rlLayout.setLayoutParams(params);

        if (!TextUtils.isEmpty(bean.getTitle())) {

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Title offset is a fraction of popup height, so with a 1080 px popup a title_top of
            // 0.1 puts the title 108 px down; the colour string must be one Color.parseColor
            // accepts, or it throws.
            params1.topMargin = (int) (bean.getTitle_top() * rlHeight);
            params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tvTitle.setLayoutParams(params1);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(bean.getTitle());
            tvTitle.setTextSize(bean.getTitle_size());
            tvTitle.setTextColor(Color.parseColor(bean.getTitle_color()));
            // Only a weight of exactly 1 means bold; any other value falls back to the default
            // typeface.
            if (1 == bean.getTitle_weight()) {
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                tvTitle.setTypeface(Typeface.DEFAULT);
            }
        } else {
            tvTitle.setVisibility(View.GONE);
        }



        if (!TextUtils.isEmpty(bean.getContent())) {

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Content height scales by popup height and width by popup width, e.g. content_width
            // 0.9 on an 864 px popup gives 777 px; the scrolling movement method lets longer text
            // scroll within that fixed box.
            params1.topMargin = (int) (bean.getContent_top() * rlHeight);
            params1.height= (int) (bean.getContent_height() * rlHeight);
            params1.width= (int) (bean.getContent_width() * rlWidth);
            params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tvContent.setLayoutParams(params1);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            tvContent.setText(bean.getContent());
            tvContent.setTextSize(bean.getContent_size());
            tvContent.setTextColor(Color.parseColor(bean.getContent_color()));
            if (1 == bean.getContent_weight()) {
                tvContent.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                tvContent.setTypeface(Typeface.DEFAULT);
            }
        } else {
            tvContent.setVisibility(View.GONE);
        }



        if (!TextUtils.isEmpty(bean.getBtn_txt())) {
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The button is laid out the same way, with its own top, height and width fractions.
            params1.topMargin = (int) (bean.getBtn_top() * rlHeight);
            params1.height=(int)(rlHeight*bean.getBtn_height());
            params1.width=(int)(rlWidth*bean.getBtn_width());
            params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tvBtn.setLayoutParams(params1);
            tvBtn.setVisibility(View.VISIBLE);
            tvBtn.setText(bean.getBtn_txt());
            tvBtn.setTextSize(bean.getBtn_size());
            tvBtn.setTextColor(Color.parseColor(bean.getBtn_color()));
            if (1 == bean.getBtn_weight()) {
                tvBtn.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                tvBtn.setTypeface(Typeface.DEFAULT);
            }
        } else {
            tvBtn.setVisibility(View.GONE);
        }
        GlideUtils gutil = new GlideUtils();
        gutil.displayImage(activity, bean.getImage(), iv);


        // Type "0" records that the popup was shown.
        doV3Dialog("0");
    }

    /**
     * Reports the popup's id and a result code to the server, but only when a login token is
     * stored; both callbacks are empty, so the outcome is ignored.
     */
    private void doV3Dialog(String type) {
        String mToken = SPUtils.get(BaseApps.getInstance(), "TOKEN");
        if (!TextUtils.isEmpty(mToken)) {
            //保存确认结果
            NormalHttp.getInstance().setDialogInfo(activity, String.valueOf(bean.getId()), type, new IHttpListener() {
                @Override
                public void onError(String e) {
                }

                @Override
                public void onSuccess(String json) {
                }
            });

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close dismisses and reports "2".
            case R.id.iv_close:
              dismiss();
              doV3Dialog("2");
                break;

            // A background tap dismisses without reporting anything and opens the link only when
            // btn_type is 2.
            case R.id.rl_layout:
                dismiss();
                if (2 == bean.getBtn_type()) {
                    doJump();
                }

                break;

            // A button tap reports "1" and opens the link only when btn_type and type are both 1;
            // otherwise the dialog stays open.
            case R.id.tv_btn:
                doV3Dialog("1");
                if (1 == bean.getBtn_type()) {
                    if (1 == bean.getType()) {
                        doJump();
                    }
                }

                break;
        }
    }

    private void doJump() {
        // An empty link does nothing, not even dismissing; otherwise the link is wrapped in an
        // H5Bean and passed as JSON under the "extraJumpH5" extra.
        if (!TextUtils.isEmpty(bean.getLink())) {
            dismiss();
            H5Bean bean=new H5Bean(this.bean.getLink(),"链接");
            JumpActivityUtil.startActivityNoFinishExtra(activity, PayH5Activity.class, "extraJumpH5", JSON.toJSONString(bean));
        }
    }
}
