/*
 * Shows the launch screen with a skip button and sends the user on to HMainActivity once startup
 * work is done. On first run, while IS_FIRST_LOAD is not true, a privacy dialog must be accepted
 * first, and declining finishes the activity. After acceptance, or on later runs, third-party SDK
 * setup runs. If that fails, an update request runs instead, and either path ends in a delayed
 * jump. Every route into the main screen goes through doJumpActivity, which clears pending
 * countdown and jump messages so the jump happens once.
 */
package com.telmenix.bigfish.staple.openinstall;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.net.LoginHttp;
import com.telmenix.bigfish.staple.dialog.PrivacyDialog;
import com.telmenix.bigfish.staple.dialog.base.ILoadDialog;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.ui.HMainActivity;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseActivity;
import com.telmenix.bigfish.widget.base.AndroidBarUtils;
import com.telmenix.bigfish.widget.base.DisplayUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.StatusBarUtils;
import com.telmenix.bigfish.widget.base.Tools;
import com.telmenix.bigfish.widget.base.ViewUtils;
import com.telmenix.bigfish.widget.base.lg;

public class SplashActivity extends BaseActivity {
    private ILoadDialog mProDialog;
    /**
     * Countdown value in seconds. mTicker lowers it by one per tick, and mHandler only shows it in
     * the skip button once it has fallen to 5 or below.
     */
    private int mMaxSeconds = 7;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    private Handler mOnlineHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTicker = new Runnable() {
        public void run() {
            long now = SystemClock.uptimeMillis();
            // Aligns the next tick to the next whole second of uptime. For example, now = 12345
            // gives next = 12345 + (1000 - 345) = 13000, so ticks stay on second boundaries even
            // when one runs late.
            long next = now + (1000 - now % 1000);
            mMaxSeconds = mMaxSeconds - 1;
            // A tick still runs at zero so that mHandler sees mMaxSeconds == 0 and jumps. The
            // following tick would take the value to -1 and stop rescheduling.
            if (mMaxSeconds >= 0) {
                mOnlineHandler.postAtTime(mTicker, next);
                mHandler.sendEmptyMessage(0);
            } else {
                mOnlineHandler.removeCallbacks(mTicker);
            }
        }
    };
    @Override
    protected int getContentResId() {
        return R.layout.activity_splash;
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
    public void showProgressDialog(String message) {
        // A new dialog is created on each call and replaces the reference, so
        // dismissProgressDialog only closes the most recent one.
        mProDialog = new ILoadDialog(this, message);
        mProDialog.show();
        mProDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismissProgressDialog() {
        if (mProDialog != null) {
            mProDialog.dismiss();
        }
    }

    @Override
    protected void initEvent() {
        // 设置图到屏幕最上边
        ViewUtils.setImmersionStateMode(this);
        AndroidBarUtils.setTranslucent(this);
        StatusBarUtils.darkMode(this,false);
        // 首先判断是不是第一次加载，是的话先弹隐私对话框
        showPrivacyDialog();
        initListener();
    }

    /**
     * 按屏幕高度的比例设置图片的上边距
     */
    private void initHeight() {
        // The top margin comes from the screen height scaled by 0.045 through Tools.MultiRoundUp.
        // That result is treated as a dp value and converted to pixels.
        int height = DisplayUtils.getScreenHeight(BaseApps.getInstance());
        int tvHeight = Tools.MultiRoundUp(height, .045f);
        // The cast requires iv to sit directly inside a RelativeLayout; any other parent's params
        // would throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dip2px(BaseApps.getInstance(), tvHeight);
        iv.setLayoutParams(layoutParams);
    }

    private void initListener() {
        tv.setText("跳过");
        // An alpha of 166 out of 255 leaves the skip button's background about 65% opaque.
        tv.getBackground().setAlpha(166);
        tv.setOnClickListener(view -> doJumpActivity());
    }

    private void doJumpActivity() {
        // Both the countdown and any delayed jump are cancelled first, so a skip click, the
        // countdown end and an SDK callback cannot each start the main screen.
        mOnlineHandler.removeCallbacks(mTicker);
        mJumpHandler.removeMessages(0);
        // 发送广播关闭其他界面，再进入主界面
        doCloseIntent();
        doJumpSpecial(HMainActivity.class);
    }

    private void doJumpSpecial(Class<?> jumpIntent) {
        JumpActivityUtil.startActivityFinish(this, jumpIntent);
    }

    private void doCloseIntent() {
        Intent intent = new Intent();
        // Only receivers registered for exactly this action string receive the close broadcast.
        intent.setAction("com.telmenix.bigfishactivity.close.all");
        sendBroadcast(intent);
    }

    private void showPrivacyDialog() {
        // A false value means privacy has not been accepted yet. In this activity the flag only
        // becomes true through the dialog's left button.
        boolean isCustomer = SPUtils.getBoolean(this, "IS_FIRST_LOAD");
        lg.e("OpenInstall", "111 isCustomer= " + isCustomer);
        if (!isCustomer) {
            showCustomerDialog();
        } else {
            doShowCount();
        }
    }

    private void showCustomerDialog() {
        PrivacyDialog dialog = new PrivacyDialog();
        dialog.show(getSupportFragmentManager(), "tag1");
        dialog.setOnButtonClickListener(new PrivacyDialog.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                // The flag is stored before continuing so later launches skip the dialog and go
                // straight to doShowCount.
                SPUtils.putBoolean(SplashActivity.this, "IS_FIRST_LOAD", true);
                dialog.dismiss();
                doShowCount();
            }

            @Override
            public void onRightButtonClick(View v) {
                // 直接退出当前的程序，不在走对应的程序
                finish();
            }
        });
    }

