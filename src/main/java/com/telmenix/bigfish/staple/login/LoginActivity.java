/*
 * Runs the phone sign-in screen, whose mode lives in loginType: 0 is password login, 1 is SMS code
 * login, 5 is registration and 6 is password recovery. refreshLoginType shows and hides rows for
 * the current mode, and onClick switches modes, requests codes and submits. A submit runs isValid,
 * builds a LoginReq from the trimmed field snapshots, then calls doLoginHttp, or doBackPswHttp in
 * mode 6. A 60-count timer posts messages to mHandler, which relabels and re-enables the get-code
 * row. At start the Umeng link install parameters are fetched to prefill the invite code, with up
 * to three delayed retries on error.
 */
package com.telmenix.bigfish.staple.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.net.LoginHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.listener.IOnCountDownTimerListener;
import com.telmenix.bigfish.staple.login.entity.LoginReq;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseActivity;
import com.telmenix.bigfish.widget.base.AndroidBarUtils;
import com.telmenix.bigfish.widget.base.CodeCountDownTimerUtil;
import com.telmenix.bigfish.widget.base.DisplayUtils;
import com.telmenix.bigfish.widget.base.KeyboardUtil;
import com.telmenix.bigfish.widget.base.MobileValidUtil;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.StatusBarUtils;
import com.telmenix.bigfish.widget.base.VersionUtil;
import com.telmenix.bigfish.widget.base.ViewUtils;
import com.telmenix.bigfish.widget.base.lg;
import com.zrq.spanbuilder.Spans;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code_login_again)
    TextView tvGetCodeAgain;
    @BindView(R.id.et_invite)
    EditText etInvite;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.et_psw_again)
    EditText etPswAgain;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_code_psw)
    TextView tvCodePsw;
    @BindView(R.id.tv_psw)
    TextView tvPsw;
    @BindView(R.id.ll_get_code)
    LinearLayout llGetCode;
    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.iv_show_again)
    ImageView ivShowAgain;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.ll_psw)
    LinearLayout llPsw;
    @BindView(R.id.ll_psw_again)
    LinearLayout llPswAgain;
    @BindView(R.id.ll_show)
    LinearLayout llShow;
    @BindView(R.id.ll_show_again)
    LinearLayout llShowAgain;
    @BindView(R.id.ll_deal)
    LinearLayout llDeal;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.ll_else)
    LinearLayout llElse;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.ll_tv_psw)
    LinearLayout llTvPsw;
    @BindView(R.id.tv_psw_text)
    TextView tvPswText;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.tv_user_deal)
    TextView tvUserDeal;

    /**
     * Parameters saved by onInstall and scanned again in onLink, so an invite_code from the
     * install data is also picked up when a link arrives.
     */
    private HashMap<String, String> mInstall_params;

    /**
     * Trimmed copies of the input fields, filled only by refreshEtText; they are stale until that
     * runs, which isValid and the get-code click both do first.
     */
    private String etPhoneStr, etPswStr, etPswStrAgain, etCodeStr, etInviteStr;
    private boolean isShowPassword, isShowPasswordAgain;
    /**
     * Set from the server's is_reg flag after a code request; while true, any switch to mode 1 is
     * turned into mode 5 by refreshLoginType.
     */
    private boolean isNewReg;
    private LoginReq req;
    /**
     * Mirrors the agreement checkbox; isValid requires it for modes 0, 1 and 5 but not for mode 6.
     */
    private boolean isCheck;
    private String ym_code;

    private CodeCountDownTimerUtil mCodeTimer;
    /**
     * A Handler built with no looper argument is tied to the looper of the thread creating the
     * activity, so timer ticks and retries change views on that thread. what 0 carries the
     * remaining count as a String, what 1 restores the get-code row, and what 2 is a delayed retry
     * of the install-parameter lookup.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String s = (String) msg.obj;
                    tvGetCodeAgain.setText(s + " 秒");
                    tvGetCodeAgain.setTextColor(getResources().getColor(R.color.c_999999));
                    // The get-code row stays disabled for the whole countdown so a second code
                    // cannot be requested until what 1 arrives.
                    llGetCode.setEnabled(false);
                    break;
                case 1:
                    tvGetCodeAgain.setText("重新获取");
                    tvGetCodeAgain.setTextColor(Color.parseColor("#E51C20"));
                    llGetCode.setEnabled(true);
                    break;
                case 2:
                    // Counts retries before asking again; the error callback stops scheduling once
                    // this passes 2.
                    timeUm++;
                    getInviteCode();
                    break;
            }
        }
    };

    @Override
    protected int getContentResId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean showBaseTitle() {
        return false;
    }

    @Override
    public boolean needShowPlayer() {
        return false;
    }

    @Override
    protected void initEvent() {
        // Status bar setup comes first, before any view content is filled.
        ViewUtils.setImmersionStateMode(this);
        AndroidBarUtils.setTranslucent(this);
        StatusBarUtils.darkMode(this, false);

        // Listeners and the timer are set up before refreshLoginType so every click and countdown
        // path is ready when the first mode is shown.
        initListener();
        initTimer();
        // The screen opens in code-login mode, overriding the field's initial 0, and isNewReg is
        // cleared so mode 1 is not redirected to registration.
        loginType = 1;
        isNewReg = false;
        refreshLoginType();

        setCheckStr();
        doUpdateInfo(false);
        getInviteCode();

    }

    private boolean isShowTimer = false;
    private boolean isClose = false;

    private void getInviteCode() {
        MobclickLink.getInstallParams(this, umlinkAdapter);
    }

    private void initTimer() {
        // Ticks arrive through onTick with the remaining count; each is forwarded as a what 0
        // message rather than touching views directly, and the finish sends what 1.
        mCodeTimer = new CodeCountDownTimerUtil(60, new IOnCountDownTimerListener() {
            @Override
            public void onTick(long l) {
                isShowTimer = true;
                if (!isClose) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = String.valueOf(l);
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onFinish() {
                lg.e("LoginAc", "onFinish ");
                if (!isClose) {
                    isShowTimer = false;
                    mHandler.sendEmptyMessage(1);
                }
            }
        });

    }

    private void initListener() {
        // This label is overwritten a few lines below with the prefixed version text, so only the
        // second setText is visible.
        tvVersion.setText(VersionUtil.getVersion(BaseApps.getInstance()));

        llShow.setOnClickListener(this);
        llShowAgain.setOnClickListener(this);
        llGetCode.setOnClickListener(this);
        tv.setOnClickListener(this);
        llBack.setOnClickListener(this);
        tvCodePsw.setOnClickListener(this);
        tvPsw.setOnClickListener(this);
        tvForget.setOnClickListener(this);

        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        // Caps the phone field at 11 characters, the length isChinaPhoneLegal is checked against
        // later.
        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etPhone.addTextChangedListener(this);
        etPsw.addTextChangedListener(this);
        etPswAgain.addTextChangedListener(this);
        etCode.addTextChangedListener(this);

        etPsw.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // The 16-character cap here and the 6-character minimum in isValid give the 6-16 range the
        // error toast names.
        etPsw.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        etPswAgain.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        etPswAgain.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        tvVersion.setText("版本号：V" + VersionUtil.getVersion(this));

        tvUserDeal.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
        // Repaints the submit button's background only when the box changes: the pressed style
        // needs the box checked and a silent isValid(false) pass, and anything else gets the
        // unpressed style.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isCheck = b;
                if (isCheck) {
                    if (isValid(false)) {
                        tv.setBackgroundResource(R.drawable.gradient_radius5dp_blue_blue_press);
                    } else {
                        tv.setBackgroundResource(R.drawable.gradient_radius5dp_blue_unpress);
                    }
                } else {
                    tv.setBackgroundResource(R.drawable.gradient_radius5dp_blue_unpress);
                }
            }
        });
        // Both password fields start masked, matching the false defaults of the two show flags.
        etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPswAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void setCheckStr() {
        // Builds the agreement sentence as one spanned text with two clickable links. Code 1 opens
        // the user agreement and code 2 the privacy policy, the same codes the standalone
        // tv_user_deal and tv_privacy_policy rows use.
        Spans.Builder builder = Spans.builder();
        builder.text("我已阅读并同意").color(Color.parseColor("#666666"));
        builder.text("《用户协议》")
                .color(Color.parseColor("#F21E21"))
                .click(tvCheck, new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        BaseConstants.jumpAgreeDeal(LoginActivity.this, 1);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // The link paint is recolored and its underline removed after the default
                        // span styling is applied.
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#E51C20"));
                        ds.setUnderlineText(false);
                    }
                });
        builder.text("和").color(Color.parseColor("#666666"));
        builder.text("《隐私政策》")
                .color(Color.parseColor("#F21E21"))
                .click(tvCheck, new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        BaseConstants.jumpAgreeDeal(LoginActivity.this, 2);

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#E51C20"));
                        ds.setUnderlineText(false);
                    }
                });
        tvCheck.setText(builder.build());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_user_deal://用户协议
                BaseConstants.jumpAgreeDeal(this, 1);
                break;
            case R.id.tv_privacy_policy://隐私政策
                BaseConstants.jumpAgreeDeal(this, 2);
                break;
            case R.id.ll_back:
                // Clears the CHAT_CHOOSE preference before closing; the hardware back key also
                // ends up here through onKeyDown.
                SPUtils.put(BaseApps.getInstance(), "CHAT_CHOOSE", "");
                finish();
                break;
            case R.id.ll_get_code:
                refreshEtText();
                // Only the phone is checked here, so a code can be requested from any mode,
                // including recovery.
                if (TextUtils.isEmpty(etPhoneStr) || !MobileValidUtil.isChinaPhoneLegal(etPhoneStr)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // The countdown starts before the request is sent, so the row is locked for 60
                // ticks even if the request later fails.
                mCodeTimer.startCodeTimer();
                doCodeHttp(etPhoneStr);
                break;
            case R.id.ll_show:
                openOrClosePsw();
                break;
            case R.id.ll_show_again:
                openOrClosePswAgain();
                break;
            case R.id.tv:
                KeyboardUtil.hintKeyBoard(this);
                // Passing true makes each failed check show its own toast; on success the string
                // snapshots are fresh.
                if (!isValid(true)) {
                    return;
                }
                req = new LoginReq();
                req.setTel(etPhoneStr);
                if (!TextUtils.isEmpty(ym_code)) {
                    req.setSv_code(ym_code);
                }

                // Fields sent per mode: mode 1 sends phone and code; mode 0 sends phone and
                // password; mode 5 sends phone, code, password and the invite text as sv_code,
                // replacing any sv_code set just above; mode 6 sends code and both passwords.
                if (1 == loginType) {
                    req.setCode(etCodeStr);
                } else if (0 == loginType) {
                    req.setPassword(etPswStr);
                } else if (5 == loginType) {
                    req.setSv_code(etInviteStr);
                    req.setCode(etCodeStr);
                    req.setPassword(etPswStr);
                } else if (6 == loginType) {
                    req.setCode(etCodeStr);
                    req.setPassword(etPswStr);
                    req.setPasswordAgain(etPswStrAgain);
                }
                req.setLogin_type(String.valueOf(loginType));
                // Recovery has its own endpoint and must not reach doLoginHttp.
                if (6 == loginType) {
                    doBackPswHttp();
                    return;
                }
                doLoginHttp();
                break;
            case R.id.tv_code_psw:
                // Toggle target: from code login or registration it goes to password login, and
                // from password login or recovery it goes to code login. Code login can still
                // become registration if isNewReg is set.
                if (1 == loginType || 5 == loginType) {
                    loginType = 0;
                } else {
                    loginType = 1;
                }
                refreshLoginType();
                break;
            case R.id.tv_psw:
                loginType = 0;
                refreshLoginType();
                break;
            case R.id.tv_forget:
                loginType = 6;
                refreshLoginType();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending what 2 retry so the link lookup is not restarted after the screen is
        // gone; the timer is also cancelled and released.
        mHandler.removeMessages(2);
        if (mCodeTimer != null) {
            mCodeTimer.cancelCodeTimer();
            mCodeTimer = null;
        }
    }

    /**
     * Current mode, one of 0, 1, 5 or 6; any other value makes refreshLoginType leave every row as
     * it was and makes isValid check only the phone.
     */
    private int loginType = 0;

    private void refreshLoginType() {
        // Every call starts by hiding the invite row and the new-user label and resetting the
        // button's top margin to 35dp; only registration shows them again and uses 10dp.
        llInvite.setVisibility(View.GONE);
        tvNew.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
        params.topMargin = DisplayUtils.dip2px(BaseApps.getInstance(), 35);
        if (loginType == 0) { //0-密码登录
            tvTitle.setText("登录");
            tv.setText(getString(R.string.login_psw));
            llElse.setVisibility(View.VISIBLE);
            tvCodePsw.setVisibility(View.VISIBLE);
            tvCodePsw.setText("验证码登录");
            tvForget.setVisibility(View.VISIBLE);

            llPsw.setVisibility(View.VISIBLE);
            llTvPsw.setVisibility(View.VISIBLE);
            tvPswText.setText("密码");
            // Password-based modes clear the password field on entry; code login leaves it
            // untouched.
            etPsw.setText("");
            etPsw.setHint("请输入密码");
            llShow.setVisibility(View.GONE);
            llPswAgain.setVisibility(View.GONE);

            llCode.setVisibility(View.GONE);
            tvPsw.setVisibility(View.GONE);
            llDeal.setVisibility(View.VISIBLE);
        } else if (1 == loginType) { //1-验证码登录
            tvTitle.setText("登录");
            llCode.setVisibility(View.VISIBLE);
            tv.setText(getString(R.string.login_code));
            llElse.setVisibility(View.VISIBLE);
            tvCodePsw.setVisibility(View.VISIBLE);
            tvCodePsw.setText("密码登录");
            tvForget.setVisibility(View.VISIBLE);

            llPswAgain.setVisibility(View.GONE);
            llPsw.setVisibility(View.GONE);

            tvPsw.setVisibility(View.GONE);
            llDeal.setVisibility(View.VISIBLE);
            // Redirects to registration by recursion. The inner call sets the shared params
            // object's margin to 10dp and applies it, and this outer call then applies the same
            // object again, so the 10dp margin stays.
            if (isNewReg) {
                loginType = 5;
                refreshLoginType();
            }
        } else if (5 == loginType) { //5-注册
            tvTitle.setText("注册");
            llCode.setVisibility(View.VISIBLE);
            tv.setText("同意协议并注册");
            llPsw.setVisibility(View.VISIBLE);
            llTvPsw.setVisibility(View.GONE);
            llDeal.setVisibility(View.VISIBLE);

            llShow.setVisibility(View.VISIBLE);
            tvCodePsw.setVisibility(View.VISIBLE);
            tvCodePsw.setText("密码登录");
            etPsw.setText("");
            etPsw.setHint("请输入密码");
            llInvite.setVisibility(View.VISIBLE);
            llPswAgain.setVisibility(View.GONE);
            llElse.setVisibility(View.VISIBLE);

            tvForget.setVisibility(View.VISIBLE);
            tvNew.setVisibility(View.VISIBLE);

            params.topMargin = DisplayUtils.dip2px(BaseApps.getInstance(), 10);
        } else if (6 == loginType) {
            tvTitle.setText("找回密码");
            llCode.setVisibility(View.VISIBLE);
            tv.setText("确定");
            llPsw.setVisibility(View.VISIBLE);
            llPswAgain.setVisibility(View.VISIBLE);
            llShow.setVisibility(View.VISIBLE);

            llTvPsw.setVisibility(View.VISIBLE);
            tvPswText.setText("新密码");
            llElse.setVisibility(View.VISIBLE);
            tvCodePsw.setVisibility(View.VISIBLE);
            tvCodePsw.setText("验证码登录");
            tvPsw.setVisibility(View.VISIBLE);
            etPsw.setText("");
            etPsw.setHint("请输入密码");
            // The code field is made focusable only on entering recovery; no other mode changes
            // this.
            etCode.setFocusable(true);

            tvForget.setVisibility(View.GONE);
            llDeal.setVisibility(View.GONE);
        }
        tv.setLayoutParams(params);
    }

    private void doCodeHttp(String etPhoneStr) {
        if (!isFinishing()) {
            LoginHttp.getInstance().doSendMsg(this, etPhoneStr, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    // The response carries is_reg, where 0 means the phone has no account, and a
                    // msg shown as a toast in every case.
                    JSONObject json = JSONObject.parseObject(msg);
                    Integer is_reg = json.getInteger("is_reg");
                    String msgSuccess = json.getString("msg");
                    // The mode is switched only from code login or registration: is_reg 0 moves to
                    // mode 5 and sets isNewReg, any other value returns to mode 1. In password
                    // login or recovery the mode stays as it is.
                    if (1 == loginType || 5 == loginType) {
                        isNewReg = (is_reg == 0);
                        if (is_reg == 0) {
                            loginType = 5;//新用户
                            refreshLoginType();
                        } else {
                            loginType = 1;
                            refreshLoginType();
                        }
                    }
                    showToast(msgSuccess);
                }

                @Override
                public void onError(String msg) {
                    showToast(msg);
                }
            });
        }
    }

    private void doLoginHttp() {
        if (!isFinishing()) {
            // The dialog is dismissed on both the success and the error path.
            showProgressDialog("正在登录");
            LoginHttp.getInstance().doLogin(this, req, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    dismissProgressDialog();
                    if (!isFinishing()) {
                        doSuccessLogin(msg);
                    }
                }

                @Override
                public void onError(String msg) {
                    dismissProgressDialog();
                    // An error message of exactly "999" is dropped without a toast; every other
                    // error text is shown.
                    if (!"999".equals(msg)) {
                        showToast(msg);
                    }
                }
            });
        }
    }

    private void doBackPswHttp() {
        if (!isFinishing()) {
            LoginHttp.getInstance().doBackPsw(this, req, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    if (!isFinishing()) {
                        // A successful recovery shows no toast and switches to password login,
                        // which also empties the password field.
                        loginType = 0;
                        refreshLoginType();
                    }
                }

                @Override
                public void onError(String msg) {
                    showToast(msg);
                }
            });
        }
    }

    private void doSuccessLogin(String msg) {
        if (!isFinishing()) {
            // The raw server response is passed on unchanged, and the stored invite code saved by
            // the link callbacks is cleared once login succeeds.
            BaseConstants.getLoginSuccess(msg);
            SPUtils.put(BaseApps.getInstance(), "INVITE_CODE", "");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another screen started with request code 1001 can finish the login by returning
        // RESULT_OK with a non-empty successStr extra, which goes through the same success path.
        if (1001 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            String msg = data.getStringExtra("successStr");
            if (!isFinishing() && !TextUtils.isEmpty(msg)) {
                doSuccessLogin(msg);
            }
        }
    }

    private void doCloseIntent() {
        Intent intent = new Intent();
        intent.setAction("com.telmenix.bigfishactivity.close.all");
        sendBroadcast(intent);
    }

    private void openOrClosePsw() {
        // The flag and the eye icon flip on every tap, but the field's transformation changes only
        // when it holds text. With an empty field the icon changes while the field keeps its
        // previous masking.
        isShowPassword = !isShowPassword;
        String pwd = etPsw.getText().toString().trim();
        if (isShowPassword) {
            if (!TextUtils.isEmpty(pwd)) {
                etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Puts the cursor at the trimmed length, which is never longer than the real text,
                // because switching the transformation method can move the selection.
                etPsw.setSelection(pwd.length());
            }
            ivShow.setImageResource(R.mipmap.ic_login_s_close);
        } else {
            if (!TextUtils.isEmpty(pwd)) {
                etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPsw.setSelection(pwd.length());
            }
            ivShow.setImageResource(R.mipmap.ic_login_s_open);
        }
    }

    //显示或隐藏密码again
    private void openOrClosePswAgain() {
        // Same rule as openOrClosePsw, applied to the confirmation field and its own flag and
        // icon.
        isShowPasswordAgain = !isShowPasswordAgain;
        String pwd = etPswAgain.getText().toString().trim();
        if (isShowPasswordAgain) {
            if (!TextUtils.isEmpty(pwd)) {
                etPswAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPswAgain.setSelection(pwd.length());
            }
            ivShowAgain.setImageResource(R.mipmap.ic_login_s_close);
        } else {
            if (!TextUtils.isEmpty(pwd)) {
                etPswAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPswAgain.setSelection(pwd.length());
            }
            ivShowAgain.setImageResource(R.mipmap.ic_login_s_open);
        }
    }

    private void refreshEtText() {
        // All five fields are read every time, whatever the mode, so callers can rely on every
        // snapshot being current.
        etPhoneStr = etPhone.getText().toString().trim();
        etPswStr = etPsw.getText().toString().trim();
        etPswStrAgain = etPswAgain.getText().toString().trim();
        etCodeStr = etCode.getText().toString().trim();
        etInviteStr = etInvite.getText().toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Checks run in a fixed order and stop at the first failure: phone present, phone legal, then
     * the mode's own checks. A code shorter than 4 or a password shorter than 6 is rejected. For
     * example, mode 5 with code 123 fails at the code-length check and never reaches the password.
     */
    private boolean isValid(boolean isShow) {
        refreshEtText();
        if (TextUtils.isEmpty(etPhoneStr)) {
            if (isShow) {
                showToast("请输入账号");
            }
            return false;
        } else {
            if (!MobileValidUtil.isChinaPhoneLegal(etPhoneStr)) {
                if (isShow) {
                    showToast("请输入正确的手机号");
                }
                return false;
            }
        }
        if (1 == loginType) {
            if (TextUtils.isEmpty(etCodeStr)) {
                if (isShow) {
                    showToast("请输入验证码");
                }
                return false;
            } else if (!TextUtils.isEmpty(etCodeStr) && etCodeStr.length() < 4) {
                if (isShow) {
                    showToast("请输入正确的验证码");
                }
                return false;
            }
            // The agreement check comes after the field checks, so a missing code is reported
            // before an unchecked box.
            if (!isCheck) {
                if (isShow) {
                    showToast("请先阅读并同意协议");
                }
                return false;
            }
        } else if (0 == loginType) {
            if (TextUtils.isEmpty(etPswStr)) {
                if (isShow) {
                    showToast("请输入密码");
                }
                return false;
            } else if (!TextUtils.isEmpty(etPswStr) && etPswStr.length() < 6) {
                if (isShow) {
                    showToast("请输入6-16位密码");
                }
                return false;
            }
            if (!isCheck) {
                if (isShow) {
                    showToast("请先阅读并同意协议");
                }
                return false;
            }
        } else if (5 == loginType) {
            if (TextUtils.isEmpty(etCodeStr)) {
                if (isShow) {
                    showToast("请输入验证码");
                }
                return false;
            } else if (!TextUtils.isEmpty(etCodeStr) && etCodeStr.length() < 4) {
                if (isShow) {
                    showToast("请输入正确的验证码");
                }
                return false;
            }
            if (TextUtils.isEmpty(etPswStr)) {
                if (isShow) {
                    showToast("请输入密码");
                }
                return false;
            } else if (!TextUtils.isEmpty(etPswStr) && etPswStr.length() < 6) {
                if (isShow) {
                    showToast("请输入6-16位密码");
                }
                return false;
            }
            if (!isCheck) {
                if (isShow) {
                    showToast("请先阅读并同意协议");
                }
                return false;
            }
        } else if (6 == loginType) {
            if (TextUtils.isEmpty(etCodeStr)) {
                if (isShow) {
                    showToast("请输入验证码");
                }
                return false;
            } else if (!TextUtils.isEmpty(etCodeStr) && etCodeStr.length() < 4) {
                if (isShow) {
                    showToast("请输入正确的验证码");
                }
                return false;
            }
            if (TextUtils.isEmpty(etPswStr)) {
                if (isShow) {
                    showToast("请输入密码");
                }
                return false;
            } else if (!TextUtils.isEmpty(etPswStr) && etPswStr.length() < 6) {
                if (isShow) {
                    showToast("请输入6-16位密码");
                }
                return false;
            }
            if (TextUtils.isEmpty(etPswStrAgain)) {
                if (isShow) {
                    showToast("请确认密码");
                }
                return false;
            } else if (!TextUtils.isEmpty(etPswStrAgain) && etPswStrAgain.length() < 6) {
                if (isShow) {
                    showToast("请输入6-16位确认密码");
                }
                return false;
            }
            // Recovery is the only mode that compares two fields: both must be non-empty, at least
            // 6 long and equal. It does not require the agreement box.
            if (!etPswStrAgain.equals(etPswStr)) {
                if (isShow) {
                    showToast("确认密码不正确");
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed here and handled like the on-screen back row, so the
                // CHAT_CHOOSE preference is cleared before finishing.
                llBack.performClick();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Number of retries scheduled so far; starts at 0, so errors seen at counts 0, 1 and 2 each
     * schedule one more attempt, three in total.
     */
    private int timeUm = 0;
    UMLinkListener umlinkAdapter = new UMLinkListener() {
        @Override
        public void onLink(String path, HashMap<String, String> query_params) {
            isLoadUm = true;
            lg.d("mobLogin", "-----onLink-----");
            // path and query_params are used without a null check, so both are expected to be
            // non-null from the library.
            if (!path.isEmpty()) {
                lg.d("mobLogin", "path = " + path);
            }
            if (!query_params.isEmpty()) {
                Bundle bundle = new Bundle();
                for (String key : query_params.keySet()) {
                    bundle.putString(key, query_params.get(key));
                    lg.d("mobLogin", "key = " + key + " value = " + query_params.get(key));
                    // An invite_code query parameter is saved to preferences under INVITE_CODE and
                    // shown in the invite field.
                    if ("invite_code".equals(key)) {
                        lg.d("mobLogin", "invite_code = " + query_params.get(key));
                        SPUtils.put(BaseApps.getInstance(), "INVITE_CODE", query_params.get(key));
                        etInvite.setText(query_params.get(key));
                    }
                }
            }

            // Install parameters are scanned after the link's own parameters, so when both carry
            // invite_code the install value is the one left in the field and in preferences.
            if (null != mInstall_params && !mInstall_params.isEmpty()) {
                Bundle bundle = new Bundle();
                for (String key : mInstall_params.keySet()) {
                    bundle.putString(key, mInstall_params.get(key));
                    lg.d("mobLogin", "key1 = " + key + " value = " + mInstall_params.get(key));
                    if ("invite_code".equals(key)) {
                        lg.d("mobLogin", "invite_code1 = " + mInstall_params.get(key));
                        SPUtils.put(BaseApps.getInstance(), "INVITE_CODE", mInstall_params.get(key));
                        etInvite.setText(mInstall_params.get(key));
                    }
                }
            }
        }

        @Override
        public void onInstall(HashMap<String, String> install_params, Uri uri) {
            isLoadUm = true;
            lg.d("mobLogin", "-----onInstall-----" + uri.toString());
            // Nothing is done when both the parameters and the URI are empty. Otherwise non-empty
            // parameters are kept for onLink, and a non-empty URI is handed back to the library
            // with this same listener as the callback.
            if (install_params.isEmpty() && uri.toString().isEmpty()) {
                lg.d("mobLogin", "-----onInstall 没有匹配到新装参数-----");
            } else {
                if (!install_params.isEmpty()) {
                    lg.d("mobLogin", "-----onInstall 新装参数-----");
                    mInstall_params = install_params;
                }
                if (!uri.toString().isEmpty()) {
                    MobclickLink.handleUMLinkURI(LoginActivity.this, uri, umlinkAdapter);
                }
            }
            // The flag is stored whether or not anything matched, as long as the callback arrived.
            SPUtils.putBoolean(BaseApps.getInstance(), "KEY_HAS_GET_INSTALLPARAMS", true);
        }

        @Override
        public void onError(String error) {
            lg.d("mobLogin", "-----error-----");
            isLoadUm = false;
            // Each error schedules a what 2 message one second later while timeUm is at most 2;
            // the handler increments the counter before calling getInviteCode again.
            if (timeUm <= 2) {
                mHandler.sendEmptyMessageDelayed(2, 1000);
            }
        }
    };
    private boolean isLoadUm;
}
