/*
 * Application class that sets up global state. On creation it sets up refresh-layout defaults,
 * network observation and a saved playback record. It also holds handles to the third-party SDKs
 * and static lists of open activities. The static instance is set first in onCreate so later steps
 * and other classes can reach it through getInstance. The WeChat, WeCom, QQ, map and analytics
 * setup is not done in onCreate; it waits for an explicit initThirdSdk call, and the SDK fields
 * stay null until then.
 */
package com.telmenix.bigfish.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.net.DomainHttp;
import com.telmenix.bigfish.staple.h5.entity.ArticlePlayBean;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.base.ShareData;
import com.telmenix.bigfish.staple.um.UMInitManager;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.lg;
import com.telmenix.bigfish.widget.net.NetStateChangeObserver;
import com.telmenix.bigfish.widget.net.NetStateChangeReceiver;
import com.telmenix.bigfish.widget.net.NetworkType;

import java.util.ArrayList;
import java.util.List;

public class BaseApps extends MultiDexApplication implements NetStateChangeObserver {
	static {
		// Registered in a static initializer so the defaults exist before any SmartRefreshLayout
		// is inflated.
		SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
			@Override
			public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
				layout.setPrimaryColorsId(R.color.c_1BA1E2, android.R.color.white);
				return new ClassicsHeader(context);
			}
		});
		//设置全局的Footer构建器
		SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
			@Override
			public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
				//指定为经典Footer
				return new ClassicsFooter(context).setDrawableSize(20);
			}
		});
	}

	private String TAG = getClass().getSimpleName();
	/**
	 * Assigned in onCreate; getInstance returns null before that.
	 */
	private static BaseApps application;
	public IWXAPI mWxApi;
	public IWWAPI mWwapi;
	private int mMaxSeconds = 0;
	private int mSpaceSeconds = 0;
	private boolean isBackground = false;
	public boolean isBackground() {
		return isBackground;
	}
	public void setBackground(boolean background) {
		isBackground = background;
	}

	public Tencent mTencent;

	/**
	 * 总在线时间
	 */
	private int mOnlineSeconds = 0;
	/**
	 * 上传间隔
	 */
	private int mUploadSeconds = 60;

	/**
	 * 当前界面
	 */
	private static List<Activity> activities = new ArrayList<>();

	/**
	 * 正式登录页面
	 */
	private static List<Activity> official_activities = new ArrayList<>();

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come before initPlayerData, which reads preferences through getInstance.
		application = this;
		BaseConstants.getDomainFail();
		initNet();
		initPlayerData();
		UMInitManager.preInitConfig(this);
	}

	/**
	 * 初始化之前播放内容
	 */
	private void initPlayerData() {
		try {
			// A stored record whose status is not 3 and whose URL is non-empty gets status 5 and
			// is written back. Parse or storage failures are swallowed, so a bad record never
			// stops startup.
			String json = SPUtils.get(getInstance(), "ARTICLE_PLAY");
			if (json != null && !TextUtils.isEmpty(json)) {
				ArticlePlayBean historyData = JSONObject.parseObject(json, ArticlePlayBean.class);
				if (historyData != null && 3 != historyData.getStatus() && !TextUtils.isEmpty(historyData.getUrl())) {
					historyData.setStatus(5);
					SPUtils.put(BaseApps.getInstance(), "ARTICLE_PLAY", JSON.toJSONString(historyData));
				}
			}
		} catch (Exception mE) {}
	}

	private void initNet() {
		// The observer is added before the receiver is registered, so the first network event
		// already reaches onNetConnected or onNetDisconnected.
		NetStateChangeReceiver.registerObserver(this);
		NetStateChangeReceiver.registerReceiver(this);
	}

	@Override
	public void onNetDisconnected() {
		sendNetDisconnecteBroadcast();
	}

	@Override
	public void onNetConnected(NetworkType networkType) {
		sendNetConnecteBroadcast();
	}

	public void sendNetConnecteBroadcast() {
		Intent intent = new Intent();
		intent.setAction("com.telmenix.bigfish.network.connect");
		sendBroadcast(intent);
	}

	public void sendNetDisconnecteBroadcast() {
		Intent intent = new Intent();
		intent.setAction("com.telmenix.bigfishcom.network.disconnect");
		sendBroadcast(intent);
	}

	/**
	 * 初始化第三方
	 */
	public void initThirdSdk() {
		// Map privacy consent runs first, then analytics, WeChat, QQ and WeCom. Until this runs,
		// mWxApi is null, and WXEntryActivity depends on it.
		initMap(); //提前初始化一下地图
		UMInitManager.initConfig(this);
		initWx();
		initQQ();
		initWWx();
	}

	/**
	 * 初始化地图
	 */
	private void initMap() {
		// AMap needs these privacy calls before a location client is used.
		AMapLocationClient.updatePrivacyShow(this, true, true);
		AMapLocationClient.updatePrivacyAgree(this, true);
	}

	/**
	 * 初始化企业微信
	 */
	private void initWWx() {
		mWwapi = WWAPIFactory.createWWAPI(this);
		mWwapi.registerApp("YOUR_WW_APP_ID");
	}

	/**
	 * 初始化QQ登录
	 */
	private void initQQ() {
		try {
			// A failure is only logged, which leaves mTencent null for callers.
			mTencent = Tencent.createInstance(ShareData.QQ_APP_ID, getApplicationContext(), "com.telmenix.bigfish.fileprovider");
		} catch (Exception e) {
			lg.d("initQQ" + e.getLocalizedMessage());
		}
	}

	/**
	 * 获取在线时间
	 */
	public String getOnlineSecond() {
		// Returns the counter as decimal text, for example 125 becomes "125".
		return String.valueOf(mOnlineSeconds);
	}

	/**
	 * 初始化微信
	 */
	private void initWx() {
		mWxApi = (WXAPIFactory.createWXAPI(this, ShareData.WX_APP_ID, false));
		mWxApi.registerApp(ShareData.WX_APP_ID);
	}

	public void initThirdSdk(IHttpListener listener) {
		initThirdSdk();
		// SDKs are set up before the domain request starts, so the listener fires only after both.
		doDomainHttp(listener);
	}

	public void doDomainHttp(IHttpListener listener) {
		DomainHttp.getInstance().doDomain(this, new IHttpListener() {
			@Override
			public void onSuccess(String result) {
				if (listener != null) {
					// The domain result is dropped; the caller learns only success or failure,
					// through an empty string. A null listener is allowed.
					listener.onSuccess("");
				}
			}

			@Override
			public void onError(String result) {
				if (listener != null) {
					listener.onError("");
				}
			}
		});
	}

	public static BaseApps getInstance() {
		return application;
	}

	/**
	 * The lists are static and shared by every caller; finishMain and finishOfficial walk them and
	 * skip null entries.
	 */
	public static void addMain(Activity activity) {
		activities.add(activity);
	}

	public static void addOfficial(Activity activity) {
		official_activities.add(activity);
	}

	/**
	 * 关闭正式登录页面
	 */
	public static void finishOfficial() {
		for (Activity activity : official_activities) {
			if (activity != null) {
				activity.finish();
			}
		}
	}

	/**
	 * 关闭所有主线的页面
	 */
	public static void finishMain() {
		for (Activity activity : activities) {
			if (activity != null) {
				activity.finish();
			}
		}
	}

}