    private void doShowCount() {
        // Only logs the countdown value and then starts SDK setup; the countdown itself is not
        // started here.
        lg.d("Network initEvent mMaxSeconds  = " + mMaxSeconds);
        doAgree();
    }

    /**
     * 初始化第三方SDK，失败时再请求更新
     */
    private void doAgree() {
        // Skips SDK setup when the activity is already finishing.
        if (!isFinishing()) {
            BaseApps.getInstance().initThirdSdk(new IHttpListener() {
                @Override
                public void onSuccess(String testModel) {
                    doSendDelay();
                }

                @Override
                public void onError(String error) {
                    // The error callback may arrive after the activity has closed, so the fallback
                    // request is only made while it is still alive.
                    if (!isFinishing()) {
                        doInitSecondShow();
                    }
                }
            });
        }
    }

    private void doInitSecondShow() {
        // Both outcomes of the update request end in the same delayed jump, so a failed update
        // never holds the user on this screen.
        LoginHttp.getInstance().doUpdate(this, new IHttpListener() {
            @Override
            public void onSuccess(String testModel) {
                // 延时后跳转到正式的界面
                doSendDelay();
            }

            @Override
            public void onError(String error) {
                // 延时后跳转到正式的界面
                doSendDelay();
            }
        });
    }

    private void doSendDelay() {
        // The what value 0 matches removeMessages(0) in doJumpActivity, so a skip click within the
        // 500 ms cancels this pending jump.
        mJumpHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Created without a Looper argument, so it binds to the Looper of the thread constructing the
     * activity, which is where tv is updated.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Values 7 and 6 change nothing, so the text first reads "5 跳过". When the value
            // reaches 0, the countdown jumps instead of showing text.
            if (mMaxSeconds <= 5) {
                if (mMaxSeconds > 0) {
                    tv.setText(mMaxSeconds + " 跳过");
                } else {
                    doJumpActivity();
                }
            }
        }
    };

    private Handler mJumpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A delayed message can be delivered after the user has left, so no jump is started
            // for a finishing activity.
            if (!isFinishing()) {
                doJumpActivity();
            }
        }
    };
}
