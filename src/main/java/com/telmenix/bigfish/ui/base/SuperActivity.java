/*
 * Provides a base screen that wraps each subclass layout in a shared frame with a title bar, a
 * floating mini-player strip, a permission banner and an inline progress view, and adds toast,
 * loading-dialog and back-key helpers. onCreate runs a fixed sequence: status-bar styling, the
 * doRefreshBeforeView hook, the frame layout, the subclass layout from getContentResId placed into
 * rlMain, view binding, title setup, initEvent, registration in ActivityCollectorUtil, the RxBus
 * subscription and the first player draw. Player state is stored as JSON under the SPUtils key
 * "ARTICLE_PLAY". Player clicks rewrite its status, save it and post HeadlinesRefreshBean(1), and
 * each subscribed instance whose needShowPlayer is true redraws from the stored record in onNext.
 * Subclasses steer behaviour through overridable hooks such as isMain, needShowPlayer, isH5Article
 * and showBaseTitle.
 */
package com.telmenix.bigfish.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loading.dialog.IOSLoadingDialog;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.staple.dialog.base.CommonDialogUtil;
import com.telmenix.bigfish.staple.h5.entity.ArticlePlayBean;
import com.telmenix.bigfish.staple.h5.entity.HeadlinesRefreshBean;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.openinstall.SplashActivity;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.ActivityCollectorUtil;
import com.telmenix.bigfish.widget.base.DisplayUtils;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.RxBus;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.StatusBarUtils;
import com.telmenix.bigfish.widget.base.ToastUtils;
import com.telmenix.bigfish.widget.base.lg;
import com.zrq.spanbuilder.Spans;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class SuperActivity extends AppCompatActivity implements View.OnClickListener, Observer<HeadlinesRefreshBean> {
    private Activity mContext;
    /**
     * True from onResume until onStop, false before the first onResume.
     */
    private boolean isFront = false;
    private boolean isFirstExit = false;
    private long nowTime;
    @BindView(R.id.rl_root_view)
    public RelativeLayout rlRootView;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.iv_title_left)
    ImageView ivLeft;
    @BindView(R.id.iv_title_right)
    ImageView ivRight;
    @BindView(R.id.tv_title_right)
    TextView tvRight;
    @BindView(R.id.tv_title_content)
    TextView tvContent;
    @BindView(R.id.ll_title_left)
    LinearLayout llLeft;
    @BindView(R.id.ll_title_right)
    LinearLayout llRight;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.ll_complete)
    LinearLayout llComplete;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    private Toast toast;
    /**
     * Replaced by a new instance on every showProgressDialog call; dismissProgressDialog sets it
     * to null, closeProgressDialog leaves the reference in place.
     */
    protected IOSLoadingDialog progressDialog;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_play_status)
    ImageView ivPlayStatus;
    @BindView(R.id.tv_player)
    TextView tvPlayer;
    @BindView(R.id.ll_play_status)
    LinearLayout llPlayStatus;
    @BindView(R.id.ll_play_close)
    LinearLayout llPlayClose;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;

    //H5活动课程
    @BindView(R.id.rl_play_1)
    RelativeLayout rlPlay1;
    @BindView(R.id.iv_play_1)
    ImageView ivPlay1;

    @BindView(R.id.rl_play_bg)
    LinearLayout rlPlayBg;

    @BindView(R.id.rl_permission)
    RelativeLayout rlPermission;
    @BindView(R.id.tv_permission)
    TextView tvPermission;

    /**
     * Holds the runtime subclass's simple name, set at the start of onCreate, so log tags name the
     * concrete screen.
     */
    protected String TAG;
    /**
     * Created in initPlayRx and filled by onSubscribe with the RxBus subscription; onDestroy
     * disposes it so a destroyed screen stops redrawing on bus events.
     */
    private CompositeDisposable disposable;
    private CompositeDisposable bubblePopDisposable;

    @BindView(R.id.progressBarLL)
    LinearLayout progressBarLL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        // A restored instance that is restarted skips every step below, so it has no layout, no
        // bound views and no bus subscription.
        if (null != savedInstanceState) {
            // App 闪退时,应该做的方法
            dealOnCreateCrashMethod(savedInstanceState);
        }
        if (!isFinishing()) {
            // Window styling and doRefreshBeforeView run before any layout exists, so overrides of
            // either must not touch bound views.
            initWindowStatus();
            doRefreshBeforeView();
            setContentView(R.layout.activity_base);

            // rlMain is looked up directly because setMainView needs it before ButterKnife.bind
            // runs two steps later.
            rlRootView = findViewById(R.id.rl_root_view);
            rlMain = findViewById(R.id.rlMain);

            // 继承类 赋值方法
            mContext = this;
            // Inflates the subclass layout and adds it to rlMain at full size, beneath the shared
            // frame views declared in activity_base.
            setMainView(getContentResId());
            // Binds after the subclass content is attached; bind(this) uses the runtime class, so
            // subclass @BindView fields inside that content resolve as well as the base ones.
            ButterKnife.bind(this);
            initBaseTitle();
            // Runs after binding and title setup, so subclasses can use their bound views and the
            // title bar here.
            initEvent();
            // 管理所有活动
            ActivityCollectorUtil.addActivity(this);
            initUm();
            doRegisterCloseBroadcast();
            // The subscription is opened before the first draw, so a status change posted after
            // this point also reaches this screen.
            initPlayRx();
            initPlayView();
        }
    }

    /**
     * Shows the banner with a bold dark heading line followed by the given text in grey, then
     * schedules it to hide after 3000 ms.
     */
    public void showPermissionText(String string) {
        rlPermission.setVisibility(View.VISIBLE);
        tvPermission.setText(Spans.builder()
                .text("权限使用说明\n")
                .size(15)
                .color(Color.parseColor("#1A1A1A"))
                .typeface(Typeface.DEFAULT_BOLD)
                .text(string)
                .size(15)
                .color(Color.parseColor("#999999"))
                .typeface(Typeface.DEFAULT)
                .build());
        // Each call queues its own hide message, so the banner disappears 3000 ms after the
        // earliest still-pending call.
        mPermissionHandler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * The field initialiser runs while the activity is constructed on the main thread, so this
     * no-argument Handler delivers on the main looper; any message it gets hides the banner.
     */
    private Handler mPermissionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            rlPermission.setVisibility(View.GONE);
        }
    };

    public void initPlayRx() {
        // Must exist before subscribe, because RxJava calls onSubscribe during subscribe and
        // onSubscribe adds to this container.
        disposable = new CompositeDisposable();
        RxBus.getInstance().toObservable(HeadlinesRefreshBean.class).subscribe(this);
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable.add(d);
    }

    @Override
    public void onNext(HeadlinesRefreshBean headlinesRefreshBean) {
        try {
            // Only events of type 1 on screens that show the player cause a redraw; any exception
            // while redrawing is swallowed, so a bad stored record leaves the strip as it was.
            if (needShowPlayer() && 1 == headlinesRefreshBean.getType()) {
                refreshAPlayerView();
                // Subclass hook, called only after the strip has been redrawn from the new state.
                onPlayService();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    /**
     * Makes the strip visible and lifts it 85 dp from the bottom on the main screen, 68 dp
     * elsewhere, then sets the background alpha to 220 of 255.
     */
    private void initPlayerHeight() {
        rlPlay.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlPlay.getLayoutParams();
        if (isMain()) {
            params.bottomMargin = DisplayUtils.dip2px(BaseApps.getInstance(), 85);
        } else {
            params.bottomMargin = DisplayUtils.dip2px(BaseApps.getInstance(), 68);
        }
        rlPlay.setLayoutParams(params);
        rlPlayBg.getBackground().setAlpha(220);
    }

    protected void onPlayService() {

    }

    /**
     * Besides the player margin, this also turns on the double-press exit handling in onKeyDown.
     */
    protected boolean isMain() {
        return false;
    }

    /**
     * First draw at creation: with no stored record the strip is hidden; with status 3 or an empty
     * URL nothing is changed and the strip keeps its layout visibility.
     */
    protected void initPlayView() {
        try {
            if (needShowPlayer()) {
                String data = SPUtils.get(BaseApps.getInstance(), "ARTICLE_PLAY");
                if (null == data || TextUtils.isEmpty(data)) {
                    rlPlay.setVisibility(View.GONE);
                } else {
                    ArticlePlayBean articlePlay = JSONObject.parseObject(data, ArticlePlayBean.class);
                    if (null != articlePlay && 3 != articlePlay.getStatus() && !TextUtils.isEmpty(articlePlay.getUrl())) {
                        refreshAPlayerView();
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Rereads the record from SPUtils on each call rather than taking it from the event; the
     * height step first makes the strip visible, and the status branch below may hide it again.
     */
    protected void refreshAPlayerView() {
        initPlayerHeight();
        String data = SPUtils.get(BaseApps.getInstance(), "ARTICLE_PLAY");
        ArticlePlayBean articlePlay = JSONObject.parseObject(data, ArticlePlayBean.class);
        // A non-empty cover URL is loaded as a rounded image with radius 6 through GlideUtils;
        // otherwise a fixed mipmap is shown.
        if (null != articlePlay.getCover() && !TextUtils.isEmpty(articlePlay.getCover())) {
            new GlideUtils().displayPlayerRoundImage(articlePlay.getCover(), ivPlay, 6);
        } else {
            ivPlay.setImageResource(R.mipmap.ic_play_101);
        }

        // Resets the alternate icon and background on every redraw so the status branch below
        // starts from the same state.
        ivPlay1.setVisibility(View.GONE);
        rlPlayBg.setVisibility(View.VISIBLE);
        if (null != articlePlay.getTitle() && !TextUtils.isEmpty(articlePlay.getTitle())) {
            tvPlayer.setVisibility(View.VISIBLE);
            tvPlayer.setText(articlePlay.getTitle());
        } else {
            tvPlayer.setVisibility(View.INVISIBLE);
        }
        // Status 1 or 4 shows ic_play_11 and 2 or 5 shows ic_play_13; for 3, H5 screens keep the
        // strip but show only ivPlay1, other screens hide it; any other value keeps the previous
        // icon.
        if (1 == articlePlay.getStatus() || 4 == articlePlay.getStatus()) {
            ivPlayStatus.setImageResource(R.mipmap.ic_play_11);
        } else if (2 == articlePlay.getStatus() || 5 == articlePlay.getStatus()) {
            ivPlayStatus.setImageResource(R.mipmap.ic_play_13);
        } else if (3 == articlePlay.getStatus()) {
            if (isH5Article()) {
                rlPlayBg.setVisibility(View.GONE);
                ivPlay1.setVisibility(View.VISIBLE);
            } else {
                rlPlay.setVisibility(View.GONE);
            }
        }
        // The listeners capture the record parsed in this call and are replaced on each redraw, so
        // clicks always act on the latest snapshot.
        rlPlay1.setOnClickListener(v -> {
            if (isH5Article() && 3 == articlePlay.getStatus()) {
                articlePlay.setStatus(1);
                // Saved before posting because every onNext handler rereads the record from
                // SPUtils instead of taking it from the event.
                SPUtils.put(BaseApps.getInstance(), "ARTICLE_PLAY", JSON.toJSONString(articlePlay));
                RxBus.getInstance().post(new HeadlinesRefreshBean(1));
            }
        });
        // Status 1 or 4 becomes 2, 2 becomes 1 and 5 becomes 4; any other status, 3 included, is
        // ignored, and each change is saved and broadcast.
        llPlayStatus.setOnClickListener(v -> {
            if (1 == articlePlay.getStatus() || 4 == articlePlay.getStatus()) {
                articlePlay.setStatus(2);
                SPUtils.put(BaseApps.getInstance(), "ARTICLE_PLAY", JSON.toJSONString(articlePlay));
                RxBus.getInstance().post(new HeadlinesRefreshBean(1));
            } else if (2 == articlePlay.getStatus()) {
                articlePlay.setStatus(1);
                SPUtils.put(BaseApps.getInstance(), "ARTICLE_PLAY", JSON.toJSONString(articlePlay));
                RxBus.getInstance().post(new HeadlinesRefreshBean(1));
            } else if (5 == articlePlay.getStatus()) {
                articlePlay.setStatus(4);
                SPUtils.put(BaseApps.getInstance(), "ARTICLE_PLAY", JSON.toJSONString(articlePlay));
                RxBus.getInstance().post(new HeadlinesRefreshBean(1));
            }
        });
        // Always sets status 3, which on the next redraw hides the strip on non-H5 screens and
        // shows only ivPlay1 on H5 screens.
        llPlayClose.setOnClickListener(v -> {
            articlePlay.setStatus(3);
            SPUtils.put(BaseApps.getInstance(), "ARTICLE_PLAY", JSON.toJSONString(articlePlay));
            RxBus.getInstance().post(new HeadlinesRefreshBean(1));
        });
    }

    public boolean isH5Article() {
        return false;
    }

    public boolean isNeedJudgePop() {
        return false;
    }

    /**
     * Gates both the first draw in initPlayView and the redraws in onNext.
     */
    public boolean needShowPlayer() {
        return true;
    }


    /**
     * quickToast needs this to have run first, because toast starts as null.
     */
    public void initToast() {
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
    }

    /**
     * Reuses the single Toast, so a quick call replaces the shown text instead of queueing a new
     * toast.
     */
    public void quickToast(String str) {
        toast.setText(str);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public void onRetryConnectSocket() {
    }

    /**
     * The dialog is shown on the given activity, but confirming finishes this screen, not the
     * argument; the error callback does nothing.
     */
    public void delayCloseActivity(final Activity activity, String content) {
        CommonDialogUtil.getInstance().show(activity, content, "", "确认", R.color.c_E43037, new IHttpListener() {
            @Override
            public void onSuccess(String s) {
                SuperActivity.this.finish();
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    /**
     * Called from onCreate only when savedInstanceState is non-null; subclasses can override it to
     * change how a restored instance is handled.
     */
    protected void dealOnCreateCrashMethod(Bundle savedInstanceState) {
        // Restarts only on API 30 and above. On lower levels onCreate goes on with the normal setup.
        if (Build.VERSION.SDK_INT >= 30) {
            reStartApp();
        }
    }

    public void reStartApp() {
        Intent it = new Intent(SuperActivity.this, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK starts the splash screen in a fresh task and removes every
        // activity of the old one; finishing here makes onCreate's isFinishing check skip setup.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(it);
        finish();
    }

    /**
     * Layout resource id inflated into rlMain during onCreate.
     */
    protected abstract int getContentResId();

    protected abstract void initEvent();

    /**
     * Hook run before setContentView, while no views exist yet.
     */
    protected void doRefreshBeforeView() {

    }

    /**
     * Uses the inline progress view from the shared frame, independent of the loading dialog.
     */
    public void showLocalProgress() {
        progressBarLL.setVisibility(View.VISIBLE);
    }

    public void dismissLocalProgress() {
        progressBarLL.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isFront = false;
    }

    /**
     * True gives a white status bar with dark icons through StatusBarUtils; false hands styling to
     * showNoDarkWidowStatus.
     */
    public boolean showDarkWindowStatus() {
        return true;
    }

    public void initWindowStatus() {
        if (showDarkWindowStatus()) {
            StatusBarUtils.whiteBgBlackFont(this, true);
        } else {
            showNoDarkWidowStatus();
        }
    }

    protected void showNoDarkWidowStatus() {

    }

    /**
     * Adds rather than replaces: a second call stacks another full-size child in rlMain.
     */
    protected void setMainView(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rlMain.addView(view, params);
    }

    protected void setMainView(int lay) {
        // Inflating with a null parent drops the layout root's own layout_ attributes; setMainView
        // supplies MATCH_PARENT instead.
        View v = getLayoutInflater().inflate(lay, null);
        setMainView(v);
    }

    @Override
    public void onClick(View view) {
        // Only the two title areas are handled; clicks from views with any other id do nothing
        // unless a subclass overrides this.
        switch (view.getId()) {
            case R.id.ll_title_left:
                // With the default onLeftFinish of true the screen finishes; returning false
                // routes the tap to onLeftClick instead.
                if (onLeftFinish()) {
                    finish();
                } else {
                    onLeftClick();
                }
                break;
            case R.id.ll_title_right:
                onRightClick();
                break;
        }
    }

    protected void onLeftClick() {

    }

    protected void onRightClick() {

    }

    /**
     * Title and complete-button visibility are read once here from the hooks; later changes to the
     * hooks have no effect.
     */
    private void initBaseTitle() {
        llLeft.setOnClickListener(this);
        llRight.setOnClickListener(this);
        rlTitle.setVisibility(showBaseTitle() ? View.VISIBLE : View.GONE);
        llComplete.setVisibility(showBaseRightComplete() ? View.VISIBLE : View.GONE);
    }

    public void setBaseTitleContent(String contentStr) {
        // Guarded so calls made before binding, while tvContent is still null, do nothing.
        if (null != tvContent) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(contentStr);
        }
    }

    public boolean showBaseTitle() {
        return true;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    /**
     * Shows the image but leaves tvRight as it is; setBaseTitleRightText, in contrast, hides the
     * image.
     */
    protected void setBaseTitleRightImage(int img) {
        llRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(img);
    }

    protected void setBaseTitleRightText(String text) {
        llRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(text);
    }

    protected void setBaseTitleRightTextColor(int resColor) {
        tvRight.setTextColor(BaseApps.getInstance().getColor(resColor));
    }

    /**
     * Red background with white text; the grey variants below use a light background with grey
     * text.
     */
    protected void setBaseRightCompleteText(String string) {
        tvComplete.setText(string);
        tvComplete.setTextColor(Color.parseColor("#FFFFFF"));
        llComplete.setBackgroundResource(R.drawable.shape_radius5dp_group_red);
    }

    protected void setBaseRightCompleteText() {
        tvComplete.setText("确定");
        tvComplete.setTextColor(Color.parseColor("#FFFFFF"));
        llComplete.setBackgroundResource(R.drawable.shape_radius5dp_group_red);
    }

    protected void setBaseRightCompleteGreyText() {
        llComplete.setBackgroundResource(R.drawable.shape_radius5dp_e1);
        tvComplete.setText("删除");
        tvComplete.setTextColor(Color.parseColor("#AAAAAA"));
    }

    protected void setBaseRightCompleteGreyText(String text) {
        llComplete.setBackgroundResource(R.drawable.shape_radius5dp_e1);
        tvComplete.setText(text);
        tvComplete.setTextColor(Color.parseColor("#AAAAAA"));
    }

    protected boolean showBaseRightComplete() {
        return false;
    }

    /**
     * 返回键监听
     */
    protected boolean onLeftFinish() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Disposes the bus subscription and removes this screen from ActivityCollectorUtil so
        // neither keeps a destroyed activity.
        super.onDestroy();
        if (null != bubblePopDisposable && !bubblePopDisposable.isDisposed()) {
            bubblePopDisposable.dispose();
        }
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        ActivityCollectorUtil.removeActivity(this);
    }

    /**
     * Time of the last back press that showed the exit hint on the main screen.
     */
    private long mExitTime;
    private long lastTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the main screen a back press shows the hint and records the time; a second press
        // within exit_time ms leaves. If exit_time were 2000, presses at t and t+1500 leave, while
        // t and t+2500 show the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK && isMain()) {
            if ((System.currentTimeMillis() - mExitTime) > BaseConstants.exit_time) {
                showToast("再按一次退出" + getResources().getString(R.string.app_name));
                mExitTime = System.currentTimeMillis();
                return true;
            } else {
                // Both paths consume the key and keep the activity alive; moveTaskToBack(false)
                // moves the task only when this activity is its root, while exitBackground opens
                // the home screen.
                if (BaseConstants.exit_to_back) {
                    moveTaskToBack(false); // 进行退到后台
                } else {
                    exitBackground();
                }
                return true;
            }
        }
        // Other keys, and back presses on screens where isMain is false, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    protected void exitBackground() {
        lg.d("退到后台");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    /**
     * Ends the whole process right after asking to finish, so onDestroy and later callbacks of
     * this and other screens may not run.
     */
    protected void stopAndFinish() {
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public void showToast(String message) {
        // Null or empty messages are dropped without showing anything.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.show(this, message);
    }

    protected void showToastLong(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.show(this, message);
    }

    /**
     * Any existing dialog is closed and dropped so each call shows a fresh one, attached through
     * the platform fragment manager under the tag "iosLoadingDialog"; exceptions are only printed.
     */
    public void showProgressDialog(boolean onTouchOutside) {
        try {
            if (!isFinishing() && progressDialog != null) {
                closeProgressDialog();
                progressDialog = null;
            }
            if (!isFinishing() && progressDialog == null) {
                // onTouchOutside is passed through; the no-argument overload uses false, while the
                // message overload below always uses true.
                progressDialog = new IOSLoadingDialog().setOnTouchOutside(onTouchOutside);
            }
            if (null != getFragmentManager()) {
                progressDialog.show(getFragmentManager(), "iosLoadingDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showProgressDialog() {
        showProgressDialog(false);
    }


    public void showProgressDialog(String msg) {
        try {
            if (!isFinishing() && progressDialog != null) {
                closeProgressDialog();
                progressDialog = null;
            }
            if (!isFinishing() && progressDialog == null) {
                progressDialog = new IOSLoadingDialog().setOnTouchOutside(true);
                progressDialog.setHintMsg(msg);
            }
            if (null != getFragmentManager()) {
                progressDialog.show(getFragmentManager(), "iosLoadingDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the reference, unlike dismissProgressDialog; either way the next show builds a new
     * dialog.
     */
    public void closeProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUm() {
    }

    /**
     * Hook called from onCreate after the screen is registered with ActivityCollectorUtil.
     */
    protected void doRegisterCloseBroadcast() {

    }

}
