/*
 * Hosts five bottom tabs that swap fragments inside one container, with some tabs held behind
 * login; it also binds a music playback service, shows a queue of server-supplied dialogs and runs
 * one-shot location lookups for callers. Button clicks, the startup tab and the tab restored after
 * login all pass through needLoginJudge, then refreshTabView, changeBtnBg and setTabSelection,
 * which recolor the buttons and then create or show the fragment. Tab state lives in
 * mCurrentPosition and mLastPosition. State shared with other screens (pending tab, push payload,
 * play status) travels through SPUtils keys, which resumeMethod and onPlayService read and clear.
 * The playback binder arrives asynchronously, so each control call checks musicControl for null
 * first.
 */
package com.telmenix.bigfish.ui;

import android.Manifest;
import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.entity.CommonBean;
import com.telmenix.bigfish.meshwork.bean.entity.item.UmJumpItem;
import com.telmenix.bigfish.meshwork.bean.net.LoginHttp;
import com.telmenix.bigfish.meshwork.bean.net.NormalHttp;
import com.telmenix.bigfish.staple.comunity.CommunityFragment;
import com.telmenix.bigfish.staple.dialog.CommonVDialog;
import com.telmenix.bigfish.staple.fragment.FilesFragment;
import com.telmenix.bigfish.staple.fragment.QFirstFragment;
import com.telmenix.bigfish.staple.fragment.QFourFragment;
import com.telmenix.bigfish.staple.fragment.QSecondFragment;
import com.telmenix.bigfish.staple.fragment.ShopFragment;
import com.telmenix.bigfish.staple.h5.entity.ArticlePlayBean;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.staple.h5.entity.HeadlinesRefreshBean;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.listener.IHttpMapListener;
import com.telmenix.bigfish.staple.login.LoginActivity;
import com.telmenix.bigfish.staple.newfragment.NFourFragment;
import com.telmenix.bigfish.staple.newfragment.NSecondFragment;
import com.telmenix.bigfish.staple.newfragment.NThirdFragment;
import com.telmenix.bigfish.staple.player.MusicService;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseActivity;
import com.telmenix.bigfish.widget.NotificationUtil;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.RxBus;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.StatusBarUtils;
import com.telmenix.bigfish.widget.base.ViewUtils;
import com.telmenix.bigfish.widget.base.lg;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/***
 * 通过底部菜单 设置页面显示
 */
public class HMainActivity extends BaseActivity {

    private static final int PERIOD = 432000;
    private static final int DELAY = 5;
    /**
     * Currently selected tab, 1 to 5; it stays 0 until initFragment makes the first selection.
     */
    private int mCurrentPosition = 0;
    /**
     * Tab that was selected before the latest switch; refreshTabView copies mCurrentPosition into
     * it so changeBtnBg knows which button to gray out.
     */
    private int mLastPosition = -1;
    /**
     * Holds the tab number when the same tab is selected twice in a row, otherwise 0.
     */
    private int mRefreshPosition = 0;
    /**
     * Cached IS_LOGIN preference; refreshLoginStatus reloads it before each login-dependent
     * decision, so a login finished in another screen is picked up.
     */
    private boolean isLogin;
    /**
     * Time of the last back press that showed the exit hint; onKeyDown compares the gap since then
     * with BaseConstants.exit_time.
     */
    private long mExitTime;
    private Intent intentPlay;
    private CompositeDisposable disposable1;
    /**
     * Kept so that onDestroy unbinds the same connection object that bindService received.
     */
    private PlayerServiceConn conn;

