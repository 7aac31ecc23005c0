/*
 * Edits a nickname. The name passed in prefills the text field, and tapping the submit text
 * validates the trimmed input and sends it through MineHttp as a VSetMemberReq. On success the
 * listener receives the new name and the dialog closes; on error only a toast appears and the
 * dialog stays open. isLegal overwrites mName, so doModify sends exactly the text that passed
 * validation.
 */
package com.telmenix.bigfish.staple.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.item.VSetMemberReq;
import com.telmenix.bigfish.meshwork.bean.net.MineHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.listener.ISuccessListener;
import com.telmenix.bigfish.widget.base.ClickRepeatUtil;
import com.telmenix.bigfish.widget.base.ToastUtils;

public class ModifyNameDialog
        extends Dialog
        implements View.OnClickListener {
    private Activity activity;
    private String mName;
    private TextView tv;
    private EditText et;
    private LinearLayout llClose;
    private ISuccessListener mListener;

    public ModifyNameDialog(Context context, Activity activity, String name,
                            ISuccessListener listener) {
        super(context);
        this.activity = activity;
        this.mName = name;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_name);
        initView();
    }

    private void initView() {
        tv = findViewById(R.id.tv);
        et = findViewById(R.id.et);
        llClose = findViewById(R.id.ll_close);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        llClose.setOnClickListener(this);
        tv.setOnClickListener(this);
        doJudge();
    }

    private void doJudge() {
        // A null or empty initial name leaves the field blank.
        if (!TextUtils.isEmpty(mName)) {
            et.setText(mName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close:
                dismiss();
                break;

            case R.id.tv:
                // The name is checked and sent only when ClickRepeatUtil.isFastClick() returns
                // true and isLegal passes.
                if (ClickRepeatUtil.isFastClick()) {
                    if (isLegal()) {
                        doModify();
                    }
                }
                break;
        }
    }

    private boolean isLegal() {
        boolean legal = true;
        mName = et.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {
            legal = false;
            // Toasts are skipped once the activity is gone or finishing, but the result is still
            // false.
            if (activity != null && !activity.isFinishing()) {
                ToastUtils.show(activity, "请输入昵称");
            }
        } else {
            // Names of 10 or more characters are rejected, so at most 9 are accepted: a 10-letter
            // name fails and a 9-letter one passes. Spaces at the ends don't count, because the
            // input is trimmed first.
            if (mName.length() >= 10) {
                legal = false;
                if (activity != null && !activity.isFinishing()) {
                    ToastUtils.show(activity, "昵称不能超过10位");
                }
            }
        }
        return legal;
    }

    private void doModify() {
        if (activity != null && !activity.isFinishing()) {
            VSetMemberReq req = new VSetMemberReq();
            req.setName(mName);
            MineHttp.getInstance().doSet(activity, req, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    // The callback may arrive after the activity has finished, so it is checked
                    // again before toasting, notifying or dismissing.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }else {
                        ToastUtils.show(activity, msg);
                        if (mListener != null) {
                            mListener.onSuccess(mName);
                        }
                        dismiss();
                    }
                }

                @Override
                public void onError(String msg) {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }else {
                        ToastUtils.show(activity, msg);
                    }
                }
            });
        }
    }
}
