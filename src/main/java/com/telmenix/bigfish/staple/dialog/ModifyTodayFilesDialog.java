/*
 * Collects today's optional health readings from five fields and sends the filled ones in a single
 * FUserReq through FilesHttp. Only blood pressure is validated: if either pressure field has text,
 * both must be whole numbers from 10 to 300. isLegal rebuilds req and stores the trimmed inputs in
 * mEtStr1 to mEtStr5. onClick then reads those fields to show a prompt when nothing was entered,
 * so isLegal must run first. On success the listener gets an empty string and the dialog closes.
 */
package com.telmenix.bigfish.staple.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.FUserReq;
import com.telmenix.bigfish.meshwork.bean.net.FilesHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.listener.ISuccessListener;
import com.telmenix.bigfish.widget.DecimalDigitsInputFilter;
import com.telmenix.bigfish.widget.base.ClickRepeatUtil;
import com.telmenix.bigfish.widget.base.ToastUtils;
import com.zrq.spanbuilder.Spans;

public class ModifyTodayFilesDialog
        extends Dialog
        implements View.OnClickListener {

    private EditText et1, et2, et3, et4, et5;
    private TextView tv, tvSugar;
    private LinearLayout llClose, ll1, ll2;
    private Activity activity;
    private int mType;
    private String mStr, mEtStr1, mEtStr2, mEtStr3, mEtStr4, mEtStr5;
    private ISuccessListener mListener;
    private FUserReq req = new FUserReq();

    public ModifyTodayFilesDialog(Context context, Activity activity,
                                  ISuccessListener listener) {
        super(context);
        this.activity = activity;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_file_today);
        initView();
    }

    private void initView() {
        et1 = findViewById(R.id.et_1);
        et2 = findViewById(R.id.et_2);
        et3 = findViewById(R.id.et_3);
        et4 = findViewById(R.id.et_4);
        et5 = findViewById(R.id.et_5);
        tv = findViewById(R.id.tv);
        tvSugar = findViewById(R.id.tv_sugar);
        llClose = findViewById(R.id.ll_close);

        // Only the third and fourth fields get digit filters here; the other three get none.
        et3.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, 0)});
        et4.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 0)});

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        llClose.setOnClickListener(this);
        tv.setOnClickListener(this);

        //血糖标签：
        String sugar = "血糖";
        String empty = "(空腹)";
        tvSugar.setText(Spans.builder()
                .text(sugar)
                .size(16)
                .color(Color.parseColor("#333333"))
                .typeface(Typeface.DEFAULT_BOLD)
                .text(empty)
                .size(12)
                .color(Color.parseColor("#999999"))
                .typeface(Typeface.DEFAULT)
                .build());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close:
                dismiss();
                break;

            case R.id.tv:
                if (ClickRepeatUtil.isFastClick()) {
                    if (isLegal()) {
                        doModify();
                    }else {
                        // Reached when isLegal is false. This extra prompt appears only when all
                        // five fields are empty, because a filled but invalid pressure pair has
                        // already toasted inside isJudge.
                        if (TextUtils.isEmpty(mEtStr1) &&TextUtils.isEmpty(mEtStr2) && TextUtils.isEmpty(mEtStr3) &&
                                TextUtils.isEmpty(mEtStr4) && TextUtils.isEmpty(mEtStr5)) {
                            ToastUtils.show(activity, "请输入血压");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Returns false for empty input and shows emptyTip. Otherwise it trims a leading or trailing
     * dot, parses the value as an int for type 1 or as a double otherwise, and checks the
     * inclusive range, showing satisfyTip on failure. Here it is only called with type 1 and the
     * range 10 to 300, so "300" passes and "301" fails.
     */
    public boolean isJudge(String str, int type, String satisfyBottomLimit, String satisfyTopLimit, String emptyTip, String satisfyTip) {
        boolean isSuccess = true;
        if (TextUtils.isEmpty(str)) {
            isSuccess = false;
        } else {
            //用户输入以.开头，则添加0
            if (str.startsWith(".")) {
                str = "0" + str;
            }
            //用户输入以.结尾，则去掉.
            if (str.endsWith(".")) {
                str = str.substring(0, str.length() - 1);
            }

            if (1 == type) {
                if (!(Integer.valueOf(str) >= Integer.valueOf(satisfyBottomLimit) && Integer.valueOf(str) <= Integer.valueOf(satisfyTopLimit))) {
                    emptyTip = satisfyTip;
                    isSuccess = false;
                } else {
                    emptyTip = "";
                }
            } else {
                if (!(Double.valueOf(str) >= Double.valueOf(satisfyBottomLimit) && Double.valueOf(str) <= Double.valueOf(satisfyTopLimit))) {
                    emptyTip = satisfyTip;
                    isSuccess = false;
                } else {
                    emptyTip = "";
                }
            }
        }
        if (activity != null && !TextUtils.isEmpty(emptyTip)) {
            ToastUtils.show(activity, emptyTip);
        }
        return isSuccess;
    }

    /**
     * Each filled optional field is copied through getStr into req and marks the form legal. The
     * mapping is et3 to blood sugar, et4 to weight and et5 to heart rate.
     */
    private boolean isLegal() {
        boolean legal = false;
        // A fresh request on each attempt means values that were since cleared are not resent.
        req = new FUserReq();

        mEtStr1 = et1.getText().toString().trim();
        mEtStr2 = et2.getText().toString().trim();
        mEtStr3 = et3.getText().toString().trim();
        mEtStr4 = et4.getText().toString().trim();
        mEtStr5 = et5.getText().toString().trim();

        if(!TextUtils.isEmpty(mEtStr3)){
            req.setBlood_sugar(getStr(mEtStr3));
            legal = true;
        }
        if(!TextUtils.isEmpty(mEtStr4)){
            req.setWeight(getStr(mEtStr4));
            legal = true;
        }
        if(!TextUtils.isEmpty(mEtStr5)){
            req.setHeart_rate(getStr(mEtStr5));
            legal = true;
        }

        // Example: "120" in the first field with the second empty fails the diastolic empty check.
        // That shows its empty-input toast and returns false even if other fields are filled, so
        // nothing is sent.
        if (!TextUtils.isEmpty(mEtStr1) || !TextUtils.isEmpty(mEtStr2)) {
            if (!isJudge(mEtStr1, 1, "10", "300", "请输入收缩压", "收缩压范围10~300mmHg") ||
                    !isJudge(mEtStr2, 1, "10", "300", "请输入舒张压", "舒张压范围10~300mmHg")) {
                return false;
            }
            legal = true;
            req.setBlood_pressure_h(getStr(mEtStr1));
            req.setBlood_pressure_l(getStr(mEtStr2));
        }

        // With all five fields empty nothing sets legal, so false is returned and onClick shows
        // its prompt.
        return legal;
    }

    /**
     * 用户输入以.开头，则添加0
     * 用户输入以.结尾，则去掉.
     */
    public String getStr(String str) {
        //用户输入以.开头，则添加0
        if (str.startsWith(".")) {
            str = "0" + str;
        }
        //用户输入以.结尾，则去掉.
        if (str.endsWith(".")) {
            str = str.substring(0, str.length() - 1);
        }
        // Examples: ".5" becomes "0.5" and "80." becomes "80".
        return str;
    }

    private void doModify() {
        // The request starts only while the activity is alive, and each callback checks again,
        // since the activity may finish while the request is in flight.
        if (activity != null && !activity.isFinishing()) {
            FilesHttp.getInstance().setUserInfo(activity, req, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    } else {
                        ToastUtils.show(activity, msg);
                        if (mListener != null) {
                            // The listener receives an empty string, not the submitted values.
                            mListener.onSuccess("");
                        }
                        dismiss();
                        return;
                    }
                }

                @Override
                public void onError(String msg) {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    } else {
                        ToastUtils.show(activity, msg);
                    }
                }
            });
        }
    }

}