    /**
     * onServiceConnected casts the binder to MusicService.MusicControl, so the bound service must
     * return that type or the cast throws.
     */
    class PlayerServiceConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicControl = (MusicService.MusicControl) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    @Override
    protected void onPlayService() {
        try {
            // Applies the play status stored as JSON under ARTICLE_PLAY: 1 resumes, 2 and 3 pause,
            // 4 starts playback, and any other value does nothing, including the 5 that handler
            // writes. A missing or unparsable entry leaves playBean null or throws, and the empty
            // catch absorbs either case.
            ArticlePlayBean playBean = JSONObject.parseObject(SPUtils.get(BaseApps.getInstance(), "ARTICLE_PLAY"), ArticlePlayBean.class);
            if (1 == playBean.getStatus()) {
                //继续播放
                if (musicControl != null) {
                    musicControl.continuePlay();
                }
            } else if (2 == playBean.getStatus()) {
                //暂停播放
                if (musicControl != null) {
                    musicControl.pausePlay();
                }
            } else if (3 == playBean.getStatus()) {
                //暂停播放
                if (musicControl != null) {
                    musicControl.pausePlay();
                }
            } else if (4 == playBean.getStatus()) {
                //开始播放
                if (musicControl != null) {
                    musicControl.play();
                }
            }

        } catch (Exception e) {
        }
    }

    private void unbind(boolean isUnBind) {
        // Pauses and unbinds only when passed false. Pausing is skipped while musicControl is still null.
        if (!isUnBind) {
            //音乐暂停播放
            if (musicControl != null) {
                musicControl.pausePlay();
            }
            // conn must be the connection bound in openMusicService, because Android rejects
            // unbinding a connection that was never bound.
            unbindService(conn);
        }
    }

    /**
     * Stays null until the asynchronous bind completes and PlayerServiceConn fills it, which is
     * why every caller checks it first.
     */
    private MusicService.MusicControl musicControl;

