/*
 * Shows the app-update dialog for an UpdateResp, drives the APK download with a progress
 * notification, and hands the finished file to IntentApkInstallManager. updateVersion opens the
 * dialog; getPermissionDown starts the download through updateAppInterface and creates the
 * notificationManager and builder that the callbacks then update. This object is its own
 * IUpdateGetServerVersionCallback, so progress, finish and error come back to its callback
 * methods, which post UI work through ((Activity) context).runOnUiThread and feed the dialog's
 * progress bar from mProgress via mHandler.
 */
package com.telmenix.bigfish.staple.updated.imp;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.telmenix.bigfish.R;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.updated.callback.IUpdateGetServerVersionCallback;
import com.telmenix.bigfish.staple.updated.dialog.AppUpdateSystemSettingDialog;
import com.telmenix.bigfish.staple.updated.entity.UpdateResp;
import com.telmenix.bigfish.staple.updated.manager.IntentApkInstallManager;
import com.telmenix.bigfish.staple.updated.widget.UpdateAppInterface;
import com.telmenix.bigfish.staple.updated.widget.UpdateAppService;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.DateYMUtil;
import com.telmenix.bigfish.widget.base.lg;

/**
 * 升级更新
 */
public class UpdateAppServiceImpl implements UpdateAppService, IUpdateGetServerVersionCallback {

    private final String TAG = UpdateAppServiceImpl.class.getSimpleName();
    /**
     * 升级接口策略操作类
     */
    private UpdateAppInterface updateAppInterface = new UpdateAppInterfaceImpl();
    private Context context;
    /**
     * UpdateDownImpl uses the same channel id string and the same NotificationID value 1, so
     * notifications from the two classes replace each other.
     */
    protected static final String CHANNEL_ID = "ander_dorwloadapk_notification";

    private NotificationManager notificationManager;
    private Notification notification;
    private NotificationCompat.Builder builder;

    private final int NotificationID = 1;

    public UpdateAppServiceImpl(Context context) {
        this.context = context;
    }


    /**
     * Swaps the download strategy; set it before getPermissionDown, since that method and the
     * dialog's retry handler read this field when they run.
     */
    public void setUpdateAppInterface(UpdateAppInterface updateAppInterface) {
        this.updateAppInterface = updateAppInterface;
    }

    private IHttpListener mListener;
    private boolean mIsForce;

    @Override
    public void updateVersion(UpdateResp response, IHttpListener iHttpListener) {


        showSystemSettingDialogUpdate(response, iHttpListener);

    }

    private long lastTime = 0;
    private long nowTime;

    private AppUpdateSystemSettingDialog appUpdateSystemSettingDialog;

