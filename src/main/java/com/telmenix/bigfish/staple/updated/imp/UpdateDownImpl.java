/*
 * Runs a general file download for a URL behind an AppDownDialog, with a low-priority progress
 * notification and an install step when it finishes. updateVersion opens the dialog;
 * getPermissionDown starts the download through updateAppInterface and creates the
 * notificationManager and builder the callbacks use; this object receives progress, finish and
 * error as its own IUpdateGetServerVersionCallback. Progress sets isDowning and an error clears
 * it, and the cancel button uses the flag to choose between cancelling the download and closing
 * the dialog.
 */
package com.telmenix.bigfish.staple.updated.imp;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.telmenix.bigfish.R;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.updated.callback.IUpdateGetServerVersionCallback;
import com.telmenix.bigfish.staple.updated.dialog.AppDownDialog;
import com.telmenix.bigfish.staple.updated.manager.IntentApkInstallManager;
import com.telmenix.bigfish.staple.updated.widget.UpdateDownAppInterface;
import com.telmenix.bigfish.staple.updated.widget.UpdateDownAppService;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.DateYMUtil;
import com.telmenix.bigfish.widget.base.lg;

/**
 * 下载文件
 */
public class UpdateDownImpl implements UpdateDownAppService, IUpdateGetServerVersionCallback {

    private final String TAG = UpdateDownImpl.class.getSimpleName();
    /**
     * 下载接口策略操作类
     */
    private UpdateDownAppInterface updateAppInterface = new UpdateDownAppInterfaceImpl();
    private Context context;

    /**
     * Same channel id and NotificationID value as UpdateAppServiceImpl, so the two classes post to
     * one notification slot.
     */
    protected static final String CHANNEL_ID = "ander_dorwloadapk_notification";
    private NotificationManager notificationManager;
    private Notification notification;
    private NotificationCompat.Builder builder;

    private final int NotificationID = 1;

    public UpdateDownImpl(Context context) {
        this.context = context;

    }


    public void setUpdateAppInterface(UpdateDownAppInterface updateAppInterface) {
        this.updateAppInterface = updateAppInterface;
    }


    private IHttpListener mListener;

    @Override
    public void updateVersion(String url, IHttpListener iHttpListener) {
        showDownDialogUpdate(url, iHttpListener);
    }

    private long lastTime = 0;
    private long nowTime;

    private AppDownDialog appUpdateSystemSettingDialog;

    private void showDownDialogUpdate(String url, IHttpListener iHttpListener) {
        this.mListener = iHttpListener;
        try {

            if (context != null) {
                // Any earlier dialog is dismissed and dropped first, so at most one AppDownDialog
                // from this object is showing, and the null check below always creates a new one.
                if (null != appUpdateSystemSettingDialog) {
                    appUpdateSystemSettingDialog.dismiss();
                    appUpdateSystemSettingDialog = null;
                }
                if (null == appUpdateSystemSettingDialog) {
                    appUpdateSystemSettingDialog = new AppDownDialog(context);
                }
                appUpdateSystemSettingDialog.show();
                // The URL itself becomes the dialog's content text.
                appUpdateSystemSettingDialog.setUpdateContentTv(url);
                (appUpdateSystemSettingDialog).setUpdateOnclick(v -> {
                    if (iHttpListener != null)
                        iHttpListener.onSuccess("");
                });
                (appUpdateSystemSettingDialog).setUpdateCancelOnclick(v -> {
                    // While downloading, cancel goes to updateAppInterface.cancel with this object
                    // as callback and the dialog stays open; otherwise the dialog closes and the
                    // listener gets onError("").
                    if (isDowning) {
                        updateAppInterface.cancel(this);
                    } else {
                        appUpdateSystemSettingDialog.dismiss();
                        if (iHttpListener != null)
                            iHttpListener.onError("");

                    }
                });
                appUpdateSystemSettingDialog.setUpdateCancle(false);
            }
        } catch (Exception e) {
            // Exceptions while building the dialog go to onError with the localized message, or an
            // empty string when that is null.
            String s = e.getLocalizedMessage();
            if (iHttpListener != null)
                iHttpListener.onError(s != null ? s : "");
        }

    }

    private boolean isDowning = false;


