/*
 * Abstract activity base that reacts to app-wide broadcasts, tracks foreground and network state,
 * and runs the app-update check. A receiver backs out of or finishes the screen, passes network
 * changes to the onNetConnected and onNetDisconnected hooks, and restarts the update check while
 * the screen is in the foreground. onResume and onPause set the isLiveStatus and isParsing flags
 * that the receiver reads, and hasOldNet makes each network transition fire only once. An update
 * runs doRefreshUpdateHttp, then doUpdateInfo (cached info or doUpdateHttp), then doUpdateVersion,
 * then the storage-permission step in doUpdate, and finally updateAppService.getPermissionDown.
 */
package com.telmenix.bigfish.ui.base;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmenix.bigfish.meshwork.bean.entity.DomainResp;
import com.telmenix.bigfish.meshwork.bean.entity.ShareReq;
import com.telmenix.bigfish.meshwork.bean.net.LoginHttp;
import com.telmenix.bigfish.meshwork.bean.net.NormalHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.updated.entity.UpdateResp;
import com.telmenix.bigfish.staple.updated.imp.UpdateAppServiceImpl;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.NetUtil;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.lg;

/**
 * 基础类
 *
 */

public abstract class BaseActivity extends SuperActivity {
    /**
     * Kept so onDestroy can unregister the same instance that doRegisterCloseBroadcast registered.
     */
    private ChatCloseReceiver chatCloseReceiver;

    /**
     * Set by subclasses through setParsing and cleared in onPause; while true, a connect broadcast
     * runs doResume again.
     */
    private boolean isParsing=false;
    /**
     * True only between onResume and onPause, so only the foreground screen answers the update
     * broadcast.
     */
    private boolean isLiveStatus;