    /**
     * Builds a new AppUpdateSystemSettingDialog on every call and stores it in the field that the
     * download callbacks later read. An exception while building it is logged and passed to
     * iHttpListener.onError as its localized message, or an empty string when that is null; with a
     * null context nothing is shown.
     */
    private void showSystemSettingDialogUpdate(UpdateResp response, IHttpListener iHttpListener) {
        this.mListener = iHttpListener;
        lg.d("doUpdateTest", "showSystemSettingDialogUpdate = ");
        try {

            if (context != null) {
                {
                    appUpdateSystemSettingDialog = new AppUpdateSystemSettingDialog(context);
                    appUpdateSystemSettingDialog.show();
                    appUpdateSystemSettingDialog.setUpdateContentTv(response.getAndroid_info());
                    appUpdateSystemSettingDialog.setVersionTv(response.getAndroid_version());
                    // The update button only reports onSuccess(""); the download itself starts
                    // only when getPermissionDown is called.
                    appUpdateSystemSettingDialog.setUpdateOnclick(v -> {
                        if (iHttpListener != null)
                            iHttpListener.onSuccess("");
                    });
                    appUpdateSystemSettingDialog.setUpdateCancelOnclick(v -> {
                        appUpdateSystemSettingDialog.dismiss();
                        if (iHttpListener != null)
                            iHttpListener.onError("");
                    });
                    // Retry does nothing until a download has been started; retryDown then cancels
                    // and restarts with the same URL and this object as callback.
                    appUpdateSystemSettingDialog.setUpdateRetryOnclick(v -> {
                        if (isDowning) {
                            updateAppInterface.retryDown(response.getAndroid_url(), this);

                        }
                    });
                    appUpdateSystemSettingDialog.setUpdateBrownOnclick(v -> {
                        if (!TextUtils.isEmpty(response.getAndroid_url())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.getAndroid_url()));
                            context.startActivity(intent);
                        }
                    });
                    // Any non-zero android_force marks a forced update: 0 gives false, 1 or 2
                    // gives true. The flag also keeps the dialog open after a successful download.
                    mIsForce = (response.getAndroid_force() == 0 ? false : true);
                    appUpdateSystemSettingDialog.setUpdateCancle(mIsForce);
                }
            }
        } catch (Exception e) {
            String s = e.getLocalizedMessage();
            lg.d(TAG, "showSystemSettingDialogUpdate error = " + s);
            if (iHttpListener != null)
                iHttpListener.onError(s == null ? "" : s);
        }

    }

    private boolean isDowning = false;

    public void setDowning(boolean downing) {
        lg.d("onProgressCallback", "setDowning = ");
        isDowning = downing;
        if (null != appUpdateSystemSettingDialog) {
            appUpdateSystemSettingDialog.setFirstDown(true);
        }
    }

    /**
     * While isDowning is true, repeated calls do nothing; the download callbacks never clear it,
     * only setDowning can. appUpdateSystemSettingDialog must already be set by updateVersion,
     * since startDown is called on it directly.
     */
    public void getPermissionDown(UpdateResp response) {
        lg.d("onProgressCallback", "getPermissionDown isDowning= " + isDowning);
        if (!isDowning) {
            isDowning = true;
            appUpdateSystemSettingDialog.startDown();

            updateAppInterface.downloadApp(response.getAndroid_url(), this);

            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // 8.0 以上需要添加渠道
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(notificationManager);
            }
            builder = getNotificationBuilder();
        }
    }


    private int mProgress;

    @Override
    public void onProgressCallback(int currentPos) {
        lg.d(TAG + "--onProgressCallback--:" + currentPos);
        showDialogDownloadProgress(currentPos);

    }


    @Override
    public void onDownloadFinishCallback(String path) {

        lg.d(TAG + "--onDownloadFinishCallback--:" + path);


        showSuccessNotification();


        if (context != null) {
            IntentApkInstallManager.installApk(context, path);
        }
    }

    private void showSuccessNotification() {

        if (context != null) {
            ((Activity) context).runOnUiThread(() -> {
                builder.setContentText("下载成功");
                notificationManager.notify(NotificationID, builder.build());
                notificationManager.cancel(NotificationID);
            });
        }

        // On Android 11 (R) and later the dialog is dismissed only if
        // Environment.isExternalStorageManager() is true; below R that check is skipped. A forced
        // update keeps the dialog open either way.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (null != appUpdateSystemSettingDialog && !mIsForce) {
                appUpdateSystemSettingDialog.dismiss();
            }
        }
    }

    @Override
    public void onDownloadErrorCallback(String errorMsg) {
        lg.d(TAG + "--onDownloadErrorCallback--:" + errorMsg);

        showFailNotification();


    }

    /**
     * Removes the progress notification on failure; the dialog is left as is and isDowning stays
     * true, so the retry button still works.
     */
    private void showFailNotification() {
        if (context != null) {
            ((Activity) context).runOnUiThread(() -> {
                builder.setAutoCancel(true);
                notificationManager.cancel(NotificationID);
            });
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs this object; it pushes the stored mProgress into the dialog's progress bar.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (null != appUpdateSystemSettingDialog) {
                appUpdateSystemSettingDialog.setProgress(mProgress);
            }

        }
    };

    private void showDialogDownloadProgress(int currentPos) {
        if (context != null) {
            ((Activity) context).runOnUiThread(() -> {
                // 100 bypasses the time gate, so completion always shows: a 98 arriving right
                // after 95 may be skipped, but 100 is posted and sent to the dialog at once
                // instead of after the 100 ms delay.
                if (100 == currentPos) {
                    builder.setProgress(100, currentPos, false);
                    builder.setContentText("正在下载" + currentPos);
                    notification = builder.build();
                    notificationManager.notify(NotificationID, notification);
                    mProgress = currentPos;
                    mHandler.sendEmptyMessage(0);
                } else {
                    nowTime = System.currentTimeMillis();
                    // Other values are posted only when DateYMUtil.spaceOutSecond accepts
                    // lastTime, nowTime and 300L; lastTime moves only when an update is posted, so
                    // skipped values are dropped, not queued.
                    if (DateYMUtil.spaceOutSecond(lastTime, nowTime, 300L)) {
                        builder.setProgress(100, currentPos, false);
                        builder.setContentText("正在下载" + currentPos);
                        notification = builder.build();
                        notificationManager.notify(NotificationID, notification);
                        lastTime = nowTime;
                        mProgress = currentPos;
                        mHandler.sendEmptyMessageDelayed(0, 100);
                    }
                }
            });
        }
    }


    /**
     * Ongoing progress notification (auto-cancel off) starting at 0 of 100; the large icon is
     * decoded from context resources, so context must be set.
     */
    public NotificationCompat.Builder getNotificationBuilder() {
        return new NotificationCompat.Builder(BaseApps.getInstance(), CHANNEL_ID)
                .setWhen(System.currentTimeMillis())
                .setContentTitle("版本更新")
                .setSmallIcon(R.mipmap.ic_play_101)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_play_101))
                .setColor(BaseApps.getInstance().getResources().getColor(R.color.transparent))
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(false)
                .setContentText("下载进度" + 0 + "%")
                .setProgress(100, 0, false);
    }


    /**
     * Creates the low-importance channel with lights and vibration off; calling it again with the
     * same CHANNEL_ID does not add a second channel.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(NotificationManager notificationManager) {
        // 初始化 channel
        String description = "ander drowload apk default channel.";
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID, description, NotificationManager.IMPORTANCE_LOW);
        // 是否绕过请勿打扰模式
        boolean value = channel.canBypassDnd();
        // 闪光
        channel.enableLights(false);
        channel.enableVibration(false);
        // 振动的模式
        channel.setVibrationPattern(new long[]{0});
        channel.shouldShowLights();
        channel.getAudioAttributes();
        channel.setLightColor(Color.RED);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        channel.setShowBadge(true);
        channel.setBypassDnd(true);
        // 8.0 上的创建方法
        notificationManager.createNotificationChannel(channel);
    }
}
