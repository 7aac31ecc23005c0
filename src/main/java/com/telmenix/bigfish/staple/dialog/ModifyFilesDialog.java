/*
 * Lets the user edit one of two groups of health records, chosen by the type passed in: 1 edits
 * height and weight, and any other value edits blood pressure and fasting blood sugar. Existing
 * values arrive as a JSON string, which is parsed into FileInfoResp to prefill the matching group.
 * Tapping the submit text runs isLegal, which validates the input, toasts the first problem and
 * builds the shared req field. doModify then sends that req and, on success, hands it back as JSON
 * to the listener and closes. isLegal must run before doModify, because doModify only reads req.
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

import com.alibaba.fastjson.JSON;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.FUserReq;
import com.telmenix.bigfish.meshwork.bean.entity.FileInfoResp;
import com.telmenix.bigfish.meshwork.bean.net.FilesHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.listener.ISuccessListener;
import com.telmenix.bigfish.widget.DecimalDigitsInputFilter;
import com.telmenix.bigfish.widget.base.ClickRepeatUtil;
import com.telmenix.bigfish.widget.base.ToastUtils;
import com.telmenix.bigfish.widget.base.Tools;
import com.telmenix.bigfish.widget.base.lg;
import com.zrq.spanbuilder.Spans;

public class ModifyFilesDialog
        extends Dialog
        implements View.OnClickListener {

    private EditText et1, et2, et3, et4, et5;
    private TextView tv, tvSugar;
    private LinearLayout llClose, ll1, ll2;
    private Activity activity;
    /**
     * 1 selects the height and weight group; every other value selects blood pressure and sugar.
     */
    private int mType;
    /**
     * mStr holds the JSON passed in; mEtStr1 to mEtStr5 hold the trimmed text of the matching edit
     * fields from the last isLegal call.
     */
    private String mStr, mEtStr1, mEtStr2, mEtStr3, mEtStr4, mEtStr5;
    private ISuccessListener mListener;
    /**
     * Replaced by isLegal whenever validation passes; doModify sends whatever instance is stored
     * here.
     */
    private FUserReq req = new FUserReq();

    public ModifyFilesDialog(Context context, Activity activity, String str, int type,
                             ISuccessListener listener) {
        super(context);
        this.activity = activity;
        this.mStr = str;
        this.mType = type;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_file);
        initView();
    }

    private void initView() {
        tv = findViewById(R.id.tv);
        tvSugar = findViewById(R.id.tv_sugar);
        et1 = findViewById(R.id.et_1);
        et2 = findViewById(R.id.et_2);
        et3 = findViewById(R.id.et_3);
        et4 = findViewById(R.id.et_4);
        et5 = findViewById(R.id.et_5);
        llClose = findViewById(R.id.ll_close);
        ll1 = findViewById(R.id.ll_1);
        ll2 = findViewById(R.id.ll_2);

        et2.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 0)});
        et5.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, 0)});

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        llClose.setOnClickListener(this);
        tv.setOnClickListener(this);

        // Prefill runs after the views are bound. Empty or malformed JSON leaves every field
        // blank, and the parse error is only logged.
        doJudge();

        String sugar = "血糖";
        String empty = "(空腹)";
        // The label is built from two spans: bold 16 in dark grey, then the bracketed part at 12
        // in lighter grey.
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

    private void doJudge() {
        try {
            if (!TextUtils.isEmpty(mStr)) {
                refreshView(JSON.parseObject(mStr, FileInfoResp.class));
            }
        } catch (Exception e) {
            lg.d("httpError e = " + e.getLocalizedMessage());
        }
    }

    /**
     * Values that are empty or exactly "0" count as unset and leave the field blank, so a stored
     * zero is never shown. Height goes through Tools.MultiRoundUp with 100 before display. On save
     * it goes back through Tools.divideRoundDown with 100, so the two conversions must stay
     * paired.
     */
    private void refreshView(FileInfoResp resp) {
        if (1 == mType) {
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(resp.getHeight()) && !"0".equals(resp.getHeight())) {
                et1.setText(String.valueOf(Tools.MultiRoundUp(resp.getHeight(), 100)));
            }
            if (!TextUtils.isEmpty(resp.getWeight()) && !"0".equals(resp.getWeight())) {
                et2.setText(resp.getWeight());
            }
        } else {
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(resp.getBlood_pressure_h()) && !"0".equals(resp.getBlood_pressure_h())) {
                et3.setText(resp.getBlood_pressure_h());
            }
            if (!TextUtils.isEmpty(resp.getBlood_pressure_l()) && !"0".equals(resp.getBlood_pressure_l())) {
                et4.setText(resp.getBlood_pressure_l());
            }
            if (!TextUtils.isEmpty(resp.getBlood_sugar()) && !"0".equals(resp.getBlood_sugar())) {
                et5.setText(resp.getBlood_sugar());
            } else {
                // With no stored sugar the field starts at "4.5" instead of blank, so submit
                // passes the sugar check unless the user clears it.
                String sugar = "4.5";
                et5.setText(sugar);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close:
                dismiss();
                break;

            case R.id.tv:
                // Validation runs only when ClickRepeatUtil.isFastClick() returns true, and a
                // request is sent only when isLegal passes.
                if (ClickRepeatUtil.isFastClick()) {
                    if (isLegal()) {
                        doModify();
                    }
                }
                break;
        }
    }

    private boolean isLegal() {
        // becomes true once the input passed validation; a failure while building the request still counts as legal
        boolean legal = false;
        try {
            if (1 == mType) {
                mEtStr1 = et1.getText().toString().trim();
                mEtStr2 = et2.getText().toString().trim();

                // The || short-circuits: when height fails, weight is not checked, so only one
                // toast appears.
                if (!isJudge(mEtStr1, 1, "40", "250", "请输入身高", "身高范围40~250CM") ||
                        !isJudge(mEtStr2, 2, "2", "200", "请输入体重", "体重范围2~200KG")) {
                    return false;
                }
                legal = true;
                req = new FUserReq();
                req.setType(1);
                // The height text is parsed with Integer.valueOf, so it must be a whole number
                // before it is converted with divideRoundDown.
                req.setHeight(Tools.divideRoundDown(Integer.valueOf(getStr(mEtStr1)), 100, 2).toString());
                req.setWeight(getStr(mEtStr2));
                return legal;
            } else {
                mEtStr3 = et3.getText().toString().trim();
                mEtStr4 = et4.getText().toString().trim();
                mEtStr5 = et5.getText().toString().trim();

                // Both pressures are whole numbers checked against 10 to 300 inclusive. Sugar is
                // then checked as a double against 0 to 50, so "4.5" passes and "51" fails.
                if (!isJudge(mEtStr3, 1, "10", "300", "请输入收缩压", "收缩压范围10~300") ||
                        !isJudge(mEtStr4, 1, "10", "300", "请输入舒张压", "舒张压范围10~300")) {
                    return false;
                }

                if (!isJudge(mEtStr5, 2, "0", "50", "请输入血糖", "血糖(空腹)范围0~50mmo/L")) {
                    return false;
                }

                legal = true;
                req = new FUserReq();
                req.setBlood_pressure_h(getStr(mEtStr3));
                req.setBlood_pressure_l(getStr(mEtStr4));
                req.setBlood_sugar(getStr(mEtStr5));
                return legal;
            }
        } catch (Exception e) {
            lg.d("http e = " + e.getLocalizedMessage());
            return legal;
        }
    }

    /**
     * Returns false and toasts emptyTip when str is empty. Otherwise it trims a leading or
     * trailing dot the same way as getStr, then parses the value as an int for type 1 or as a
     * double otherwise. It checks the inclusive range and swaps in satisfyTip on failure. A
     * passing value clears the tip, so no toast appears. Example: "250." becomes "250", which
     * passes the 40 to 250 range as type 1.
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
        // The toast needs the Activity; with a null activity the result is still returned, just
        // without a message.
        if (activity != null && !TextUtils.isEmpty(emptyTip)) {
            ToastUtils.show(activity, emptyTip);
        }
        return isSuccess;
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
        // Examples: ".5" becomes "0.5", "12." becomes "12", and a lone "." becomes "0." and then
        // "0".
        return str;
    }

    private void doModify() {
        // The request starts only while the activity is alive. Both callbacks check again, because
        // the activity may finish while the request is in flight.
        if (activity != null && !activity.isFinishing()) {
            FilesHttp.getInstance().setUserInfo(activity, req, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    } else {
                        ToastUtils.show(activity, msg);
                        if (mListener != null) {
                            // The listener receives the request just sent, serialized with
                            // fastjson, so callers see the values as submitted.
                            mListener.onSuccess(JSON.toJSONString(req));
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