    /**
     * Dispatches on the action string, so each branch only fires for an action that was also added
     * to the filter at registration.
     */
    private class ChatCloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.telmenix.bigfish.activity.close")) {
                // The main screen ignores the close broadcast; other screens click llLeft so the
                // same handler as a user tap runs.
                if (!isMain()) {
                    llLeft.performClick();
                }
            } else if (intent.getAction().equals("com.telmenix.bigfish.network.connect")) {
                lg.d( "SocketBaseActivityService BaseActivity onNetConnected onResume1=end============= isParsing = "+ isParsing+" hasOldNet = "+hasOldNet);
                // Only a change from disconnected to connected counts: with hasOldNet false, a
                // connect runs the hook and sets it true, and a second connect is then ignored.
                if(!hasOldNet) {
                    onNetConnected();
                    hasOldNet = true;
                    if (!isFinishing()) {
                        // doResume reruns only if the subclass set parsing since the last pause
                        // and the activity is not finishing.
                        if (isParsing) {
                            doResume();
                        }
                    }
                }
            }else if(intent.getAction().equals("com.telmenix.bigfishcom.network.disconnect")) {
                lg.d( "SocketBaseActivityService BaseActivity onNetDisconnected  hasOldNet = "+hasOldNet);
                // Mirrors the connect branch: only a change from connected to disconnected calls
                // the hook.
                if(hasOldNet) {
                    onNetDisconnected();
                    hasOldNet = false;
                }
            }else if(intent.getAction().equals("com.telmenix.bigfish.activity.update")) {
                if(!isFinishing()){
                    // Screens in the back stack skip this, so one broadcast starts only the
                    // foreground screen's update refresh.
                    if(isLiveStatus) {
                        doRefreshUpdateHttp();
                    }
                }
            }else if(intent.getAction().equals("com.telmenix.bigfishactivity.close.all")) {
                // Finishes every activity whose receiver is registered, the main screen included.
                finish();
            }
        }
    }

    @Override
    protected void doRegisterCloseBroadcast() {
        chatCloseReceiver = new ChatCloseReceiver();
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.telmenix.bigfish.activity.update");
        filter.addAction("com.telmenix.bigfish.activity.close");
        filter.addAction("com.telmenix.bigfishactivity.close.all");
        filter.addAction("com.telmenix.bigfish.network.connect");
        filter.addAction("com.telmenix.bigfishcom.network.disconnect");
        registerReceiver(chatCloseReceiver, filter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The receiver exists only if doRegisterCloseBroadcast ran, and unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        if(chatCloseReceiver!=null){
            unregisterReceiver(chatCloseReceiver);
        }
        dismissProgressDialog();
        chatCloseReceiver = null;
    }




    @Override
    protected void onResume() {
        super.onResume();
        try {
            // doResume runs only while the network is available; otherwise VIDEO_FINISH is reset
            // to false.
            if(canUpdateResume()){
                lg.d("tempInviteCode onResume3=start======================= ");
                doResume();

                SPUtils.getBoolean(BaseApps.getInstance(), "VIDEO_FINISH");
            }else{
                SPUtils.putBoolean(BaseApps.getInstance(), "VIDEO_FINISH",false);
            }
            isLiveStatus = true;
            if(updateAppService!=null) {
                // Clears the downloading flag so an update prompt can start again after returning,
                // for example from the permission settings screen.
                updateAppService.setDowning(false);
            }

            // Resyncs the last known state so the next connect or disconnect broadcast is compared
            // against the real current state.
            hasOldNet = NetUtil.isNetworkAvailable(BaseApps.getInstance());

        }catch (Exception e){
            // Any exception during resume restarts the app through reStartApp instead of leaving
            // the screen half initialised.
            reStartApp();
        }
    }
    /**
     * Set by doUpdate and called later from onRequestPermissionsResult or onActivityResult to
     * continue the download.
     */
    private IHttpListener mDownListener;
    /**
     * Sends the server reply for getShareReq to listener; with no request, or while finishing, the
     * listener gets onError with an empty message instead, so the caller's fallback still runs.
     */
    public void doShareInfo(final IHttpListener listener) {
        if(!isFinishing()) {
            if(getShareReq()!=null) {
                NormalHttp.getInstance().doShare(this, getShareReq(), new IHttpListener() {
                    @Override
                    public void onSuccess(String entity) {
                        if (listener != null) {
                            listener.onSuccess(entity);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (listener != null) {
                            listener.onError(error);
                        }
                    }
                });
            }else{
                if (listener != null) {
                    listener.onError("");
                }
            }
        }else{
            if (listener != null) {
                listener.onError("");
            }
        }
    }

    /**
     * Returns null by default, so doShareInfo goes straight to onError unless a subclass supplies
     * a request.
     */
    public ShareReq getShareReq(){
        return null;
    }
	
	/**
	 * Created together with the activity and shared by the update chain and onResume.
	 */
	protected UpdateAppServiceImpl updateAppService = new UpdateAppServiceImpl(this);
    /**
     * Asks the server for the domain response and reads its version field; android_update equal to
     * 1 starts doUpdateVersion, and any other value only shows a toast when showToast is set.
     */
    protected void doUpdateHttp(final boolean showToast) {
        if(!isFinishing()){
            LoginHttp.getInstance().doUpdate(this, new IHttpListener() {
                @Override
                public void onSuccess(String entity) {
                    lg.d( "BaseUpdate doUpdateHttp1 versionInfo = " + entity);
                    if(!isFinishing()){
                        // Serializing getVersion() and parsing it again turns whatever object
                        // fastjson produced into an UpdateResp.
                        UpdateResp upRegistry = JSONObject.parseObject(JSON.toJSONString(JSONObject.parseObject(entity, DomainResp.class).getVersion()),UpdateResp.class);
                        if (upRegistry != null && 1 == upRegistry.getAndroid_update()) {
                            doUpdateVersion(upRegistry);
                        }else{
                            if(showToast) {
                                showToast("\u60a8\u5f53\u524d\u5b89\u88c5\u7684\u5df2\u662f\u6700\u65b0\u7248\u672c");
                            }
                        }
                        // Clears the cache so the next doUpdateInfo asks the network again.
                        SPUtils.put(BaseApps.getInstance(), "VERSION_INFO", "");
                    }
                }

                @Override
                public void onError(String error) {
                    if(!isFinishing()) {
                        showToast(error);
                    }
                }
            });
        }
    }

	/**
	 * Uses cached VERSION_INFO once: an empty cache goes to doUpdateHttp, and a filled one is
	 * cleared before parsing so it is never used twice.
	 */
	public void doUpdateInfo(boolean showToast){
		String versionInfo = SPUtils.get(BaseApps.getInstance(), "VERSION_INFO");
		lg.d( "BaseUpdate doUpdateInfo versionInfo = " + versionInfo);
		if(TextUtils.isEmpty(versionInfo)){
			doUpdateHttp(showToast);
		}else{
			SPUtils.put(BaseApps.getInstance(), "VERSION_INFO", "");
			UpdateResp entity = JSONObject.parseObject(versionInfo,UpdateResp.class);
			if (entity != null && 1 == entity.getAndroid_update()) {
				doUpdateVersion(entity);
			}else{
				if(showToast) {
					showToast("\u60a8\u5f53\u524d\u5b89\u88c5\u7684\u5df2\u662f\u6700\u65b0\u7248\u672c");
				}
			}
		}
	}

    /**
     * Refreshes the domain first, then checks for an update without a toast; a domain error ends
     * the chain silently.
     */
    public void doRefreshUpdateHttp(){
        lg.d( "BaseUpdate doRefreshUpdateHttp");
        BaseApps.getInstance().doDomainHttp(new IHttpListener() {
            @Override
            public void onSuccess(String entity) {
                doUpdateInfo(false);
            }

            @Override
            public void onError(String error) {

            }
        });
    }
	
	/**
	 * Runs in two steps: when the service's updateVersion succeeds, doUpdate checks storage
	 * access, and then the download starts with the same upRegistry.
	 */
	public void doUpdateVersion(final UpdateResp upRegistry) {
        lg.d( "BaseUpdate  doUpdateVersion = ");
        updateAppService.updateVersion(upRegistry, new IHttpListener() {
            @Override
            public void onSuccess(String entity) {
                doUpdate(new IHttpListener() {
                    @Override
                    public void onSuccess(String entity) {
                        lg.d("doUpdateTest","onSuccess = ");
                        // The downloading flag is cleared before getPermissionDown starts the
                        // download.
                        updateAppService.setDowning(false);
                        updateAppService.getPermissionDown(upRegistry);
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
            }

            @Override
            public void onError(String error) {
            }
        });
	}

	private long screenONDelayTime = 1000;
    /**
     * mDownListener is kept so onRequestPermissionsResult (0XC9) or onActivityResult (0XCA) can
     * continue the chain after the user answers. Android 11 and later need all-files access
     * through Settings (request 0XCA). Earlier versions need runtime READ and WRITE (request
     * 0XC9). Before leaving for either prompt the downloading flag is cleared.
     */
    private void doUpdate(IHttpListener listener){
        mDownListener= listener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if(Environment.isExternalStorageManager()){
                mDownListener.onSuccess("");
            }else{
                updateAppService.setDowning(false);
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 0XCA);
            }
        }else{
            //动态申请权限
            boolean isGranted = (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            // With access already granted, the chain continues at once in the same call.
            if(isGranted){
                mDownListener.onSuccess("");
            }else{
                updateAppService.setDowning(false);
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0XC9);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (0XC9 == requestCode) {
            // Only the first result is checked; a denial leaves mDownListener uncalled, so the
            // update stops there.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if(mDownListener!=null) {
                    mDownListener.onSuccess("");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The version check is repeated because isExternalStorageManager exists only from Android
        // 11; the result code is ignored and the real permission state decides.
        if (0XCA == requestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if(Environment.isExternalStorageManager()){
                if(mDownListener!=null) {
                    mDownListener.onSuccess("");
                }
            }
        }
    }
	

	/**
	 * Subclasses can override this to change when onResume calls doResume; by default it follows
	 * network availability.
	 */
	public boolean canUpdateResume(){
		if(NetUtil.isNetworkAvailable(BaseApps.getInstance())){
			return true;
		}else {
		    return false;
        }
	}

    /**
     * Last known connectivity, set in onResume and flipped by the receiver on each real
     * transition.
     */
    private boolean hasOldNet;

    /**
     * Lets a subclass opt in to running doResume again on reconnect; onPause resets it, so it must
     * be set again after each resume.
     */
    public void setParsing(boolean parsing) {
        this.isParsing = parsing;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A paused screen ignores both the reconnect resume and the update broadcast.
        isParsing = false;
        isLiveStatus = false;
    }

    /**
     * Empty hooks for subclasses; the receiver calls them at most once per transition.
     */
    public void onNetConnected(){}
    public void onNetDisconnected(){}
    public void doResume(){
    }

    protected void onSpecialResume(){}
}
