/*
 * Shows the real-name card screen. On start it opens a progress dialog and fetches the user's file
 * info, then shows either the authenticated card (avatar, name, coin total, card date and number)
 * or the entry form. Submitting checks the name, phone and ID fields into an AuthReq and sends it
 * through AuthHttp while the dialog shows "提交中". On success a delayed handler message refetches
 * the info and toasts the server message. The dialog closes when a fetch returns and on destroy.
 */
package com.telmenix.bigfish.staple.auth;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.AuthReq;
import com.telmenix.bigfish.meshwork.bean.entity.FileInfoResp;
import com.telmenix.bigfish.meshwork.bean.net.AuthHttp;
import com.telmenix.bigfish.meshwork.bean.net.FilesHttp;
import com.telmenix.bigfish.staple.dialog.CompressVideoDialog;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseActivity;
import com.telmenix.bigfish.widget.base.DateYMUtil;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.KeyboardUtil;
import com.telmenix.bigfish.widget.base.StatusBarUtils;
import com.telmenix.bigfish.widget.base.lg;

public class AuthManualActivity extends BaseActivity {
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_no)
    EditText etNo;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rl_auth)
    RelativeLayout rlAuth;
    @BindView(R.id.ll)
    LinearLayout ll;
    private String space = " ";
    protected int mCurPos = -1;
    protected int mLastPos = -1;
    private static final int MIN_CLICK_DELAY_TIME = 1500;
    // 上次点击时间
    private static long lastClickTime;
    private CompressVideoDialog compressVideoDialog;
    private String compressProgress = "";
    private int mType;
    /**
     * Server message from the last successful submit; refreshView toasts it after the post-submit
     * refetch if the user is then authenticated.
     */
    private String mMsg;

    @Override
    protected int getContentResId() {
        return R.layout.activity_auth_manual;
    }

    @Override
    protected void initEvent() {
        initTitleBg();
        initListener();
        // The dialog opened here stays up until the first info fetch calls back and dismissDialog
        // runs.
        doCompressDialog();
        doGetHistory(true);
    }

    /**
     * isFirst is true only for the load from initEvent; the refresh after a submit passes false so
     * that refreshView may toast mMsg.
     */
    private void doGetHistory(boolean isFirst) {
        if (isFinishing()) {
            return;
        }
        FilesHttp.getInstance().getFileInfo(this, new IHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A response can arrive after the activity has begun finishing; the dialog and
                    // views are then left alone.
                    if (!isFinishing()) {
                        dismissDialog();
                        FileInfoResp temp = JSONObject.parseObject(result,
                                FileInfoResp.class);
                        if (temp != null) {
                            refreshView(temp, isFirst);
                        }
                    }
                } catch (Exception e) {
                    lg.d("httpError e = "+e.getLocalizedMessage());
                }
            }

            @Override
            public void onError(String error) {
                try {
                    if (!isFinishing()) {
                        dismissDialog();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void refreshView(FileInfoResp temp, boolean isFirst) {
        // Any is_auth value other than 1 shows the form layout rl_auth instead of the card layout
        // ll.
        if (1 == temp.getIs_auth()) {//1:已认证
            ll.setVisibility(View.VISIBLE);
            rlAuth.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(temp.getAvatar())){
                new GlideUtils().displayCircleImage(BaseApps.getInstance(),
                        temp.getAvatar(),iv);
            }else{
                new GlideUtils().displayCircleImage(BaseApps.getInstance(),
                        BaseApps.getInstance().getResources().getDrawable(R.mipmap.pic_mr),iv);
            }

            tv.setText(temp.getCard_real_name());
            tvFirst.setText(BaseApps.getInstance().getString(R.string.des_txt) + "：" +
                    temp.getCoin_total());
            // card_time is scaled by 1000 from seconds to milliseconds; the 1000L literal makes
            // the product a long before DateYMUtil formats it.
            tvDate.setText(DateYMUtil.getYear(temp.getCard_time() * 1000L));
            if(!TextUtils.isEmpty(temp.getCard_no())){
                tvSecond.setText(temp.getCard_no());
            }
            if(!isFirst && !TextUtils.isEmpty(mMsg)){
                showToast(mMsg);
            }
        } else {
            ll.setVisibility(View.GONE);
            rlAuth.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued delayed messages, so a pending refresh (1) or text update (4) does not run
        // after destroy.
        mHandler.removeCallbacksAndMessages(null);
        dismissDialog();
    }

    private void initTitleBg() {
        setBaseTitleContent("实名领卡");
        rlTitle.setBackgroundColor( Color.parseColor("#FFFFFF"));
        StatusBarUtils.setWindowStatusBarColor(this, R.color.c_FFF);
    }

    private void initListener() {
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_submit:
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                    lg.d(TAG, "点击doSubmit");
                    doSubmit();
                }
                // The time is recorded even for an ignored tap, so rapid taps keep extending the
                // block: taps at 0, 1000 and 2000 ms submit only once, since each gap of 1000 is
                // under 1500.
                lastClickTime = currentTime;
                break;
        }
    }

    /**
     * One dialog instance is reused and shown again through the support fragment manager under the
     * tag dialog on each call.
     */
    public void doCompressDialog() {
        if (compressVideoDialog == null) {
            compressVideoDialog = new CompressVideoDialog();
        }
        compressVideoDialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * 提交
     */
    private void doSubmit() {
        // isLegal never returns null; an invalid form returns with isSubmit false after its toast
        // has already been shown.
        AuthReq req =  isLegal();
        lg.d(TAG, "authManual doWithdraw submit="+req.isSubmit());
        if(req.isSubmit()){
            doSubmitHttp(req);
        }
    }
    private String mDialogText;
    /**
     * what 0 reopens the dialog, 1 refetches the info with isFirst false, and 4 pushes mDialogText
     * into the dialog; any other code is ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://详情等待
                    doCompressDialog();
                    break;
                case 1://刷新页面
                    doGetHistory(false);
                    break;
                case 4:
                    if (compressVideoDialog != null) {
                        compressVideoDialog.setText(mDialogText);
                    }
                    break;
            }
        }

        ;
    };

    /**显示提示弹窗*/
    public void doShowMsgDialog(String msg) {
        doCompressDialog();
        mDialogText = msg;
        // The text is applied by message 4 some 50 ms after show, not directly, since
        // DialogFragment.show only commits its transaction asynchronously.
        mHandler.sendEmptyMessageDelayed(4, 50);
    }
    /**dismiss dialog*/
    public void dismissDialog(){
        if(compressVideoDialog!= null)
            compressVideoDialog.dismiss();
    }

    /**
     * 提交实名认证
     */
    private void doSubmitHttp(AuthReq req) {
        doShowMsgDialog("提交中");
        AuthHttp.getInstance().doPeopleAuth(this, req, new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                // The dialog stays open on success; it is dismissed by the callback of the refetch
                // that message 1 triggers one second later.
                mMsg = msg;
                lg.d(TAG, "authManual doWithdraw msg=" + msg);
                if (!isFinishing()) {
                    KeyboardUtil.hintKeyBoard(AuthManualActivity.this);
                    if(mHandler!= null)
                        mHandler.sendEmptyMessageDelayed(1,1000);
                }
            }
            @Override
            public void onError(String error) {
                // On failure the dialog closes and the error text is toasted; the entered fields
                // are kept.
                dismissDialog();
                showToast(error);
            }
        });
    }

    /**
     * 判断输入信息是否合法,并封装对象
     *
     * @return 封装的对象
     */
    public AuthReq isLegal() {
        AuthReq req=new AuthReq();
        String idNo = etNo.getText().toString().trim();
        String source_account = etName.getText().toString().trim();

        String alipay_account = etPhone.getText().toString().trim();


        // Name, then phone, then ID number are checked only for emptiness after trim; the first
        // empty one shows its toast and returns, so each tap shows at most one prompt.
        if (TextUtils.isEmpty(source_account)) {
            showToast("请输入真实姓名");
            req.setSubmit(false);
            return req;
        }
        if (TextUtils.isEmpty(alipay_account)) {
            showToast("请输入手机号码");
            req.setSubmit(false);
            return req;
        }
        if (TextUtils.isEmpty(idNo)) {
            showToast("请输入身份证号");
            req.setSubmit(false);
            return req;
        }
        req.setId_card(idNo);
        req.setName(source_account);
        req.setTel(alipay_account);

        req.setSubmit(true);
        // Every request built on this screen carries type "2".
        req.setType("2");
        return req;
    }

}
