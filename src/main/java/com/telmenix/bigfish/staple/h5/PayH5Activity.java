/*
 * Hosts a web page inside a bridge-enabled WebView and lets the page's JavaScript call native
 * features: sharing, Alipay and WeChat payment, image saving, QR code recognition, launching other
 * apps and file upload. initEvent parses the launch bean from the intent, and doContinue either
 * shows the error layout or registers every bridge handler, configures the WebView and loads the
 * URL. Native results go back to the page through initCallListener, which invokes a named
 * JavaScript handler such as payResultCallback. Fields tie the asynchronous steps together:
 * mPayItem carries one payment from start to callback, mImage and the static bitmaps pass images
 * to mHandler by message code, and the permission request codes 200–204 each resume one stored
 * pending action.
 */
package com.telmenix.bigfish.staple.h5;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.wizarpos.ImageUtil;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.entity.LoginResp;
import com.telmenix.bigfish.meshwork.bean.entity.item.community.CContentBean;
import com.telmenix.bigfish.meshwork.bean.net.NormalHttp;
import com.telmenix.bigfish.staple.dialog.CustomerDialog;
import com.telmenix.bigfish.staple.h5.base.AlipayPayResult;
import com.telmenix.bigfish.staple.h5.base.DoPayBean;
import com.telmenix.bigfish.staple.h5.base.H5Constants;
import com.telmenix.bigfish.staple.h5.base.LongTouchBean;
import com.telmenix.bigfish.staple.h5.base.MyWebChromeClient;
import com.telmenix.bigfish.staple.h5.base.PicImageBean;
import com.telmenix.bigfish.staple.h5.base.PicVideoBean;
import com.telmenix.bigfish.staple.h5.entity.ArticleClipboardItem;
import com.telmenix.bigfish.staple.h5.entity.ArticlePlayBean;
import com.telmenix.bigfish.staple.h5.entity.CAccountBean;
import com.telmenix.bigfish.staple.h5.entity.H5ArticleBean;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.staple.h5.entity.H5TypeUrl;
import com.telmenix.bigfish.staple.h5.entity.HeadlinesRefreshBean;
import com.telmenix.bigfish.staple.h5.entity.JumpAppBean;
import com.telmenix.bigfish.staple.h5.entity.ShareBean;
import com.telmenix.bigfish.staple.h5.entity.ShieldInfoResp;
import com.telmenix.bigfish.staple.h5.entity.StatusBean;
import com.telmenix.bigfish.staple.h5.entity.UrlBean;
import com.telmenix.bigfish.staple.h5.listener.IH5Listener;
import com.telmenix.bigfish.staple.h5.widget.MoreChoicePopWindow;
import com.telmenix.bigfish.staple.listener.ICloseListener;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.listener.IHttpSuccessListener;
import com.telmenix.bigfish.staple.login.LoginActivity;
import com.telmenix.bigfish.staple.setting.SettingAboutUsActivity;
import com.telmenix.bigfish.staple.setting.entity.AboutShowBean;
import com.telmenix.bigfish.staple.share.activity.ShareBasicActivity;
import com.telmenix.bigfish.staple.share.base.ShareEnum;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.staple.share.entity.ShareResp;
import com.telmenix.bigfish.staple.share.entity.ShareWxItem;
import com.telmenix.bigfish.staple.share.entity.WxPayBean;
import com.telmenix.bigfish.staple.share.listener.ICommunityListener;
import com.telmenix.bigfish.staple.share.listener.IOnRefreshListener;
import com.telmenix.bigfish.staple.updated.imp.UpdateDownImpl;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.FileUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.RxBus;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.StatusBarUtils;
import com.telmenix.bigfish.widget.base.ThirdAppUtil;
import com.telmenix.bigfish.widget.base.lg;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Members used here but not declared here, such as setBaseTitleContent, showShareDialog,
 * showToast, rlTitle, getIvRight and compositeDisposable, are inherited from the base class.
 */
public class PayH5Activity extends ShareBasicActivity {

    /**
     * Bound from the layout by ButterKnife; onDestroy destroys it and sets the field to null.
     */
    @BindView(R.id.mbd) BridgeWebView mBdwebview;
    @BindView(R.id.pb) ProgressBar pb;
    @BindView(R.id.ll_error) LinearLayout llError;
    @BindView(R.id.ll_normal) LinearLayout llNormal;
    @BindView(R.id.tv_platform_rules) TextView tvPlatformRules;
    /**
     * Holds the bean parsed from the launch intent; doRefreshUrl replaces it with a bean that
     * carries only a URL, which drops the launch title and share-icon flag.
     */
    public H5Bean resp;
    /**
     * The URL currently shown: set from resp in initEvent and changed by doRefreshUrl;
     * doRefreshWebview reloads only while it is non-empty.
     */
    private String tempUrl = "";
    /**
     * Default share content supplied by the page; when it is null, onRightClick asks the page
     * through shareResultCallback instead of opening the share dialog.
     */
    private ShareBean mH5ShareItem;
    /**
     * Used only when the URL ends in .apk, to check the version and then download the file once
     * storage permission is granted.
     */
    private UpdateDownImpl updateApkService = new UpdateDownImpl(this);
    /**
     * Starts false on every launch and only the setH5Article handler sets it to true; nothing here
     * sets it back to false, so it stays true for the rest of the activity's life.
     */
    private boolean isH5Article;
    /**
     * Defaults to false and only doShieldHttp changes it, so the path from initEvent always takes
     * the normal branch of doContinue.
     */
    private boolean isShieldUrl;

    @Override
    protected int getContentResId() {
        return R.layout.activity_main;
    }


    /**
     * Reports the flag that the page sets through setH5Article, so the base class can read it.
     */
    @Override
    public boolean isH5Article() {
        return isH5Article;
    }

    /**
     * Lets the base class handle the failed creation first, then closes the activity.
     */
    @Override
    protected void dealOnCreateCrashMethod(Bundle savedInstanceState) {
        super.dealOnCreateCrashMethod(savedInstanceState);
        finish();
    }

    protected void initMainEvent() {
    }

    @Override
    protected void initEvent() {
        // The intent must carry H5Bean JSON under the key extraJumpH5; every place in this class
        // that opens a new page passes it that way through JumpActivityUtil.
        resp = JSONObject.parseObject(getIntent().getStringExtra("extraJumpH5"), H5Bean.class);
        tempUrl = resp.getUrl();
        lg.d("tempUrl = " + tempUrl);
        isH5Article = false;
        doContinue();
    }

    /**
     * Decides between the error layout and the normal page; doShieldHttp calls it again once the
     * check result arrives.
     */
    private void doContinue() {
        // The share-more icon is added only when hideShareIcon is 0; pages opened for publishing
        // set it to 1 to hide it.
        if (resp.getHideShareIcon() == 0) {
            setBaseTitleRightImage(R.mipmap.ic_share_more);
        }
        // Switches the two layouts before anything loads, so a blocked URL never shows the
        // WebView.
        showErrorHint(isShieldUrl);
        if (!isShieldUrl) {
            String title = resp.getTitle();
            // Bridge handlers are registered before initView calls loadUrl, so they already exist
            // when the page's first script calls into native code.
            initListener();
            initView();
            initWxPayRx();
            setBaseTitleContent(title);
            initDownUrl(tempUrl);
        } else {
            // Blocked branch: paints the status bar and title bar white and shows a fixed "cannot
            // be accessed" title; the WebView is never set up or loaded on this path.
            StatusBarUtils.setWindowStatusBarColor( this, R.color.c_FFF);
            rlTitle.setBackgroundColor(Color.parseColor("#FFFFFF"));
            setUrlBaseTitle("该页无法访问");
        }
    }