    @Override
    public void initWindowStatus() {
        // From Lollipop on, the status bar is made transparent and the layout flags let content
        // draw beneath it while keeping insets stable. Older versions fall back to the base
        // behaviour, and initEvent adds ViewUtils immersion for them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            super.initWindowStatus();
        }
    }

    @Override
    protected void initEvent() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ViewUtils.setImmersionStateMode(this);
        }

        StatusBarUtils.darkMode(this, true);

        initListener();
        // Runs after the click listeners are attached; it immediately selects tab 1, recoloring
        // the bound buttons and adding the first fragment.
        initFragment();

        doUpdateInfo(false);

        BaseApps.addMain(this);

        doRefreshMineInfo();

        getV3CommonDialog();
        //调用音乐播放
        openMusicService();
    }

    /**
     * Binding is asynchronous: musicControl is filled later by PlayerServiceConn, so playback
     * calls made right after this returns find it null and do nothing.
     */
    private void openMusicService() {
        intentPlay = new Intent(this, MusicService.class);
        conn = new PlayerServiceConn();
        // BIND_AUTO_CREATE starts the service if it is not running and keeps it alive while this
        // binding lasts.
        bindService(intentPlay, conn, BIND_AUTO_CREATE);
    }

    /**
     * Fetches the dialog list and shows the entries one at a time. The index resets to 0 on each
     * successful response, so a second fetch starts again from the first entry; a null or empty
     * list shows nothing, and errors are ignored.
     */
    private void getV3CommonDialog() {
        NormalHttp.getInstance().doDialogInfo(this, new IHttpListener() {

            @Override
            public void onSuccess(String def) {
                dialog_position = 0;
                List<CommonBean> commonBeanList = JSONArray.parseArray(def, CommonBean.class);
                if (commonBeanList != null && commonBeanList.size() > 0) {
                    showCommonDialog(commonBeanList);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private CommonVDialog commonV3Dialog;
    private int dialog_position = 0;

    /**
     * Shows the entry at dialog_position and, when it is dismissed, advances the index and calls
     * itself again, so the dialogs appear one after another. Callers must keep the index in range,
     * which getV3CommonDialog does by resetting it to 0 and checking that the list is not empty.
     */
    private void showCommonDialog(List<CommonBean> dialogList) {
        lg.d("showCommonDialog ");
        commonV3Dialog = new CommonVDialog(this, HMainActivity.this, dialogList.get(dialog_position));
        commonV3Dialog.show();
        commonV3Dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // With three entries, index 0 shows first; dismissals move it to 1 and then 2, and
                // dismissing the third makes 3, which fails the size check and ends the chain.
                dialog_position++;
                if (dialog_position < dialogList.size()) {
                    lg.d("showCommonDialog ");
                    showCommonDialog(dialogList);
                }
            }
        });
    }

    /**
     * 已登录时调用 doYm 接口
     */
    private void setYm() {
        // The doYm request runs only when the IS_LOGIN flag is set; both outcomes are only logged.
        if (SPUtils.getBoolean(BaseApps.getInstance(), "IS_LOGIN")) {
            NormalHttp.getInstance().doYm(this, new IHttpListener() {
                @Override
                public void onSuccess(String def) {
                    lg.d(def);
                }

                @Override
                public void onError(String error) {
                    lg.d(error);
                }
            });
        }
    }

    /**
     * When notifications are disabled, the settings screen opens only on KitKat and later, and
     * nothing happens on older versions; the onNext callback only logs.
     */
    private void openNotification() {
        boolean enabled = NotificationUtil.isNotificationEnabled(this);
        if (!enabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                NotificationUtil.OpenNotificationSetting(this, new NotificationUtil.OnNextLitener() {
                    @Override
                    public void onNext() {
                        lg.d("已开启通知权限");
                    }
                });
            }
        } else {
            lg.d("已开启通知权限");
        }
    }

    @Override
    protected void dealOnCreateCrashMethod(Bundle savedInstanceState) {
        // On API level 30 and above this hands off to reStartApp; lower levels do nothing here.
        if (Build.VERSION.SDK_INT >= 30) {
            reStartApp();
        }
    }

    @Override
    public void doResume() {
        StatusBarUtils.darkMode(this, false);

        lg.d("tempInviteCode MainV3Activity doResume ");

        // Login state is re-read before resumeMethod so that a pending tab choice sees the result
        // of a trip to LoginActivity.
        refreshLoginStatus();

        // Exceptions from resumeMethod, such as a non-numeric CHAT_CHOOSE failing Integer.parseInt
        // or a malformed UM_DATA payload, are only logged, so the resume goes on.
        try {

            resumeMethod();

        } catch (Exception e) {
            lg.v(TAG, "onResume 崩溃日志 = " + e.getLocalizedMessage());
        }
    }

    private void resumeMethod() {

        // Cleared on every resume, before needLoginJudge may set it again for a new login trip.
        SPUtils.putBoolean(BaseApps.getInstance(), "IS_JUMP_DETAIL", false);

        // needLoginJudge writes CHAT_CHOOSE when a login-only tab is tapped while logged out, so a
        // value here means the user is back from LoginActivity. For example, tapping tab 5 while
        // on tab 1 stores CHAT_CHOOSE "5" and CHAT_CHOOSE_OLD "1".
        String chatChoose = SPUtils.get(BaseApps.getInstance(), "CHAT_CHOOSE");
        if (!TextUtils.isEmpty(chatChoose)) {

            String chatChooseOld = SPUtils.get(BaseApps.getInstance(), "CHAT_CHOOSE_OLD");
            if (!TextUtils.isEmpty(chatChooseOld)) {
                // Restoring the earlier tab means refreshTabView copies it into mLastPosition and
                // grays that button; in the example mCurrentPosition becomes 1, and
                // needLoginJudge(5) then switches from 1 to 5.
                mCurrentPosition = Integer.valueOf(chatChooseOld);
                SPUtils.put(BaseApps.getInstance(), "CHAT_CHOOSE_OLD", "");
            }

            // The key is cleared before retrying so the same choice is not replayed on the next
            // resume.
            SPUtils.put(BaseApps.getInstance(), "CHAT_CHOOSE", "");

            needLoginJudge(Integer.parseInt(chatChoose));
        }

        doJumpUM();
    }

    private void doJumpUM() {
        // UM_DATA holds a push payload as JSON; only the pushType "jump" opens its jumpUrl as a
        // web page.
        String umData = SPUtils.get(BaseApps.getInstance(), "UM_DATA");
        if (!TextUtils.isEmpty(umData)) {
            UmJumpItem jumpItem = JSONObject.parseObject(umData, UmJumpItem.class);
            if (jumpItem != null && jumpItem.getPushType() != null && !TextUtils.isEmpty(jumpItem.getPushType())
                    && "jump".equals(jumpItem.getPushType())) {//跳转
                BaseConstants.jumpAct(this, new H5Bean(jumpItem.getJumpUrl(), "链接"));
            }
            // The payload is cleared after handling, whatever its type, so it is acted on once; if
            // parsing throws, this step is skipped and the exception reaches the catch in
            // doResume.
            SPUtils.put(BaseApps.getInstance(), "UM_DATA", "");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_h_enter;
    }

    /**
     * Tab fragments are created on first selection and then kept, hidden rather than removed, for
     * the life of the activity.
     */
    private QFirstFragment articleFragment;
    private NSecondFragment secondFragment;
    private FilesFragment filesFragment;
    private NFourFragment fourFragment;
    private QFourFragment mineFragment;
    private ShopFragment shopFragment;
    private NThirdFragment thirdFragment;
    private CommunityFragment communityFragment;
    private QSecondFragment healthFragment;
    private FragmentManager fragmentManager;

    @BindView(R.id.btn_home)
    Button btnHome;
    @BindView(R.id.btn_second)
    Button btnSecond;
    @BindView(R.id.btn_third)
    Button btnThird;
    @BindView(R.id.btn_four)
    Button btnFour;
    @BindView(R.id.btn_mine)
    Button btnMine;

    /**
     * Selects tab 1 at startup; since tab 1 needs no login, the home fragment always shows first.
     */
    private void initFragment() {
        fragmentManager = getFragmentManager();
        //开始加载（设置默认）
        refreshLoginStatus();
        needLoginJudge(1);
    }

    /**
     * 底部Tab的切换，显示选中的碎片并隐藏其余碎片
     *
     * @param selectedState
     */
    private void setTabSelection(int selectedState) {
        // One transaction per switch hides every existing fragment, then adds or shows the chosen
        // one. An existing fragment gets onResume called directly before show, so its resume logic
        // runs again on each selection, including a repeated tap on the same tab. Positions
        // outside 1 to 5 hide everything and show nothing.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (selectedState) {
            case 1:
                if (articleFragment == null) {
                    articleFragment = new QFirstFragment();
                    transaction.add(R.id.fl_content, articleFragment);
                } else {
                    articleFragment.onResume();
                    transaction.show(articleFragment);
                }
                break;
            case 2:
                if (secondFragment == null) {
                    secondFragment = new NSecondFragment();
                    transaction.add(R.id.fl_content, secondFragment);
                } else {
                    secondFragment.onResume();
                    transaction.show(secondFragment);
                }
                break;
            case 3:
                if (filesFragment == null) {
                    filesFragment = new FilesFragment();
                    transaction.add(R.id.fl_content, filesFragment);
                } else {
                    filesFragment.onResume();
                    transaction.show(filesFragment);
                }
                break;
            case 4:
                if (shopFragment == null) {
                    shopFragment = new ShopFragment();
                    transaction.add(R.id.fl_content, shopFragment);
                } else {
                    shopFragment.onResume();
                    transaction.show(shopFragment);
                }
                break;
            case 5:
                if (mineFragment == null) {
                    mineFragment = new QFourFragment();
                    transaction.add(R.id.fl_content, mineFragment);
                } else {
                    mineFragment.onResume();
                    transaction.show(mineFragment);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved; such a change can be lost if the activity is later restored from that state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏而不是销毁
     */
    private void hideFragments(final FragmentTransaction transaction) {
        // Fragments that were never created are still null and are skipped.
        if (articleFragment != null) {
            transaction.hide(articleFragment);
        }
        if (secondFragment != null) {
            transaction.hide(secondFragment);
        }
        if (shopFragment != null) {
            transaction.hide(shopFragment);
        }
        if (filesFragment != null) {
            transaction.hide(filesFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Replaces tab 2's label with the given city name. The call is ignored while the activity is
     * finishing or when the name is empty, and any exception from the button is swallowed.
     */
    public void refreshBtnText(String city) {
        try {
            if (isFinishing()) return;
            if (TextUtils.isEmpty(city)) return;

            btnSecond.setText(city);

        } catch (Exception e) {

        }
    }

    private void initListener() {
        btnHome.setOnClickListener(this);
        btnSecond.setOnClickListener(this);
        btnFour.setOnClickListener(this);
        btnMine.setOnClickListener(this);
        btnThird.setOnClickListener(this);
    }

    private void refreshLoginStatus() {
        isLogin = SPUtils.getBoolean(this, "IS_LOGIN");
    }

    /**
     * Tabs 1 to 4 go straight to needLoginJudge; the fifth first refreshes the user's info and
     * runs doRefreshUpdateHttp, then does the login check.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_home:
                needLoginJudge(1);
                break;
            case R.id.btn_second:
                needLoginJudge(2);
                break;
            case R.id.btn_third:
                needLoginJudge(3);
                break;
            case R.id.btn_four:
                needLoginJudge(4);
                break;
            case R.id.btn_mine:
                doRefreshMineInfo();

                doRefreshUpdateHttp();

                needLoginJudge(5);
                break;
        }
    }

    /**
     * 我的 需要刷新 信息
     */
    private void doRefreshMineInfo() {
        // doMyInfo is requested only when logged in, and both callbacks are empty, so nothing here
        // uses the response.
        refreshLoginStatus();

        if (isLogin) {
            LoginHttp.getInstance().doMyInfo(this, new IHttpListener() {
                @Override
                public void onSuccess(String def) {

                }

                @Override
                public void onError(String error) {

                }
            });
        }

    }

    /**
     * Gate for every tab change. For a login-only tab while logged out, it stores the target tab
     * and the current tab under CHAT_CHOOSE and CHAT_CHOOSE_OLD, sets IS_JUMP_DETAIL and opens
     * LoginActivity; resumeMethod later reads those keys and calls this method again.
     */
    private void needLoginJudge(int position) {
        refreshLoginStatus();
        lg.v(TAG, "isLogin = " + isLogin);

        // Tabs 1, 2 and 4 are open without login; the others require it
        if (1 == position || 2 == position || 4 == position) {
            refreshTabView(position);
        } else {
            if (isLogin) {
                refreshTabView(position);
            } else {
                SPUtils.put(BaseApps.getInstance(), "CHAT_CHOOSE", String.valueOf(position));
                SPUtils.put(BaseApps.getInstance(), "CHAT_CHOOSE_OLD", String.valueOf(mCurrentPosition));

                SPUtils.putBoolean(BaseApps.getInstance(), "IS_JUMP_DETAIL", true);

                JumpActivityUtil.startActivityNoFinish(this, LoginActivity.class);
            }
        }
    }

    //控件的切换，显示区域的切换
    public void refreshTabView(int position) {

        // Example: on tab 1, selecting 3 gives mLastPosition 1, mCurrentPosition 3 and
        // mRefreshPosition 0; selecting 3 again gives 3, 3 and 3.
        mLastPosition = mCurrentPosition;

        mCurrentPosition = position;

        if (position == mLastPosition) {
            mRefreshPosition = position;
        } else {
            mRefreshPosition = 0;
        }

        turnChangeBtn();
    }

    private void turnChangeBtn() {
        changeBtnBg();
    }

    private void changeBtnBg() {
        // The previous tab's button gets its gray icon and dark text, then the current one gets
        // its highlighted icon and color. When both are the same tab, the highlight is applied
        // last, so the button stays highlighted. Values outside 1 to 5, such as the 0 held before
        // the first selection, match no case.
        switch (mLastPosition) {
            case 1:
                btnHome.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_b_home_gray), null, null);
                btnHome.setTextColor(getResources().getColor(R.color.c_333333));
                break;
            case 2:
                btnSecond.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_b_second_gray), null, null);
                btnSecond.setTextColor(getResources().getColor(R.color.c_333333));
                break;
            case 3:
                btnThird.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_b_third_gray), null, null);
                btnThird.setTextColor(getResources().getColor(R.color.c_333333));
                break;
            case 4:
                btnFour.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_b_shop_gray), null, null);
                btnFour.setTextColor(getResources().getColor(R.color.c_333333));
                break;
            case 5:
                btnMine.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_b_five_gray), null, null);
                btnMine.setTextColor(getResources().getColor(R.color.c_333333));
                break;
            default:
                break;
        }

        switch (mCurrentPosition) {
            case 1:
                btnHome.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_b_home_green), null, null);
                btnHome.setTextColor(Color.parseColor("#0FB794"));
                break;
            case 2:
                btnSecond.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_b_second_green), null, null);
                btnSecond.setTextColor(Color.parseColor("#0FB794"));
                break;
            case 3:
                btnThird.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_b_third_green), null, null);
                btnThird.setTextColor(Color.parseColor("#0FB794"));
                break;
            case 4:
                btnFour.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_b_shop_hot), null, null);
                btnFour.setTextColor(Color.parseColor("#0FB794"));
                break;
            case 5:
                btnMine.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_b_five_green), null, null);
                btnMine.setTextColor(Color.parseColor("#0FB794"));
                break;
            default:
                break;
        }

        // The fragment switch happens only after both buttons have been recolored.
        refreshImgTab(mCurrentPosition);
    }

    private void refreshImgTab(int position) {
        setTabSelection(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pauses playback and releases the service binding, then stops and releases the location
        // client.
        unbind(false);

        destroyLocationClient();
    }

    /**
     * Stops and destroys the current client and nulls the field, so a second call, or a call with
     * no client, does nothing.
     */
    private void destroyLocationClient() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * Callback from the latest initLocationPermission call; both the location callback and the
     * permission result report through it.
     */
    private IHttpMapListener mLocationListener;

    /**
     * If GPS is on and the fine-location permission is granted, or on versions before M, location
     * starts at once. A missing permission shows the reason text and requests coarse and fine
     * location with code 1011, which onRequestPermissionsResult continues. If GPS is off, the user
     * is sent to location settings and the callback is not called here.
     */
    public void initLocationPermission(IHttpMapListener mapListener) {
        mLocationListener = mapListener;
        //检查GPS定位服务是否开启
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gps) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    showPermissionText("为了提供您所在地区的信息服务。我们用正获得您设备的所在地区信息(仅获取您所在地县级及以上行政区划的信息)。不授权该权限不影响您使用App。");
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1011);
                } else {
                    initLocationData();
                }
            } else {
                initLocationData();
            }
        } else {
            showToast("系统检测到未开启GPS定位服务, 请开启");
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 1315);
        }
    }

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;

    /**
     * Any earlier client is destroyed first, so only one client and listener are active. The
     * options ask for a single high-accuracy fix with the SignIn purpose, and the result arrives
     * in mMapLocationListener. Errors while creating or starting the client are only logged, and
     * the callback is not told.
     */
    private void initLocationData() {
        try {
            lg.d("locationStatus " + "initLocationData1 开始= ");

            destroyLocationClient();
            //初始化定位
            mLocationClient = new AMapLocationClient(BaseApps.getInstance());
            //设置定位回调监听
            mLocationClient.setLocationListener(mMapLocationListener);
            //初始化AMapLocationClientOption对象
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);

            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //获取一次定位结果
            mLocationOption.setOnceLocation(true);
            if (mLocationClient != null) {
                //给定位客户端对象设置定位参数
                mLocationClient.setLocationOption(mLocationOption);

                //启动定位
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
            lg.d("locationStatus " + "Exception = " + e.getLocalizedMessage());
        }
    }

    //声明定位回调监听器
    public AMapLocationListener mMapLocationListener = new AMapLocationListener() {

        // PERMISSION_HAS_LOCATION is set on every callback, even a null or failed one. Error code
        // 0 passes latitude and longitude as strings, plus the city, to onSuccess; any other code
        // calls onFail; a null location notifies no one.
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            lg.d("locationStatus " + "onLocationChanged回调 = " + JSONObject.toJSONString(aMapLocation));
            SPUtils.putBoolean(BaseApps.getInstance(), "PERMISSION_HAS_LOCATION", true);
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {

                    if (mLocationListener != null) {
                        mLocationListener.onSuccess(String.valueOf(aMapLocation.getLatitude()), String.valueOf(aMapLocation.getLongitude()), aMapLocation.getCity());
                    }
                } else {

                    if (mLocationListener != null) {
                        mLocationListener.onFail();
                    }
                }
            }
        }
    };

    /**
     * 处理二维码扫描结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 is handled. Its extras carry result_type: 1 reads result_string
        // and 2 shows a parse-failure toast. Missing data or extras cause no action.
        if (requestCode == 10001) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    bundle.getString("result_string");
                } else if (bundle.getInt("result_type") == 2) {
                    showToast("解析二维码失败");
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults follows the order of the requested permissions, so index 0 is coarse
        // location; granting coarse while denying fine still starts location. An empty array, as
        // when the request is interrupted, counts as a denial and calls onFail.
        if (1011 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initLocationData();
            } else {
                if (mLocationListener != null) {
                    mLocationListener.onFail();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back needs two presses within BaseConstants.exit_time milliseconds. The first shows the
        // hint and records the time; the second moves the task to the background or calls
        // exitBackground, depending on exit_to_back. If exit_time were 2000, presses 1500 ms apart
        // would exit, while presses 2500 ms apart would show the hint again. Back is always
        // consumed, and other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > BaseConstants.exit_time) {
                showToast("再按一次退出" + getResources().getString(R.string.app_name));
                mExitTime = System.currentTimeMillis();
            } else {
                if (BaseConstants.exit_to_back) {
                    moveTaskToBack(false);
                } else {
                    exitBackground();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //当前Activity 是否为 当前类型
    @Override
    protected boolean isMain() {
        return true;
    }

    @Override
    public boolean showBaseTitle() {
        return false;
    }

    // 播放完成后更新播放状态并通知刷新
    public static Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            lg.d("MusicService handleMessage setOnCompletionListener= ");
            // Only a playSuccess value of 1 in the message data acts. Writing status 5 leaves
            // onPlayService with nothing to do, and the RxBus post lets subscribers refresh;
            // because the handler is static, it is shared by all instances and holds no activity
            // reference.
            if (1==(msg.getData().getInt("playSuccess"))){
                ArticlePlayBean playBean = JSONObject.parseObject(SPUtils.get(BaseApps.getInstance(), "ARTICLE_PLAY"), ArticlePlayBean.class);
                playBean.setStatus(5);
                SPUtils.put(BaseApps.getInstance(),"ARTICLE_PLAY",JSON.toJSONString(playBean));
                RxBus.getInstance().post(new HeadlinesRefreshBean(1));
            }
        }
    };
}