    /**
     * Each call starts a download; the minimum-priority builder from getNotificationBuilderLow is
     * the one the callbacks then update.
     */
    public void getPermissionDown(String url) {

        updateAppInterface.downloadApp(url, this);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 8.0 以上需要添加渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notificationManager);
        }
        builder = getNotificationBuilderLow();
    }


    private int mProgress;

    @Override
    public void onProgressCallback(int currentPos) {
        lg.d(TAG + "--onProgressCallback--:" + currentPos);
        // Set on every progress event, including the 0 sent at start, so the cancel button
        // switches to cancelling as soon as the download reports.
        isDowning = true;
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

        // On Android 11 (R) and later the dialog closes only if
        // Environment.isExternalStorageManager() is true; below R it always closes.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (null != appUpdateSystemSettingDialog) {
                appUpdateSystemSettingDialog.dismiss();
            }
        }
    }

    @Override
    public void onDownloadErrorCallback(String errorMsg) {
        lg.d(TAG + "--onDownloadErrorCallback--:" + errorMsg);
        // Clearing the flag makes the cancel button close the dialog again instead of calling
        // cancel.
        isDowning = false;
        showFailNotification();
    }

    private void showFailNotification() {
        if (context != null) {
            ((Activity) context).runOnUiThread(() -> {
                builder.setAutoCancel(true);
                notificationManager.cancel(NotificationID);
                if (null != appUpdateSystemSettingDialog) {
                    // After the notification is removed, the dialog, if one exists, is told to
                    // refreshDown.
                    appUpdateSystemSettingDialog.refreshDown();
                }
            });
        }
    }

    /**
     * Runs on the looper of the thread that constructs this object and copies mProgress into the
     * dialog when its message is handled, so the bar shows the latest stored value.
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

                // The final value 100 skips the time gate and updates the dialog at once: with 40
                // posted a moment ago, 100 still shows, while a 45 may be skipped.
                if (100 == currentPos) {
                    builder.setProgress(100, currentPos, false);
                    builder.setContentText("正在下载" + currentPos);
                    notification = builder.build();
                    notificationManager.notify(NotificationID, notification);
                    mProgress = currentPos;
                    mHandler.sendEmptyMessage(0);
                } else {
                    nowTime = System.currentTimeMillis();
                    // Gated by DateYMUtil.spaceOutSecond(lastTime, nowTime, 300L); lastTime moves
                    // only when an update is posted, and the dialog is refreshed 100 ms later.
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
     * Same content as getNotificationBuilderLow but with PRIORITY_DEFAULT; on Android 8.0 and
     * later the channel importance governs instead of this priority.
     */
    public NotificationCompat.Builder getNotificationBuilder() {
        return new NotificationCompat.Builder(BaseApps.getInstance(), CHANNEL_ID)
                .setWhen(System.currentTimeMillis())
                .setContentTitle("下载文件")
                .setSmallIcon(R.mipmap.ic_play_101)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_play_101))
                .setColor(BaseApps.getInstance().getResources().getColor(R.color.transparent))
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(false)
                .setContentText("下载进度" + 0 + "%")
                .setProgress(100, 0, false);

    }

    // 最低优先级的下载通知
    public NotificationCompat.Builder getNotificationBuilderLow() {
        // PRIORITY_MIN only matters below Android 8.0; from 8.0 on, the LOW importance of
        // CHANNEL_ID applies. Progress starts at 0 of 100 with auto-cancel off.
        return new NotificationCompat.Builder(BaseApps.getInstance(), CHANNEL_ID)
                .setWhen(System.currentTimeMillis())
                .setContentTitle("下载文件")
                .setSmallIcon(R.mipmap.ic_play_101)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_play_101))
                .setColor(BaseApps.getInstance().getResources().getColor(R.color.transparent))
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_MIN)
                .setAutoCancel(false)
                .setContentText("下载进度" + 0 + "%")
                .setProgress(100, 0, false);
    }


    /**
     * Registers the same low-importance CHANNEL_ID as the update flow, here with red lights
     * enabled and vibration off; if the channel already exists, creating it again does not change
     * its light or vibration settings.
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
        channel.enableLights(true);
        channel.enableVibration(false);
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
