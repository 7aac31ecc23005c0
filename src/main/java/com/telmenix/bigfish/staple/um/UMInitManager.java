/*
 * Sets up the Umeng SDK in two stages: preInitConfig hands only the app key and channel to
 * UMConfigure.preInit, while initConfig runs the full init with the device type and message
 * secret, then configures analytics and push. Push setup attaches the message and click handlers
 * before registering the device, and a successful registration saves the returned device token in
 * SPUtils under "JPUSH_ID". Every member is static and no state is kept between calls; initConfig
 * does not call preInitConfig, so ordering the two is up to the caller. The handlers keep the
 * SDK's default behaviour and only add logging.
 */
package com.telmenix.bigfish.staple.um;

import android.app.Notification;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.lg;

/**
 * um的初始化管理器
 */
public class UMInitManager {

    /**
     * Log tag shared by the registration callback and every push handler below.
     */
    private static final String TAG = "UMInitPush";

    /**
     * 正式初始化
     */
    public static void initConfig(Context context) {
        UMInitManager.init(context);
    }


    /**
     * 预初始化
     */
    public static void preInitConfig(Context context) {
        UMConfigure.preInit(context, UMConstants.UM_APPKEY, UMConstants.CHANNEL);
    }

    // 初始化SDK
    private static void init(Context context) {
        // Uses the same key and channel as preInitConfig plus the message secret; SDK log output
        // is then switched on unconditionally.
        UMConfigure.init(context, UMConstants.UM_APPKEY, UMConstants.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, UMConstants.UM_MESSAGE_SECRET);
        UMConfigure.setLogEnabled(true);
        // 初始化统计
        initStatistic();
        // 初始化推送服务
        initPushSDK(context);
    }


    /**
     * 初始化统计
     */
    private static void initStatistic() {
        // 页面采集设为自动模式，并开启进程事件统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
    }


    /**
     * 初始化推送服务
     */
    private static void initPushSDK(Context context) {
        // 获取到PushAgent实例
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setResourcePackageName("com.telmenix.bigfish");
        // 自定义设置更详细的信息：
        pushSetting(context);
        // Registration runs after pushSetting, so the message and click handlers are already
        // attached when it starts; its outcome comes back only through this callback.
        pushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                lg.d(TAG, "deviceToken --> " + deviceToken);
                // Writes through the application instance from BaseApps rather than the context
                // passed to init, so the token is stored against the app-wide context.
                SPUtils.put(BaseApps.getInstance(), "JPUSH_ID",deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                // A failure is only logged; nothing is stored or retried, so any token saved by an
                // earlier run is left in place.
                lg.d(TAG, "register failure：--> " + "code:" + errCode + ",desc:" + errDesc);
            }
        });
    }

    /**
     * 推送的设置
     */
    private static void pushSetting(Context context) {
        // Fetches PushAgent from the context again instead of receiving the one initPushSDK
        // already holds.
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // 设置消息为不显示数字角标
        mPushAgent.setDisplayNotificationNumber(0);
        /** 设置通知消息接收和通知消息/点击行为处理的回调 */
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                // Each override calls super first so the SDK's default handling runs, then logs
                // the raw payload.
                super.dealWithNotificationMessage(context, uMessage);
                //默认的通知消息处理
                lg.d(TAG, "notification receiver:" + uMessage.getRaw().toString());
            }

            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                //默认的通知样式
                return super.getNotification(context, uMessage);
            }

            @Override
            public void dealWithCustomMessage(Context context, UMessage uMessage) {
                super.dealWithCustomMessage(context, uMessage);
                //默认的透传消息处理
                lg.d(TAG, "custom receiver:" + uMessage.getRaw().toString());
            }
        });
        // These click overrides likewise delegate to super and add only a log line, so click
        // behaviour stays the SDK default.
        UmengNotificationClickHandler mUmengNotificationClickHandler = new UmengNotificationClickHandler() {

            //消息点击的默认行为处理
            @Override
            public void openActivity(Context context, UMessage uMessage) {
                super.openActivity(context, uMessage);
                lg.d(TAG, "click openActivity: " + uMessage.getRaw().toString());
            }

            //消息点击的默认行为处理，打开应用
            @Override
            public void launchApp(Context context, UMessage uMessage) {
                super.launchApp(context, uMessage);
                lg.d(TAG, "click launchApp: " + uMessage.getRaw().toString());
            }

            //消息点击默认的dismiss行为处理
            @Override
            public void dismissNotification(Context context, UMessage uMessage) {
                super.dismissNotification(context, uMessage);
                lg.d(TAG, "click dismissNotification: " + uMessage.getRaw().toString());
            }
        };
        //使用自定义的NotificationHandler处理消息通知点击
        mPushAgent.setNotificationClickHandler(mUmengNotificationClickHandler);
    }

}
