/*
 * Runs a four-page guide in a ViewPager with a row of indicator dots, then opens either the login
 * screen or HMainActivity depending on whether a TOKEN is stored. The privacy dialog shows until
 * IS_FIRST_LOAD is true. Accepting it starts third-party SDK setup, with an update request as the
 * error fallback, but neither result drives navigation. Dots and the last page's enter button
 * share the activity's onClick and are told apart by their tags, while tv1 enters directly.
 * currentIndex tracks the enabled dot and is kept in step with the pager through setCurDot.
 */
package com.telmenix.bigfish.staple.openinstall;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.net.LoginHttp;
import com.telmenix.bigfish.staple.dialog.PrivacyDialog;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.login.LoginActivity;
import com.telmenix.bigfish.staple.openinstall.adapter.GuideViewPagerAdapter;
import com.telmenix.bigfish.ui.HMainActivity;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseActivity;
import com.telmenix.bigfish.widget.base.AndroidBarUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.StatusBarUtils;
import com.telmenix.bigfish.widget.base.ViewUtils;
import com.telmenix.bigfish.widget.base.lg;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {
    @Override
    protected int getContentResId() {
        return R.layout.activity_welcome;
    }

    @Override
    public boolean showBaseTitle() {
        return false;
    }

    // 屏蔽播放器
    @Override
    public boolean needShowPlayer() {
        return false;
    }

    private GuideViewPagerAdapter adapter;
    private List<View> views;
    // 引导页布局数组
    private static final int[] pics = {R.layout.layout_splash_0,
            R.layout.layout_splash_1, R.layout.layout_splash_2,
            R.layout.layout_splash_3};
    // 底部小点图片
    private ImageView[] dots;
    // 记录当前选中位置
    private int currentIndex;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * The enter button lives in an inflated guide page rather than the activity layout, so it is
     * looked up by hand instead of bound with BindView.
     */
    private TextView startBtn;
    @BindView(R.id.tv_1)
    TextView tv1;

    @Override
    protected void initEvent() {
        ViewUtils.setImmersionStateMode(this);
        AndroidBarUtils.setTranslucent(this);
        StatusBarUtils.darkMode(this, true);
        boolean isCustomer = SPUtils.getBoolean(this, "IS_FIRST_LOAD");
        lg.e("OpenInstall", "111 isCustomer= " + isCustomer);
        if (!isCustomer) {
            showCustomerDialog();
        } else {
            // 初始化第三方SDK
            doAgree();
        }
        // 初始化页面
        views = new ArrayList<View>();
        for (int i = 0; i < pics.length; i++) {
            // 加载页面
            View view = LayoutInflater.from(this).inflate(pics[i], null);
            // Only the last page gets the enter button wiring, and its "enter" tag is what onClick
            // checks.
            if (i == pics.length - 1) {
                startBtn = view.findViewById(R.id.tv);
                startBtn.setTag("enter");
                startBtn.setOnClickListener(this);
            }
            views.add(view);
        }
        // 填充ViewPager的数据适配器
        adapter = new GuideViewPagerAdapter(views);
        vp.setAdapter(adapter);
        // Page swipes reach the dots through onPageSelected in PageChangeListener.
        vp.setOnPageChangeListener(new PageChangeListener());

        // 初始化底部小点
        initDots();
        initListener();
    }

    private void initListener() {
        tv1.setOnClickListener(view -> enterMainActivity());
    }

    private void showCustomerDialog() {
        PrivacyDialog dialog = new PrivacyDialog();
        dialog.show(getSupportFragmentManager(), "tag1");
        dialog.setOnButtonClickListener(new PrivacyDialog.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                SPUtils.putBoolean(WelcomeActivity.this, "IS_FIRST_LOAD", true);
                dialog.dismiss();
                // 这里需要进行网络的初始化的
                doAgree();
            }

            @Override
            public void onRightButtonClick(View v) {
                // 直接退出当前的程序，不在走对应的程序
                finish();
            }
        });
    }

    /**
     * 初始化第三方SDK，失败时再请求更新
     */
    private void doAgree() {
        if (!isFinishing()) {
            BaseApps.getInstance().initThirdSdk(new IHttpListener() {

                // Success needs no follow-up; the user leaves this screen by tapping enter or tv1.
                @Override public void onSuccess(String testModel) {

                }

                @Override
                public void onError(String error) {
                    if (!isFinishing()) {
                        doInitSecondShow();
                    }
                }
            });
        }
    }

    private void doInitSecondShow() {
        // Neither outcome of the update request changes this screen.
        LoginHttp.getInstance().doUpdate(this, new IHttpListener() {
            @Override
            public void onSuccess(String testModel) {
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void initDots() {
        // ll must hold at least pics.length ImageView children in page order, or the cast and
        // indexing below fail.
        dots = new ImageView[pics.length];
        // 循环取得小点图片
        for (int i = 0; i < pics.length; i++) {
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setEnabled(false);// 都设为未选中
            dots[i].setOnClickListener(this);
            // The Integer tag is the page index that onClick reads back.
            dots[i].setTag(i);// 设置位置tag，方便取出与当前位置对应
        }

        currentIndex = 0;
        // Page 0 shows first, so its dot starts selected.
        dots[currentIndex].setEnabled(true);// 设置为选中状态
    }

    /**
     * 设置当前view
     */
    private void setCurView(int position) {
        // Out-of-range positions are ignored, leaving the pager where it is.
        if (position < 0 || position >= pics.length) {
            return;
        }
        vp.setCurrentItem(position);
    }

    /**
     * 设置当前指示点
     */
    private void setCurDot(int position) {
        // The equality check matters: for the current position, enabling and then disabling the
        // same dot would leave no dot selected.
        if (position < 0 || position > pics.length || currentIndex == position) {
            return;
        }

        dots[position].setEnabled(true);
        dots[currentIndex].setEnabled(false);

        currentIndex = position;
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        // 当前页面被滑动时调用
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // 当新的页面被选中时调用
        @Override
        public void onPageSelected(int position) {
            // 设置底部小点选中状态
            setCurDot(position);
        }

        // 当滑动状态改变时调用
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onClick(View v) {
        // 点击进入按钮
        if (v.getTag().equals("enter")) {
            // 先判断是否已经登录过了，再跳转对应的界面
            enterMainActivity();
            return;
        }
        // Any other clicked view must be a dot whose tag is an Integer index. Clicking dot 2, for
        // example, moves the pager to page 2 and selects dot 2.
        int position = (Integer) v.getTag();
        setCurView(position);
        // If the pager has already reported the page through onPageSelected, this call sees
        // currentIndex == position and returns.
        setCurDot(position);
    }

    private void enterMainActivity() {
        String token = SPUtils.get(this, "TOKEN");
        // A missing or empty TOKEN means the user is not logged in, so the login screen opens
        // instead of the main screen.
        if (token == null || TextUtils.isEmpty(token)) {
            JumpActivityUtil.startActivityFinish(this, LoginActivity.class);
        } else {
            JumpActivityUtil.startActivityFinish(this, HMainActivity.class);
        }
    }

}