    /**
     * Asks the server whether tempUrl is allowed. mode "0" always continues with doContinue, which
     * shows the error layout if the URL is blocked. mode "1" with isInit true runs doContinue when
     * the URL is allowed and shows the error layout when it is not; with isInit false it only
     * calls initDownUrl when allowed, or shows a "link blocked" toast when not. Any other mode,
     * and a null response, change nothing.
     */
    private void doShieldHttp(String tempUrl, String mode, boolean isInit) {
        NormalHttp.getInstance().doShieldInfo(this, tempUrl, mode, new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                // The reply can arrive after the user has left, so the views are touched only
                // while the activity is not finishing.
                if (!isFinishing()) {
                    ShieldInfoResp resp = JSONObject.parseObject(msg, ShieldInfoResp.class);
                    if (resp != null) {
                        // A type of 0 means allowed; any other value, for example 2, blocks the
                        // URL.
                        if ("0".equals(mode)) {
                            if (resp.getType() == 0) {
                                isShieldUrl = false;
                            } else {
                                isShieldUrl = true;
                                setBaseTitleContent("该页面无法访问");
                            }
                            doContinue();
                        } else if ("1".equals(mode)) {
                            if (resp.getType() == 0) {
                                isShieldUrl = false;
                                if (isInit) {
                                    doContinue();
                                } else {
                                    initDownUrl(tempUrl);
                                }
                            } else {
                                if (isInit) {
                                    setBaseTitleContent("该页面无法访问");
                                    showErrorHint(true);
                                } else {
                                    showToast("此链接存在风险，已被屏蔽！");
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // Errors are shown as a toast and isShieldUrl keeps its previous value.
                if (!isFinishing()) {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Exactly one of the two layouts is visible: the error layout when the URL is blocked,
     * otherwise the normal layout.
     */
    private void showErrorHint(boolean isShieldUrl) {
        llError.setVisibility(isShieldUrl ? View.VISIBLE : View.GONE);
        llNormal.setVisibility(isShieldUrl ? View.GONE : View.VISIBLE);
    }

    /**
     * Listens on RxBus for WxPayBean events. Two fixed codes report WeChat share triggers to the
     * page; every other code is treated as a payment result, but only while a payment started by
     * the page is pending. A new CompositeDisposable is created on each call, and onSubscribe adds
     * the subscription to it so it can be disposed together with the container.
     */
    private void initWxPayRx() {
        compositeDisposable = new CompositeDisposable();
        RxBus.getInstance().toObservable(WxPayBean.class).subscribe(new Observer<WxPayBean>() {

            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                // Adds the subscription to the container so that disposing the container also
                // stops this listener.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull WxPayBean wxShareBean) {
                lg.d("PayH5Activity", "onNext：" + JSON.toJSONString(wxShareBean));
                // Share notifications reach the page with an empty argument; the page only needs
                // to know which share target was triggered.
                if ("SEND_WX_CIRCLE".equals(wxShareBean.getCode())) {
                    initCallListener("doWxShareTrigger", "");
                }else if ("SEND_WWX_CIRCLE".equals(wxShareBean.getCode())) {
                    initCallListener("doWWxShareTrigger", "");
                } else if (mPayItem != null) {
                    mPayItem.setStatus("0".equals(wxShareBean.getCode()) ? "0" : "-3");
                    initCallListener("payResultCallback", new Gson().toJson(mPayItem));
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                lg.d("PayH5Activity", "onError：");
            }

            @Override
            public void onComplete() {
                lg.d("PayH5Activity", "onComplete：");
            }
        });
    }

    /**
     * Switches the WebView to a new URL that the page supplies. Unlike the first load, it runs
     * neither the shield check nor the .apk handling in initDownUrl.
     */
    protected void doRefreshUrl(String url) {
        H5Bean resp = new H5Bean();
        resp.setUrl(url);
        // Swaps in the new bean, so later readers of resp see only this URL and not the launch
        // title or hideShareIcon.
        this.resp = resp;
        tempUrl = url;
        mBdwebview.loadUrl(tempUrl);
    }

    /**
     * Registers a notification channel with a fixed id, name and description and default
     * importance, and returns that id; below Android O it creates nothing and returns null.
     */
    private  String createNotificationChannel(Context context) {
        String channelId = null;
        // Notification channels exist only from API 26, so on older releases the null id is
        // returned without touching NotificationManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 渠道 id
            channelId = "channelId";
            // 渠道名称
            CharSequence channelName = "channelName";
            // 渠道描述
            String channelDescription = "channelDescription";
            // 渠道重要性
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription(channelDescription);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
        return channelId;
    }

    /**
     * Registers every handler that page JavaScript can call by name. Each handler parses the JSON
     * payload with fastjson, and those that answer the page do so through the CallBackFunction
     * they receive.
     */
    @SuppressLint("JavascriptInterface")
    private void initListener() {
        // The two flags act independently: shareRefresh 1 stores the content as the default share,
        // and callShareDialog 1 opens the share dialog right away, so the page can show a one-off
        // share without replacing the stored default.
        mBdwebview.registerHandler("setShareDefault", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("PayH5Activity", "SHARE_H5_DEFAULT  data = " + data);
                ShareBean temp = JSONObject.parseObject(data, ShareBean.class);
                // A missing or 0 shareRefresh keeps the previous default share content.
                if (1 == temp.getShareRefresh()) {
                    mH5ShareItem = temp;
                }
                if (1 == temp.getCallShareDialog()) {
                    doShareHttp(temp);
                }
            }
        });
        // Converts the ShareResp field names (image, content) into ShareBean ones (img, des) and
        // fixes the type to 0. Unlike setShareDefault, this always replaces the stored default.
        mBdwebview.registerHandler("shareDefault", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("PayH5Activity", "SHARE_DEFAULT  data = " + data);
                // A null or unparsable payload gives a null resp, and the getters below would then
                // throw.
                ShareResp resp = JSONObject.parseObject(data, ShareResp.class);
                mH5ShareItem = new ShareBean();
                mH5ShareItem.setImg(resp.getImage());
                mH5ShareItem.setDes(resp.getContent());
                mH5ShareItem.setTitle(resp.getTitle());
                mH5ShareItem.setUrl(resp.getUrl());
                mH5ShareItem.setType(0);
                if (1 == resp.getCallShareDialog()) {
                    doShareHttp(mH5ShareItem);
                }
            }
        });
        // Reads only the title field; an empty title leaves the current title bar text unchanged.
        mBdwebview.registerHandler("setTitleDefault", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("PayH5Activity", "SET_TITLE_DEFAULT  data = " + data);
                ShareBean shareBean = JSONObject.parseObject(data, ShareBean.class);
                if (!TextUtils.isEmpty(shareBean.getTitle())) {
                    setBaseTitleContent(shareBean.getTitle());
                }
            }
        });
        mBdwebview.registerHandler("setYS", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("PayH5Activity", "SET_YS  data = " + data);
                if (!TextUtils.isEmpty(data)) {
                    ArticleClipboardItem req = JSONObject.parseObject(data, ArticleClipboardItem.class);
                }
            }
        });
        // Sends the page the stored user JSON string exactly as saved, so the page sees whatever
        // fields were persisted at login.
        mBdwebview.registerHandler("getUserToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // SPUtils reads the app-wide preferences, so every open instance of this page sees
                // the same stored user.
                String temp = SPUtils.get(BaseApps.getInstance(), "USER_INFO");
                // A page outside the app's H5 host gets an empty user, not the stored info and token.
                if (TextUtils.isEmpty(temp) || !H5Constants.isOwnPage(mBdwebview.getUrl())) {
                    LoginResp.UserinfoDTO userinfoDTO = new LoginResp.UserinfoDTO();
                    temp = JSON.toJSONString(userinfoDTO);
                }
                // The page always gets a JSON object; without stored data, or on an outside host,
                // it is an empty UserinfoDTO serialized by fastjson.
                function.onCallBack(temp);
                lg.d("PayH5Activity", "GET_USER_TOKEN temp =" + temp);
            }
        });
        // Works together with transferCommunityContent and clearCommunityContent: one page stores
        // a draft, the publishing page reads it here, and clearing sets it to an empty string
        // rather than removing the key.
        mBdwebview.registerHandler("getCommunityContent", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String temp = SPUtils.get(BaseApps.getInstance(), "COMMUNITY_CONTENT");
                function.onCallBack(temp);
                lg.d("PayH5Activity", "GET_COMMUNITY_CONTENT temp =" + temp);
            }
        });
        // Writes an empty string rather than deleting the key, so a later getCommunityContent
        // returns "" instead of null.
        mBdwebview.registerHandler("clearCommunityContent", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                SPUtils.put(BaseApps.getInstance(), "COMMUNITY_CONTENT", "");
                lg.d("PayH5Activity", "CLEAR_COMMUNITY_CONTENT  =");
            }
        });
        // Shows the customer service dialog with the QR code saved in preferences; if no code is
        // stored, or the activity is finishing, nothing appears.
        mBdwebview.registerHandler("doShowService", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("PayH5Activity", "DO_SHOW_SERVICE  =");
                String customerQr = SPUtils.get(BaseApps.getInstance(), "CUSTOMER_QR_CODE");
                // The dialog needs a live window, so it is skipped while the activity is
                // finishing.
                if (!isFinishing() && !TextUtils.isEmpty(customerQr)) {
                    CustomerDialog customerDialog = new CustomerDialog(PayH5Activity.this, PayH5Activity.this, customerQr);
                    customerDialog.setCanceledOnTouchOutside(false);
                    customerDialog.show();
                }
            }
        });
        // Posts StringItem(1) on RxBus to ask listeners to refresh community content, then closes
        // this page.
        mBdwebview.registerHandler("refreshCommunityContent", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("PayH5Activity", "REFRESH_COMMUNITY_CONTENT  =");
                StringItem item = new StringItem(1);
                RxBus.getInstance().post(item);
                finish();
            }
        });
        // Saves the page's payload as the community draft, then opens a new instance of this
        // activity on the URL stored under DYNAMIC_PUBLISH, titled "发布" and with the share icon
        // hidden.
        mBdwebview.registerHandler("transferCommunityContent", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("PayH5Activity", "TRANSFER_COMMUNITY_CONTENT temp =" + data);
                SPUtils.put(BaseApps.getInstance(), "COMMUNITY_CONTENT", data);
                String url = SPUtils.get(BaseApps.getInstance(), "DYNAMIC_PUBLISH");
                H5Bean resp = new H5Bean(url, "发布");
                resp.setHideShareIcon(1);
                JumpActivityUtil.startActivityNoFinishExtra(PayH5Activity.this, PayH5Activity.class, "extraJumpH5", JSON.toJSONString(resp));
            }
        });
        // Keeps the saved playback state under ARTICLE_PLAY. An incoming status of 2 only updates
        // the saved entry's status, while any other status with a non-empty URL replaces the
        // entry. Both paths post HeadlinesRefreshBean(1). Any exception, such as malformed JSON,
        // is caught and ignored, so bad data changes nothing.
        mBdwebview.registerHandler("doArticlePlay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("PayH5Activity", "ARTICLE_PLAY temp =" + data);
                try {
                    ArticlePlayBean resp = JSONObject.parseObject(data, ArticlePlayBean.class);
                    // Example: saved status 1 and incoming status 2 make the saved status 2 and
                    // post a refresh; a saved status of 3 is left as it is and nothing is posted.
                    if (2 == resp.getStatus()) {
                        String temp = SPUtils.get(BaseApps.getInstance(), "ARTICLE_PLAY");
                        if (temp != null && !TextUtils.isEmpty(temp)) {
                            ArticlePlayBean articlePlayBean = JSONObject.parseObject(temp, ArticlePlayBean.class);
                            if (3 != articlePlayBean.getStatus()) {
                                articlePlayBean.setStatus(2);
                                SPUtils.put(BaseApps.getInstance(), "ARTICLE_PLAY", JSON.toJSONString(articlePlayBean));
                                RxBus.getInstance().post(new HeadlinesRefreshBean(1));
                            }
                        }
                    } else  if (!TextUtils.isEmpty(resp.getUrl())) {
                        SPUtils.put(BaseApps.getInstance(), "ARTICLE_PLAY", JSON.toJSONString(resp));
                        RxBus.getInstance().post(new HeadlinesRefreshBean(1));
                    }
                } catch (Exception e) {

                }
            }
        });
        // Can only switch the flag on; an isH5Article value other than 1 leaves it as it is.
        mBdwebview.registerHandler("setH5Article", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("PayH5Activity", "SET_H5_ARTICLE temp =" + data);
                try {
                    H5ArticleBean resp = JSONObject.parseObject(data, H5ArticleBean.class);
                    if (1 == resp.getIsH5Article()) {
                        isH5Article = true;
                    }
                } catch (Exception e) {

                }
            }
        });
        // Opens the link in a new instance of this activity, using the default title "链接" when
        // none is given; a null bean or empty URL does nothing.
        mBdwebview.registerHandler("doJumpPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("PayH5Activity", "DO_JUMP_PAGE temp =" + data);
                H5Bean resp = JSONObject.parseObject(data, H5Bean.class);
                if (resp != null && !TextUtils.isEmpty(resp.getUrl())) {
                    if (TextUtils.isEmpty(resp.getTitle())) {
                        resp.setTitle("链接");
                    }
                    JumpActivityUtil.startActivityNoFinishExtra(PayH5Activity.this, PayH5Activity.class, "extraJumpH5", JSON.toJSONString(resp));
                }
            }
        });
        // Starts an Alipay payment. A fresh DoPayBean is created before the payment starts so the
        // result handler in mHandler has an item to fill in and report.
        mBdwebview.registerHandler("doAppAlipayPay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("PayH5Activity", "DO_APP_PAY_ALIPAY temp =" + data);
                UrlBean temp = JSONObject.parseObject(data, UrlBean.class);
                // Replaces any earlier pending item, so only the latest payment's result is
                // reported to the page.
                mPayItem = new DoPayBean();
                doAppAlipay(temp);
            }
        });
        // Same pattern for WeChat: the result comes back later as a WxPayBean event through the
        // subscription made in initWxPayRx.
        mBdwebview.registerHandler("doAppWechatPay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("PayH5Activity", "DO_APP_PAY_WECHAT temp =" + data);
                UrlBean temp = JSONObject.parseObject(data, UrlBean.class);
                mPayItem = new DoPayBean();
                doAppWechat(temp);
            }
        });

        // Opens a native screen chosen by name; an unknown name, a null bean or an empty name does
        // nothing.
        mBdwebview.registerHandler("doJumpAct", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("PayH5Activity", "DO_JUMP_ACT temp =" + data);
                AboutShowBean aboutShowBean = JSONObject.parseObject(data, AboutShowBean.class);
                if (aboutShowBean != null && !TextUtils.isEmpty(aboutShowBean.getName())) {
                    switch (aboutShowBean.getName()) {
                        case "aboutus":
                            JumpActivityUtil.startActivityNoFinish(PayH5Activity.this, SettingAboutUsActivity.class);
                            break;
                        case "login":
                            JumpActivityUtil.startActivityNoFinish(PayH5Activity.this, LoginActivity.class);
                            break;
                        case "logout":
                            // Clears the stored login data before opening the login screen, so the
                            // login screen starts without a session.
                            BaseConstants.logoutClearSp();
                            JumpActivityUtil.startActivityNoFinish(PayH5Activity.this, LoginActivity.class);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Passes the page's type and URL to BaseConstants.bannerH5Jump; if that code asks for
        // closing, doCloseIntent broadcasts the close action.
        mBdwebview.registerHandler("doJump", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("PayH5Activity", "DO_JUMP temp =" + data);
                H5TypeUrl h5TypeUrl = JSONObject.parseObject(data, H5TypeUrl.class);
                BaseConstants.bannerH5Jump(PayH5Activity.this, h5TypeUrl, new ICloseListener() {
                    @Override
                    public void onClose() {
                        doCloseIntent();
                    }
                });
            }
        });
        // Shows the image menu only when isSupport is exactly "1"; the menu's choices call back
        // into the page and do not save anything here.
        mBdwebview.registerHandler("setLongTouchData", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("PayH5Activity", "SET_LONG_TOUCH_DATA  data = " + data);
                LongTouchBean temp = JSONObject.parseObject(data, LongTouchBean.class);
                lg.d("PayH5Activity", "SET_LONG_TOUCH_DATA  data = " + JSON.toJSONString(temp));
                if ("1".equals(temp.getIsSupport())) {
                    showMoreMenu(temp);
                }
            }
        });
        // Code "1" enables native long-press handling; any other value, including null, disables
        // it. The field starts false, so native handling is on until the page says otherwise.
        mBdwebview.registerHandler("setNativeLongTouch", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LongTouchBean item = JSONObject.parseObject(data, LongTouchBean.class);
                lg.d("H5MainPayActivity", "SET_NATIVE_LONG_TOUCH 长按 " + item.getCode());
                // Only the code field decides; the other LongTouchBean fields are ignored by this
                // handler.
                if ("1".equals(item.getCode())) {
                    isCloseLongTouch = false;
                } else {
                    isCloseLongTouch = true;
                }
            }
        });
        // This is the page's answer to the doSaveImage call made from the menu. The error value
        // "1" together with a URL leads to saving; any other value dismisses the progress dialog
        // and shows a failure toast.
        mBdwebview.registerHandler("setImageInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("PayH5Activity", "指定IMAGE_INFO_DATA  data = " + data);
                PicImageBean temp = JSONObject.parseObject(data, PicImageBean.class);
                // With error "1" but an empty URL nothing is saved, and no toast appears.
                if ("1".equals(temp.getError())) {
                    if (!TextUtils.isEmpty(temp.getUrl())) {
                        mImage = temp.getUrl();
                        doSavePermission();
                    }
                } else {
                    dismissProgressDialog();
                    showToast("保存图片失败，请稍后重试");
                }
            }
        });

        // Every long press first tells the page through doLongTouchStatus; native handling then
        // runs only if the page has not disabled it. Returning true consumes the event, returning
        // false lets the WebView handle it as usual.
        mBdwebview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                lg.d("PayH5Activity", "mBdwebview 长按 ");
                // Sent even when native handling is disabled, so the page always learns of the
                // press.
                initCallListener("doLongTouchStatus", "");
                if (!isCloseLongTouch) {
                    return doLongLocalMethod();
                }
                return false;
            }
        });
        // Opens the URL in an external app through ACTION_VIEW; an empty URL does nothing.
        mBdwebview.registerHandler("doJumpBrowser", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("PayH5Activity", "CLOUD_ALIPAY  data = " + data);
                UrlBean temp = JSONObject.parseObject(data, UrlBean.class);
                if (!TextUtils.isEmpty(temp.getUrl())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(temp.getUrl()));
                    startActivity(intent);
                }
            }
        });
        // Reads the IS_CHANGE_ACCOUNT flag, sends it wrapped in CAccountBean, then resets it to
        // "0" so the change is reported only once. Example: a stored "1" reaches the page once,
        // and the next call returns "0".
        mBdwebview.registerHandler("getAccountStatus", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String temp = SPUtils.get(BaseApps.getInstance(), "IS_CHANGE_ACCOUNT");
                CAccountBean item = new CAccountBean(temp);
                function.onCallBack(JSON.toJSONString(item));
                lg.d("PayH5Activity", "GET_ACCOUNT_STATUS temp =" + JSON.toJSONString(item));
                // The reset happens after the reply, so the value the page saw is the one stored
                // before this call.
                SPUtils.put(BaseApps.getInstance(), "IS_CHANGE_ACCOUNT", "0");
            }
        });
        // Stores the download URL, and type through doCustomSavePermission; only type "1" goes on
        // to download and save the image, and other types stop after the permission check.
        mBdwebview.registerHandler("setImDownload", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("CustomH5Activity", "指定IMAGE_INFO_DATA  data = " + data);
                PicVideoBean temp = JSONObject.parseObject(data, PicVideoBean.class);
                if (!TextUtils.isEmpty(temp.getUrl())) {
                    customDownUrl = temp.getUrl();
                    doCustomSavePermission(temp.getType());
                }
            }
        });
        // The raw JSON goes to doJumpApp, which opens the app if it is installed or otherwise a
        // download or push URL.
        mBdwebview.registerHandler("doJumpOtherApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("PayH5Activity", "DO_JUMP_OTHER_APP  data = " + data);
                if (!TextUtils.isEmpty(data)) {
                    doJumpApp(data);
                }
            }
        });
        // Unlike doJumpOtherApp, this answers the page with a status of 1 or 0; an empty payload
        // gets no reply at all.
        mBdwebview.registerHandler("doHasOtherApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("PayH5Activity", "DO_HAS_OTHER_APP  data = " + data);
                if (!TextUtils.isEmpty(data)) {
                    doHasApp(data, function);
                }
            }
        });
        // Closes the page immediately; the payload is ignored.
        mBdwebview.registerHandler("doFinishPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("PayH5Activity", "FINISH_PAGE   = ");
                finish();
            }
        });
        // A supplied URL replaces the current page through doRefreshUrl; otherwise the current
        // page is reloaded.
        mBdwebview.registerHandler("doRefreshPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("PayH5Activity", "DO_REFRESH_PAGE   = ");
                UrlBean resp = JSONObject.parseObject(data, UrlBean.class);
                if (!TextUtils.isEmpty(resp.getUrl())) {
                    doRefreshUrl(resp.getUrl());
                } else {
                    reloadPage();
                }
            }
        });
        mBdwebview.registerHandler("doClearCache", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("PayH5Activity", "DO_REFRESH_PAGE   = ");
                doClearCache();
            }
        });
        // Reloads the current page only when a URL has been set; the payload is ignored.
        mBdwebview.registerHandler("doRefreshWebview", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                lg.d("PayH5Activity", "DO_REFRESH_WEBVIEW   = ");
                if (!TextUtils.isEmpty(tempUrl)) {
                    reloadPage();
                }
            }
        });
    }

    /**
     * Runs only when the URL is non-empty and the type contains "alipay"; otherwise nothing starts
     * and the page gets no payResultCallback.
     */
    private void doAppAlipay(UrlBean temp) {
        if (!TextUtils.isEmpty(temp.getUrl())) {
            if (temp.getType().contains("alipay")) {
                String endUrl = URLDecoder.decode(temp.getUrl());
                lg.d("PayH5Activity", "onRightClick decodeUrl= " + endUrl + "截止");
                try {
                    String encodedUrl = URLEncoder.encode(endUrl,"UTF-8");
                    lg.d("PayH5Activity", "onRightClick endUrl= " + encodedUrl + "截止");
                    // The decoded and re-encoded forms are only logged; the payment thread gets
                    // the URL exactly as the page sent it.
                    doStartPayThread(temp.getUrl());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Message code with which the payment thread posts the Alipay result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 2;
    public static final int NO_3 = 3;

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread; the result map
     * is sent through mHandler so it is handled on the main thread. The parameter holds the order
     * string passed on to payV2.
     */
    private void doStartPayThread(final String type) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                lg.d("PayH5Activity doAppAlipay 0");
                PayTask alipay = new PayTask(PayH5Activity.this);
                Map<String, String> result = alipay.payV2(type, true);
                lg.d("PayH5Activity doAppAlipay", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Sends a broadcast with the app's close action; the code that receives it is registered
     * elsewhere.
     */
    private void doCloseIntent() {
        Intent intent = new Intent();
        intent.setAction("com.telmenix.bigfish.activity.close");
        sendBroadcast(intent);
    }

    /**
     * Besides the base back behaviour, clears the stored recruit team id.
     */
    @Override
    protected void onLeftClick() {
        super.onLeftClick();

        // Registers the im_goback handler only when the left title button is tapped, so before the
        // first tap the page has no im_goback handler to call.
        mBdwebview.registerHandler("im_goback", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
        SPUtils.put(BaseApps.getInstance(), "ACT_RECRUIT_TEAM_ID", "");
    }

    /**
     * Collects the trimmed names of the installed packages and checks for an exact match; a null
     * list or any exception gives false. On recent Android versions the list holds only the
     * packages the platform lets this app see.
     */
    public boolean hasApp(String pakageName) {

        try {
            PackageManager packageManager = getPackageManager();
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
            List pName = new ArrayList();
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    pName.add(pinfo.get(i).packageName.trim());
                }
                if (pName.contains(pakageName))
                    return true;
                else
                    return false;
            } else
                return false;

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PayH5Activity", "hasApp  = " + e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * If the package is installed, opens the given activity with the page's data under the extra
     * "data" and replies status 1; otherwise replies 0. Because the reply comes after
     * startActivity, a failed launch goes to the catch, which replies 0 instead, so the page
     * always gets exactly one reply.
     */
    private void doHasApp(String data, CallBackFunction function) {
        JumpAppBean req = JSONObject.parseObject(data, JumpAppBean.class);
        try {
            boolean hasApp = hasApp(req.getPackageString());
            StatusBean status = new StatusBean();
            if (hasApp) {
                status.setStatus(1);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClassName(req.getPackageString(), req.getPackageActivity());
                Bundle mBundle = new Bundle();
                mBundle.putString("data", req.getData());
                intent.putExtras(mBundle);
                startActivity(intent);
            } else {
                status.setStatus(0);
            }
            function.onCallBack(JSON.toJSONString(status));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PayH5Activity", "跳转九章报错  = " + e.getLocalizedMessage());
            StatusBean failStatus = new StatusBean();
            failStatus.setStatus(0);
            function.onCallBack(JSON.toJSONString(failStatus));
        }
    }

    /**
     * Removes all cookies through the legacy CookieSyncManager, then clears the WebView cache
     * including disk files (true), the back history and saved form data.
     */
    private void doClearCache() {
        CookieSyncManager.createInstance(BaseApps.getInstance());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        mBdwebview.clearCache(true);
        mBdwebview.clearHistory();
        mBdwebview.clearFormData();
    }

    /**
     * Looks at what lies under the finger. An image opens the save/recognise menu and consumes the
     * press; a link opens in a new instance of this page titled "超链接" but returns false, so the
     * WebView's own handling still runs; anything else returns false.
     */
    private boolean doLongLocalMethod() {
        WebView.HitTestResult result = mBdwebview.getHitTestResult();
        if (null == result) {
            return false;
        }
        int type = result.getType();
        switch (type) {
            case WebView.HitTestResult.IMAGE_TYPE: // 处理长按图片的菜单项
                //弹出菜单
                final String url = result.getExtra();
                lg.d("WebView.IMAGE_TYPE", "result = " + JSON.toJSONString(result));
                LongTouchBean item = new LongTouchBean();
                item.setCodeUrl(url);
                item.setImage(url);
                item.setIsSupport("1");
                showMoreMenu(item, new IHttpListener() {
                    @Override
                    public void onSuccess(String msg) {
                        mImage = url;
                        doSavePermission();
                    }

                    @Override
                    public void onError(String msg) {
                        doRecognise(url);
                    }
                });
                return true;
            // The link opens as a new page right away on long press; no menu is shown.
            case WebView.HitTestResult.SRC_ANCHOR_TYPE: // 超链接
                String tempUrl = result.getExtra();
                H5Bean resp = new H5Bean(tempUrl,"超链接");
                JumpActivityUtil.startActivityNoFinishExtra(PayH5Activity.this, PayH5Activity.class, "extraJumpH5", JSON.toJSONString(resp));
                return false;
            default:
                break;
        }
        return false;
    }

    /**
     * Menu for a natively detected image: with a listener, save goes to onSuccess and recognise to
     * onError. Without one it falls back to the page-driven behaviour of the other overload. It is
     * anchored bottom-centre against the title bar's right image view.
     */
    private void showMoreMenu(LongTouchBean item, IHttpListener listener) {
        lg.d("WebView.IMAGE_TYPE", "result11 = " + JSON.toJSONString(item));
        MoreChoicePopWindow menuWindowForMore = new MoreChoicePopWindow(this, true, new IH5Listener() {
            @Override
            public void onSave() {
                if (listener != null) {
                    listener.onSuccess("");
                } else {
                    if (!TextUtils.isEmpty(item.getImage())) {
                        showProgressDialog("保存中……");
                        initCallListener("doSaveImage", "");
                    }
                }
            }

            @Override
            public void onRecognise() {
                if (listener != null) {
                    listener.onError("");
                } else {
                    if (!TextUtils.isEmpty(item.getCodeUrl())) {
                        H5Bean resp = new H5Bean(item.getCodeUrl(),"二维码链接");
                        JumpActivityUtil.startActivityNoFinishExtra(PayH5Activity.this, PayH5Activity.class, "extraJumpH5", JSON.toJSONString(resp));
                    }
                }
            }
        });
        menuWindowForMore.showAtLocation(getIvRight(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Used only by the single-argument overload; the two-argument one keeps its window in a local
     * variable.
     */
    private MoreChoicePopWindow menuWindowForMore;

    /**
     * Menu for a long press reported by the page: save asks the page for the image through
     * doSaveImage, and the answer arrives in the setImageInfo handler; recognise opens codeUrl as
     * a new page.
     */
    private void showMoreMenu(LongTouchBean item) {
        // The second constructor argument is true only when the image field is exactly "1".
        menuWindowForMore = new MoreChoicePopWindow(this, "1".equals(item.getImage()), new IH5Listener() {
            @Override
            public void onSave() {
                if (!TextUtils.isEmpty(item.getImage())) {
                    showProgressDialog("保存中……");
                    initCallListener("doSaveImage", "");
                }
            }

            @Override
            public void onRecognise() {
                if (!TextUtils.isEmpty(item.getCodeUrl())) {
                    H5Bean resp = new H5Bean(item.getCodeUrl(),"二维码链接");
                    JumpActivityUtil.startActivityNoFinishExtra(PayH5Activity.this, PayH5Activity.class, "extraJumpH5", JSON.toJSONString(resp));
                }
            }
        });
        menuWindowForMore.showAtLocation(getIvRight(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Each request code resumes one pending action: 200 saves mImage, 201 runs mDownListener, 203
     * runs mCodeListener, 204 saves the custom image when the type is "1". Only the first grant
     * result is checked, and it belongs to READ_EXTERNAL_STORAGE, the first permission in each
     * request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (200 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!TextUtils.isEmpty(mImage)) {
                    doBitmap();
                }
            } else {
                dismissProgressDialog();
                showToast("保存图片失败，请稍后重试");
            }
        }

        // A denial for 201 gives no toast, and the download simply does not start.
        if (201 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (mDownListener != null) {
                    mDownListener.onSuccess("");
                }
            }
        }
        if (203 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (mCodeListener != null) {
                    mCodeListener.onHttpSuccess();
                }
            } else {
                showToast("图片识别链接失败");
            }
        }
        if (204 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if ("1".equals(customDownType)) {
                    doCustomBitmap();
                }
            } else {
                dismissProgressDialog();
                showToast("保存图片失败，请稍后重试");
            }
        }
    }

    /**
     * Not logged in: opens the login screen. Logged in: shares the stored default content, or asks
     * the page through shareResultCallback when there is none.
     */
    @Override
    protected void onRightClick() {
        lg.d("PayH5Activity", "onRightClick ");
        if (SPUtils.getBoolean(BaseApps.getInstance(), "IS_LOGIN")) {
            if (mH5ShareItem != null) {
                lg.d("PayH5Activity", "有默认h5的分享事件 " + JSON.toJSONString(mH5ShareItem));
                doShareHttp(mH5ShareItem);
            } else {
                lg.d("PayH5Activity", "SHARE_CALL_BACK");
                initCallListener("shareResultCallback", "");
            }
        } else {
            JumpActivityUtil.startActivityNoFinish(this, LoginActivity.class);
        }
    }

    /**
     * Turns page share data into a webpage share item: the URL fills both url and whole-URL, the
     * image is set only when present, and from is 0. The refresh listener reloads the page. The
     * community listener saves a draft and opens the publishing page.
     */
    private void doShareHttp(ShareBean shareItem) {
        lg.e("PayH5Activity", "doShareHttp = " + JSON.toJSONString(shareItem));
        ShareWxItem item = new ShareWxItem();
        item.setTitle(shareItem.getTitle());
        item.setUrl(shareItem.getUrl());
        item.setShareWholeUrl(shareItem.getUrl());
        item.setContent(shareItem.getDes());
        if (!TextUtils.isEmpty(shareItem.getImg())) {
            item.setImage(shareItem.getImg());
        }
        item.setShareType(shareItem.getType());
        item.setTransaction(ShareEnum.WEBPAGE);
        item.setFrom(0);
        showShareDialog(item, true, true, new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadPage();
            }

            @Override
            public void onTransfer() {

            }
        }, new ICommunityListener() {
            @Override
            public void onCommunity() {
                if (TextUtils.isEmpty(shareItem.getContent())) {
                    CContentBean item = new CContentBean();
                    item.setType(105);
                    item.setTitle(shareItem.getTitle());
                    item.setCover(shareItem.getImg());
                    String sendUrl = !TextUtils.isEmpty(shareItem.getAppUrl()) ? shareItem.getAppUrl() : shareItem.getUrl();
                    item.setUrl(sendUrl);
                    item.setDes(shareItem.getDes());
                    SPUtils.put(BaseApps.getInstance(), "COMMUNITY_CONTENT", JSON.toJSONString(item));
                } else {
                    SPUtils.put(BaseApps.getInstance(), "COMMUNITY_CONTENT", shareItem.getContent());
                }
                String url = SPUtils.get(BaseApps.getInstance(), "DYNAMIC_PUBLISH");
                H5Bean resp = new H5Bean(url, "发布");
                resp.setHideShareIcon(1);
                JumpActivityUtil.startActivityNoFinishExtra(PayH5Activity.this, PayH5Activity.class, "extraJumpH5", JSON.toJSONString(resp));
            }
        });
    }

    /**
     * Acts only on URLs ending in ".apk": checks the version, then asks for storage access through
     * doUpdate, then downloads. Failures at either step are ignored without a message.
     */
    private void initDownUrl(String tempUrl) {
        if (tempUrl.endsWith(".apk")) {
            lg.d("PayH5Activity", "initDownUrl =下载 ");
            updateApkService.updateVersion(tempUrl, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    doUpdate(new IHttpListener() {
                        @Override
                        public void onSuccess(String msg) {
                            updateApkService.getPermissionDown(tempUrl);
                        }

                        @Override
                        public void onError(String msg) {

                        }
                    });
                }

                @Override
                public void onError(String msg) {

                }
            });
        }
    }

    /**
     * The action that waits for storage access; onRequestPermissionsResult (code 201) or
     * onActivityResult (code 202) runs it once access is granted.
     */
    private IHttpListener mDownListener;

    /**
     * Stores the listener first, because on the request paths it runs only later from the result
     * callbacks.
     */
    private void doUpdate(IHttpListener listener) {
        mDownListener = listener;
        boolean hasStoragePermission = true;
        // From Android 11 the app asks for all-files access, which the user grants on a system
        // settings screen opened with request code 202; older versions ask for runtime READ and
        // WRITE storage permissions with code 201.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //先判断有没有权限
            if (Environment.isExternalStorageManager()) {
                mDownListener.onSuccess("");
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 202);
            }
        } else {
            hasStoragePermission = !(ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);
            if (hasStoragePermission) {
                mDownListener.onSuccess("");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
            }
        }
    }

    /**
     * URL of the image to save, set by the setImageInfo handler or by a native long press, and
     * read by doBitmap.
     */
    private String mImage;
    /**
     * Static, so every instance of this activity shares it. The save path and the QR path both
     * write it, and doRecognise may set it from a background thread before message 10 reads it on
     * the main thread.
     */
    private static Bitmap mBitmap;
    /**
     * Static bitmap for the setImDownload path; it is kept apart from mBitmap so the two save
     * flows do not overwrite each other's image.
     */
    private static Bitmap mCustomBitmap;
    /**
     * The pending payment; set by the payment handlers and filled in by either the Alipay result
     * in mHandler or the WxPayBean subscription.
     */
    private DoPayBean mPayItem;

    /**
     * Built with the no-argument constructor during activity construction, so it runs on the main
     * thread. Codes: SDK_PAY_FLAG is the Alipay result, 0 saves mBitmap, 1 reports a failed image
     * load, 10 runs QR recognition, 7 saves mCustomBitmap.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    AlipayPayResult payResult = new AlipayPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    lg.d("PayH5Activity doAppAlipay resultStatus1", resultInfo);
                    // Only "9000" counts as success and gives status "0"; any other value,
                    // including null, gives "-3". The toast appears even if no payment item is
                    // pending.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                        if (mPayItem != null){
                            mPayItem.setStatus("0");
                        }
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        showToast("支付失败");
                        if (mPayItem != null){
                            mPayItem.setStatus("-3");
                        }
                    }
                    if (mPayItem != null) {
                        initCallListener("payResultCallback", new Gson().toJson(mPayItem));
                    }
                    break;
                // Posted by doBitmap after Glide has delivered the bitmap into mBitmap.
                case 0:
                    savePic();
                    break;
                case 1:
                    dismissProgressDialog();
                    showToast("保存失败，请稍后重试");
                    break;
                // Posted by doRecognise after mBitmap is set; the bitmap can be null if the
                // download or decoding failed, and doRecogniseNew handles that case.
                case 10:
                    Log.d("测试", "bitmap = " + (mBitmap != null));
                    doRecogniseNew();
                    break;
                case 7:
                    saveCustomPic();
                    break;
            }
        }
    };

    /**
     * Keeps the weixin and alipays URLs already handed to other apps; an identical URL is not
     * launched again for the life of this activity.
     */
    private List<String> mRedirectionList = new ArrayList<>();

    /**
     * Loads mImage as a bitmap through Glide using the application context; success sends 0 (save)
     * and failure sends 1 (toast). An empty mImage does nothing, so no message is sent.
     */
    private void doBitmap() {
        if (!TextUtils.isEmpty(mImage)) {
            Glide.with(BaseApps.getInstance()).asBitmap().load(mImage).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    mBitmap = resource;
                    mHandler.sendEmptyMessage(0);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    mBitmap = null;
                    mHandler.sendEmptyMessage(1);
                }
            });
        }
    }

    /**
     * Same as doBitmap for the setImDownload flow, but success posts 7 so saveCustomPic saves
     * mCustomBitmap.
     */
    private void doCustomBitmap() {
        if (!TextUtils.isEmpty(customDownUrl)) {
            Glide.with(BaseApps.getInstance()).asBitmap().load(customDownUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    mCustomBitmap = resource;
                    mHandler.sendEmptyMessage(7);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    mCustomBitmap = null;
                    mHandler.sendEmptyMessage(1);
                }
            });
        }
    }

    /**
     * Both READ and WRITE storage must already be granted to load at once; otherwise the request
     * goes out with code 200 and onRequestPermissionsResult continues the flow.
     */
    private void doSavePermission() {
        boolean hasCameraPermission = (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        if (hasCameraPermission) {
            doBitmap();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
        }
    }

    /**
     * Android 11 and later uses saveImageToGallery2; older versions name the file "qr_" followed
     * by the current epoch milliseconds and ".jpg". In both cases the progress dialog is dismissed
     * before the result toast.
     */
    private void savePic() {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            result = FileUtils.saveImageToGallery2(PayH5Activity.this, mBitmap);
        } else {
            String fileName = "qr_" + System.currentTimeMillis() + ".jpg";
            result = FileUtils.saveImageToGallery(PayH5Activity.this, mBitmap, fileName);
        }
        dismissProgressDialog();
        if (result) {
            showToast("图片已保存至本地");
        } else {
            showToast("保存图片失败，请稍后重试");
        }
    }

    /**
     * Saves mBitmap the same way as savePic but returns the saved item's Uri, which the second QR
     * pass turns into a file path.
     */
    private Uri savePicUri() {
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            uri = FileUtils.saveUriImageToGallery2(PayH5Activity.this, mBitmap);
        } else {
            String fileName = "qr_" + System.currentTimeMillis() + ".jpg";
            uri = FileUtils.saveUriImageToGallery(PayH5Activity.this, mBitmap, fileName);
        }
        return uri;
    }

    /**
     * Save step for message 7: same branching as savePic, but it uses mCustomBitmap.
     */
    private void saveCustomPic() {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            result = FileUtils.saveImageToGallery2(PayH5Activity.this, mCustomBitmap);
        } else {
            String fileName = "qr_" + System.currentTimeMillis() + ".jpg";
            result = FileUtils.saveImageToGallery(PayH5Activity.this, mCustomBitmap, fileName);
        }
        dismissProgressDialog();
        if (result) {
            showToast("图片已保存至本地");
        } else {
            showToast("保存图片失败，请稍后重试");
        }
    }

    /**
     * Gets a bitmap for QR recognition and posts message 10 either way. An empty URL gives a
     * failure toast without starting any work.
     */
    private void doRecognise(String url) {
        lg.d("PayH5Activity", "dore url = " + url);
        if (!TextUtils.isEmpty(url)) {
            showProgressDialog("识别中……");
            // Any URL containing the text "base64" is handled as a data URI: the part after the
            // first comma is decoded. Example: "data:image/png;base64,AAAA" decodes "AAAA".
            if (url.contains("base64")) {
                String[] imgParts = url.split(",");
                byte[] btImage = Base64.decode(imgParts[1], Base64.DEFAULT);
                mBitmap = BitmapFactory.decodeByteArray(btImage, 0, btImage.length);
                mHandler.sendEmptyMessage(10);
            } else {
                // Remote images are fetched on a new thread because returnBitMap does blocking
                // network I/O that the main thread may not perform.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mBitmap = returnBitMap(url);
                        mHandler.sendEmptyMessage(10);
                    }
                }).start();
            }
        } else {
            dismissProgressDialog();
            showToast("图片识别链接失败");
        }
    }

    /**
     * Tries to read a QR code straight from mBitmap. If that fails it saves the bitmap to the
     * gallery and parses the saved file. Any decoded text opens as a new page titled "链接". A null
     * bitmap gives a failure toast, and exceptions are only printed.
     */
    private void doRecogniseNew() {
        if (mBitmap != null) {
            try {
                // 方式1：直接解析 Bitmap 获取二维码
                CodeUtils.analyzeBitmap(mBitmap, new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                        dismissProgressDialog();
                        lg.d("PayH5Activity WebView", "解析结果 = " + result);
                        H5Bean resp = new H5Bean(result,"链接");
                        resp.setDes("");
                        JumpActivityUtil.startActivityNoFinishExtra(PayH5Activity.this, PayH5Activity.class, "extraJumpH5", JSON.toJSONString(resp));
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        dismissProgressDialog();
                        // The second pass needs storage access to write the image file, so it runs
                        // either at once or after request code 203 is granted; the progress dialog
                        // is already gone at this point.
                        doCodeSavePermission(new IHttpSuccessListener() {
                            @Override
                            public void onHttpSuccess() {
                                // 方式2：用文件方式解析
                                CodeUtils.parseQRCode(ImageUtil.getImageAbsolutePath(PayH5Activity.this,savePicUri()), new CodeUtils.AnalyzeCallback() {
                                    @Override
                                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                                        lg.d("PayH5Activity WebView", "解析结果1 = " + result);
                                        H5Bean resp = new H5Bean(result,"链接");
                                        resp.setDes("");
                                        JumpActivityUtil.startActivityNoFinishExtra(PayH5Activity.this, PayH5Activity.class, "extraJumpH5", JSON.toJSONString(resp));
                                    }

                                    @Override
                                    public void onAnalyzeFailed() {
                                        showToast("图片识别链接失败");
                                    }
                                });
                            }
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            dismissProgressDialog();
            showToast("图片识别链接失败");
        }
    }

    /**
     * Expects mPayItem to be set by the doAppWechatPay handler beforehand. Without WeChat
     * installed it reports "-3" to the page at once; otherwise it sends the order and waits for
     * the WxPayBean event.
     */
    private void doAppWechat(UrlBean temp) {
        if (!TextUtils.isEmpty(temp.getUrl())) {
            // Returns before building the request, so no payment request is sent when the client
            // is missing.
            if (!ThirdAppUtil.isWeixinAvilible(PayH5Activity.this)) {
                showToast("您还未安装微信客户端");
                mPayItem.setStatus("-3");
                initCallListener("payResultCallback", new Gson().toJson(mPayItem));
                return;
            }
            // Prefixing "?" makes Uri.parse treat the decoded text as a query string. Example:
            // "appid=a&sign=s" becomes "?appid=a&sign=s", and getQueryParameter("appid") returns
            // "a".
            Uri order = Uri.parse("?" + URLDecoder.decode(temp.getUrl()));
            PayReq req = new PayReq();
            req.appId = order.getQueryParameter("appid");
            req.partnerId = order.getQueryParameter("partnerid");
            req.prepayId = order.getQueryParameter("prepayid");
            req.packageValue = order.getQueryParameter("package");
            req.nonceStr = order.getQueryParameter("noncestr");
            req.timeStamp = order.getQueryParameter("timestamp");
            req.sign = order.getQueryParameter("sign");
            // Sent through the WeChat API object held by the application, so the payment result
            // arrives outside this call.
            BaseApps.getInstance().mWxApi.sendReq(req);
        }
    }

    /**
     * 获取URL地址返回一个bitmap
     *
     * @param url 图片地址
     */
    public Bitmap returnBitMap(String url) {
        // Blocking network fetch; doRecognise calls it only from a background thread. A malformed
        // URL returns null at once, and an IOException also leaves null. decodeStream yields null
        // for data that is not an image. Only the connect timeout is set, at 5000 ms.
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Log.d("测试MalformedURLException", e.getLocalizedMessage());
            return bitmap;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.connect();
            int contentLength = conn.getContentLength();
            InputStream inputStream = conn.getInputStream();
            // Sizes the buffer to the whole body when the server sends a positive Content-Length;
            // -1 (unknown) uses the default buffer size.
            BufferedInputStream bufferInputStream = contentLength > 0 ? new BufferedInputStream(inputStream, contentLength) : new BufferedInputStream(inputStream);
            bitmap = BitmapFactory.decodeStream(bufferInputStream);
            bufferInputStream.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("测试  IOException bitmap", e.getLocalizedMessage());

        }
        Log.d("测试  return bitmap", "");
        return bitmap;
    }

    /**
     * When true, a long press leaves image and link handling to the WebView and the page; set by
     * the setNativeLongTouch handler.
     */
    private boolean isCloseLongTouch;
    /**
     * Download URL from the setImDownload handler, read by doCustomBitmap.
     */
    private String customDownUrl;
    /**
     * Type from setImDownload; kept so that request code 204 can check for "1" after the
     * permission dialog returns.
     */
    private String customDownType;

    /**
     * Reloads whatever page is currently shown in the WebView, which may differ from tempUrl after
     * in-page navigation.
     */
    private void reloadPage() {
        mBdwebview.reload();
    }

    /**
     * Releases the audio focus taken in onPause, then tells the page through doH5Resume before the
     * base resume runs.
     */
    @Override
    protected void onResume() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
        initCallListener("doH5Resume", "");
        super.onResume();
        // WebView.pauseTimers acts on every WebView in the process, so the timers are resumed here
        // to match the pause in onPause.
        mBdwebview.resumeTimers();
        mBdwebview.onResume();
    }

    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener listener;

    /**
     * Requests transient audio focus on the music stream with a listener that ignores changes,
     * keeps the manager and listener so onResume can give the focus back, then pauses the WebView
     * and its timers.
     */
    @Override
    protected void onPause() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // 设置监听器
        listener = new AudioManager.OnAudioFocusChangeListener() {
            // 监听到变化的时候
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
        // 获取音频焦点
        audioManager.requestAudioFocus(listener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        super.onPause();
        mBdwebview.onPause();
        mBdwebview.pauseTimers();
    }

    /**
     * Next step of the QR file-parsing pass, run directly or after request code 203 is granted.
     */
    private IHttpSuccessListener mCodeListener;

    /**
     * Runs the listener at once when both storage permissions are held; otherwise requests them
     * with code 203 and leaves the listener stored for the result.
     */
    public void doCodeSavePermission(IHttpSuccessListener listener) {
        mCodeListener = listener;
        boolean hasStoragePermission = !(ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);
        if (hasStoragePermission) {
            if (mCodeListener != null) {
                mCodeListener.onHttpSuccess();
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 203);
        }
    }

    /**
     * Stores the type first because the code 204 result needs it. With permission already granted,
     * only type "1" downloads; other types do nothing.
     */
    public void doCustomSavePermission(String type) {
        customDownType = type;
        boolean hasStoragePermission = !(ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);
        if (hasStoragePermission) {
            if ("1".equals(type)) {
                doCustomBitmap();
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 204);
        }
    }

    /**
     * Code 202 comes back from the all-files settings screen, whose result code says nothing about
     * the grant, so access is checked again with isExternalStorageManager before continuing the
     * download.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 202 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            if (mDownListener != null) {
                mDownListener.onSuccess("");
            }
        }
        // Answers the WebView's file chooser: the Android 5+ callback, if set, takes priority;
        // otherwise the legacy single-Uri callback gets the chosen Uri, or null on cancel. Each
        // callback is cleared after use, because the WebView opens no new chooser until the
        // previous one has been answered.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == mUploadMessage && null == uploadMessageAboveL) {
                return;
            }
            Uri result = data == null || resultCode != RESULT_OK ? null : data
                    .getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    /**
     * Builds the Uri array for the Android 5+ callback. With several picks it comes from ClipData;
     * when the intent also has a data string, that single Uri replaces the list. Example: three
     * picks with a null data string give three Uris. A cancel passes null.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode,
                                        Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE
                || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // The data string check comes after the ClipData loop, so a single-Uri result wins
                // whenever both are present.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Calls the named JavaScript handler with the argument string; the page's reply is logged and
     * passed to doDealCallData together with the handler name.
     */
    private void initCallListener(String methodStr, String s) {
        mBdwebview.callHandler(methodStr, s, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                lg.d("PayH5Activity", "指定callHandler ：" + data);
                lg.d("PayH5Activity", "指定callHandler methodStr = " + methodStr);
                doDealCallData(methodStr, data);
            }
        });
    }

    private void doDealCallData(String methodStr, String data) {
    }

    /**
     * Opens the customer service URL saved in preferences, titled "客服", through
     * BaseConstants.jumpAct; it does nothing when the URL is empty or the activity is finishing.
     */
    private void doJumpCustomer() {
        String url = SPUtils.get(BaseApps.getInstance(), "CUSTOMER_URL");
        if (!isFinishing() && !TextUtils.isEmpty(url)) {
            H5Bean resp = new H5Bean(url, "客服");
            BaseConstants.jumpAct(PayH5Activity.this, resp);
        }
    }

    /**
     * Configures the WebView, installs the bridge-aware WebViewClient and a chrome client for file
     * choosing, title and progress, then loads tempUrl. DefaultHandler receives page messages that
     * name no registered handler.
     */
    private void initView() {
        mBdwebview.getSettings().setDefaultTextEncodingName("UTF-8");
        mBdwebview.getSettings().setDomStorageEnabled(true);
        mBdwebview.setDefaultHandler(new DefaultHandler());
        mBdwebview.getSettings().setBlockNetworkImage(false);
        mBdwebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mBdwebview.getSettings().setLoadsImagesAutomatically(true);

        // 设置图片宽度自适应屏幕宽度
        mBdwebview.getSettings().setUseWideViewPort(true);
        mBdwebview.getSettings().setLoadWithOverviewMode(true);
        // 不随系统大小变化影响Webview
        mBdwebview.getSettings().setTextZoom(100);

        // Appends a fixed marker to the system user agent with no separating space, so the page
        // can see the marker in its user agent string.
        mBdwebview.getSettings().setUserAgentString(mBdwebview.getSettings().getUserAgentString() + "wuchangfish/android");
        mBdwebview.setWebViewClient(new MyWebViewClient(mBdwebview));
        lg.d("PayH5Activity", "setUserAgentString ：" + mBdwebview.getSettings().getUserAgentString());

        // 创建MyWebChromeClient实例并设置它
        MyWebChromeClient clientCallBack = new MyWebChromeClient(new MyWebChromeClient.OpenFileChooserCallBack() {
            @Override
            public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            @Override
            public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }
        }) {
            // The legacy openFileChooser overloads all route to the single-argument one, which
            // this subclass overrides with an empty body; choosing goes through the
            // OpenFileChooserCallBack methods instead.
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
                openFileChooser(uploadMsg);
            }

            // Page titles go through setUrlBaseTitle, which drops empty titles and titles
            // containing "blank".
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                lg.e("web", "title=" + title);
                setUrlBaseTitle(title);
            }

            // The bar stays visible and shows the progress until it reaches 100, then becomes
            // INVISIBLE so the layout does not shift.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    pb.setVisibility(View.INVISIBLE);
                } else {
                    pb.setVisibility(View.VISIBLE);
                    pb.setProgress(newProgress);
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }
        };

        mBdwebview.setWebChromeClient(clientCallBack);
        // Loaded only after both clients are set, so the first navigation already goes through the
        // custom handling.
        mBdwebview.loadUrl(tempUrl);

    }

    /**
     * Android 5+ file chooser callback, waiting for the FILE_CHOOSER_RESULT_CODE result.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;// 5.0及以上
    /**
     * Legacy single-Uri file chooser callback, used only when no Android 5+ callback is waiting.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code of the chooser started by openImageChooserActivity.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 12;

    private void openImageChooserActivity() {
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // 过滤图片和视频类型
        String[] mimeTypes = {"image/*", "video/*"};
        galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        galleryIntent.setType("*/*");
        Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * The base BridgeWebViewClient handles the bridge's own message URLs first; only URLs it
     * declines reach dealRedirection.
     */
    private class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        /**
         * Returns true whenever super handled the URL as a bridge message; otherwise
         * dealRedirection decides, and it also always returns true.
         */
        @SuppressLint("NewApi")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!super.shouldOverrideUrlLoading(view, url)) {
                return dealRedirection(view, url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            lg.d("PayH5Activity", "WEB【onReceivedError1】errorCode=" + errorCode + "， description=" + description);
            super.onReceivedError(view, errorCode, description, failingUrl);


        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            lg.d("PayH5Activity", "WEB【onReceivedHttpError】getStatusCode=" + errorResponse.getStatusCode());
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            lg.d("PayH5Activity", "WEB【onReceivedError2】getErrorCode=" + error.getErrorCode());
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            lg.d("PayH5Activity", "WEB【onPageStarted】");

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            lg.d("PayH5Activity", "WEB【onPageFinished】 " + url);

        }

        /**
         * Cancels the load on any SSL error, so a page with a certificate problem is not shown.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            handler.cancel();
        }
    }

    /**
     * Returns true for every URL, so the WebView never navigates on its own and this method
     * chooses every destination. http/https load in the same WebView. weixin/alipays and several
     * fixed custom schemes go to external apps. Any other scheme is loaded in the WebView, which
     * is also where a failed launch ends up through the catch.
     */
    private boolean dealRedirection(WebView view, String url) {
        Uri uri = Uri.parse(url);
        lg.d("PayH5Activity", "打印Scheme: " + uri.getScheme() + "==" + url);
        // The scheme check is case-sensitive, so "HTTP" falls through to the other branches.
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            if (url.endsWith("apk")) {
                lg.e("PayH5Activity", "apk url = " + url);
                return true;
            }
            view.loadUrl(url);
            return true;
        }
        try {
            // A missing app only produces a toast; the launch is still attempted, and if no app
            // can handle the URL the exception leads to the catch, which loads the URL in the
            // WebView.
            if ("weixin".equals(uri.getScheme()) || "alipays".equals(uri.getScheme())) {
                if ("alipays".equals(uri.getScheme()) && !ThirdAppUtil.isAliPayInstalled(PayH5Activity.this)){
                    showToast("请先安装支付宝");
                }
                if ("weixin".equals(uri.getScheme()) && !ThirdAppUtil.isWeixinAvilible(PayH5Activity.this)) {
                    showToast("您还未安装微信客户端");
                }
                // canAdd becomes true when the URL is already in the list; only new URLs are
                // recorded and launched.
                boolean canAdd = false;
                if (mRedirectionList.size() > 0) {
                    for (int i = 0; i < mRedirectionList.size(); i++) {
                        final String redirectionUrl = mRedirectionList.get(i);
                        if (url.equals(redirectionUrl)) {
                            canAdd = true;
                        }
                    }
                    if (!canAdd) {
                        mRedirectionList.add(url);
                        lg.d("PayH5Activity", "跳转");
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                } else {
                    mRedirectionList.add(url);
                    lg.d("PayH5Activity", "跳转");
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            } else if ("p59zkz".equals(uri.getScheme())) {
                lg.d("PayH5Activity", "跳转p59zkz 到九章");
                doJumpJZ(url);
            } else if ("ra9w90".equals(uri.getScheme()) || "wbz57d".equals(uri.getScheme()) || "xe2pce".equals(uri.getScheme())) {
                lg.d("PayH5Activity", "ra9w90 商城");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                view.loadUrl(url);
            }
            // Schemes handled above, including ones that only showed a toast, still return true so
            // the WebView does not try to load them.
            return true;
        } catch (Exception e) {
            // If launching or parsing fails, the URL is handed to the WebView instead.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * If the package is installed, opens it. With no activity name it uses the launch intent in a
     * new task; with a name it starts that explicit component with pushType and pushUrl extras. If
     * the package is missing, it opens downUrl, or pushUrl when downUrl is empty. Exceptions are
     * only logged.
     */
    private void doJumpApp(String data) {
        JumpAppBean req = JSONObject.parseObject(data, JumpAppBean.class);
        try {
            PackageManager packageManager = getPackageManager();
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
            List<String> pName = new ArrayList<String>();
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    pName.add(pinfo.get(i).packageName.trim());
                }
                if (pName.contains(req.getPackageString())) {
                    // A package with no launchable activity gives a null intent, and then nothing
                    // happens.
                    if (TextUtils.isEmpty(req.getPackageActivity())) {
                        Intent intent = getPackageManager().getLaunchIntentForPackage(req.getPackageString());
                        if (intent != null) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } else {
                        Log.e("PayH5Activity", "doJumpApp type = " + req.getPushType());
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setClassName(req.getPackageString(), req.getPackageActivity());
                        Bundle mBundle = new Bundle();
                        mBundle.putString("pushType", req.getPushType());
                        mBundle.putString("pushUrl", req.getPushUrl());
                        intent.putExtras(mBundle);
                        startActivity(intent);
                    }
                } else {
                    // Example: pushUrl "a" and downUrl "" open "a"; a non-empty downUrl always
                    // takes priority.
                    String url = req.getPushUrl();
                    if (!TextUtils.isEmpty(req.getDownUrl())) {
                        url = req.getDownUrl();
                    }
                    if (!TextUtils.isEmpty(url)) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PayH5Activity", "跳转九章报错  = " + e.getLocalizedMessage());
        }
    }

    /**
     * Opens the custom-scheme URL with ACTION_VIEW in a new task only when a fixed package is
     * installed; otherwise shows a toast asking the user to install it. Exceptions are only
     * logged.
     */
    private void doJumpJZ(String url) {
        try {
            PackageManager packageManager = getPackageManager();
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
            List<String> pName = new ArrayList<String>();
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    pName.add(pinfo.get(i).packageName.trim());
                }
                // Exact match against the trimmed names of the installed packages visible to this
                // app.
                if (pName.contains("com.sousou.jiuzhang")) {
                    Log.e("PayH5Activity", "装过九章");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    showToast("尚未安装九章客户端，请先下载安装！");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PayH5Activity", "跳转九章报错  = " + e.getLocalizedMessage());
        }
    }

    /**
     * Ignores empty titles and any title containing "blank", such as "about:blank", so a
     * placeholder title does not replace the current one.
     */
    private void setUrlBaseTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            if (!title.contains("blank")) {
                setBaseTitleContent(title);
            }
        }
    }

    /**
     * Walks back through the WebView history first; only when there is no earlier page does back
     * close the activity.
     */
    @Override
    public void onBackPressed() {
        if (mBdwebview.canGoBack()) {
            mBdwebview.goBack(); // goBack()表示返回WebView的上一页面
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Destroys the WebView before the base teardown and sets the field to null.
     */
    @Override
    public void onDestroy() {
        if (mBdwebview != null) {
            mBdwebview.destroy();
            mBdwebview = null;
        }
        super.onDestroy();
        // Clears both recruit keys whenever any instance of this page is destroyed, because the
        // preferences are shared by the whole app.
        SPUtils.put(BaseApps.getInstance(), "ACT_RECRUIT_TEAM_ID", "");
        SPUtils.put(BaseApps.getInstance(), "ACT_RECRUIT_UID", "");
    }

}
