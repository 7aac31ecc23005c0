/*
 * Wraps Retrofit and RxJava calls for the app. The getXxxLinkHead methods hand out the shared API
 * proxies built in NetRequest. getLinkEnd and getLinkSimpleEnd subscribe to a request on the io
 * scheduler and deliver results on the Android main thread. Transport failures become one error
 * string that starts with a fixed retry prompt. Each decoded response goes to handlerNextResult,
 * which routes on the server code to success, forced logout, a system-time dialog, an update
 * dialog, an account-warning dialog or a plain error. Callers only ever hear back through
 * IHttpListener.
 */
package com.telmenix.bigfish.meshwork.base;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.base.BaseResp;
import com.telmenix.bigfish.meshwork.bean.base.BaseSimpleResp;
import com.telmenix.bigfish.meshwork.bean.entity.base.BaseShowItem;
import com.telmenix.bigfish.staple.dialog.AccountWarnDialog;
import com.telmenix.bigfish.staple.dialog.base.CommonDialogUtil;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.login.LoginActivity;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseActivity;
import com.telmenix.bigfish.widget.base.DisplayUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.NetUtil;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.lg;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.EOFException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.adapter.rxjava2.HttpException;

/**
 * 类描述：RxJava 进行网络请求封装
 */
public class NetReqUtil {
    /*
     * 判断是否有网
     * @return String
     * */
    public static String hasNet() {
        // An empty string means the network is available, so callers test for emptiness instead of
        // a boolean.
        String msg = "";
        if (!NetUtil.isNetworkAvailable(BaseApps.getInstance())) {
            msg = BaseApps.getInstance().getResources().getString(R.string.no_net);
        }
        return msg;
    }

    /*
     * 判断是否有网
     * @param listener
     * */
    public static void isHasNet(IHttpListener listener) {
        // Reports the result through the listener: onSuccess with an empty string when connected,
        // otherwise onError with the localized no-network text from hasNet.
        String res = hasNet();
        if (TextUtils.isEmpty(res)) {
            listener.onSuccess("");
        } else {
            listener.onError(res);
        }
    }

    /*
     * 获取请求头
     * @return BaseHttpApi
     * */
    public static BaseHttpApi getLinkHead() {
        // Returns the main proxy, which is null until a DOMAIN preference has been stored (see
        // NetRequest.getObserve).
        return NetRequest.getObserve();
    }

    /*
     * 获取媒体域名请求头
     * @return BaseHttpApi
     * */
    public static BaseHttpApi getMediaLinkHead() {
        // Null until a DOMAIN_MEDIA preference is stored.
        return NetRequest.getMediaObserve();
    }

    /*
     * 获取 Socket 域名请求头
     * @return BaseHttpApi
     * */
    public static BaseHttpApi getSocketLinkHead() {
        return NetRequest.getSocketObserve();
    }

    /*
     * 获取备用域名全部请求头
     * @return BaseHttpApi
     * */
    public static BaseHttpApi getSpareLinkHead() {
        // Null until a DOMAIN_BY preference is stored.
        return NetRequest.getSpareObserve();
    }

    /*
     * 获取固定域名请求头
     * @return BaseHttpApi
     * */
    public static BaseHttpApi getLinkFixHead() {
        // Uses a compile-time base URL, so it is available without any stored domain.
        return NetRequest.getFixedObserve();
    }

    /*
     * 获取更新域名请求头
     * @return BaseHttpApi
     * */
    public static BaseHttpApi getLinkUpdateHead() {
        return NetRequest.getUpdateObserve();
    }

    /*
     * 开始订阅
     * @param observable 被观察对象
     * @param listener
     * */
    public static void getLinkEnd(Context context, Observable<BaseResp> observable, boolean isShowDialog, IHttpListener listener) {
        // The request runs on the io scheduler and every callback runs on the main thread, so the
        // listener may touch views and handlerNextResult may show dialogs.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //这里就可以获取错误的信息就行统一处理了
                        lg.d(lg.TAG, e.toString());
                        // The error text is the retry prompt, then a suffix for the exception
                        // type, then at most 150 characters of the exception's own message. For
                        // example, a 404 HttpException appends 404 and then its message text.
                        StringBuilder builder = new StringBuilder();
                        builder.append("网络不佳，请重新再试");
                        if (e != null) {
                            if (e instanceof HttpException) {
                                HttpException httpException = (HttpException) e;
                                httpException.response().message();
                                builder.append(httpException.response().code());
                            } else if (e instanceof SSLHandshakeException) {
                                builder.append("SSLHandshakeException");
                            } else if (e instanceof EOFException) {
                                builder.append("EOFException");
                            }
                            String errMsg = e.getLocalizedMessage();
                            if (errMsg != null) {
                                // Messages of 150 characters or fewer are appended whole; longer
                                // ones are cut to their first 150 characters.
                                builder.append(errMsg.substring(0, errMsg.length() <= 150 ? errMsg.length() : 150));
                            }
                        }

                        // On transport failures only onError is called, never onSuccess.
                        listener.onError(builder.toString());

                    }

                    @Override
                    public void onComplete() {
                        lg.d(lg.TAG, "onCompleted");
                    }

                    @Override
                    public void onNext(final BaseResp bean) {
                        lg.d(lg.TAG, JSON.toJSONString(bean));
                        // Every decoded response goes through handlerNextResult whatever its code;
                        // the inner listener just forwards both outcomes to the caller's listener.
                        handlerNextResult(context, bean.getCode(), bean.getMsg(), bean.getData(),isShowDialog, new IHttpListener() {
                            @Override
                            public void onSuccess(String result) {
                                listener.onSuccess(result);
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        });
                    }
                });
    }


    /*
     * 开始订阅
     * @param observable 被观察对象
     * @param listener
     * */
    public static void getLinkEnd(Context context, Observable<BaseResp> observable, IHttpListener listener) {
        // Defaults isShowDialog to true, so the time and update dialogs may appear.
        getLinkEnd(context, observable, true, listener);
    }

    /*
     * 开始订阅
     * @param observable 被观察对象
     * @param listener
     * */
    public static void getLinkSimpleEnd(Context context, Observable<BaseSimpleResp> observable, boolean isShowDialog, IHttpListener listener) {
        // Same pipeline as getLinkEnd, but for responses that have only a code and a message and
        // no data payload.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseSimpleResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //这里就可以获取错误的信息就行统一处理了
                        lg.d(lg.TAG, e.toString());
                        // Builds the same retry-prompt error string as getLinkEnd: a type suffix
                        // plus at most 150 characters of the exception message.
                        StringBuilder builder = new StringBuilder();
                        builder.append("网络不佳，请重新再试");
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            httpException.response().message();
                            builder.append(httpException.response().code());
                        } else if (e instanceof SSLHandshakeException) {
                            builder.append("SSLHandshakeException");
                        } else if (e instanceof EOFException) {
                            builder.append("EOFException");
                        }
                        String errMsg = e.getLocalizedMessage();
                        if (errMsg != null) {
                            builder.append(errMsg.substring(0, errMsg.length() <= 150 ? errMsg.length() : 150));
                        }
                        listener.onError(builder.toString());

                    }

                    @Override
                    public void onComplete() {
                        lg.d(lg.TAG, "onCompleted");
                    }

                    @Override
                    public void onNext(final BaseSimpleResp bean) {
                        lg.d(lg.TAG, JSON.toJSONString(bean));
                        // Passes an empty data string, so a successful response reports the server
                        // msg to the caller.
                        handlerNextResult(context, bean.getCode(), bean.getMsg(), "",isShowDialog, new IHttpListener() {
                            @Override
                            public void onSuccess(String result) {
                                listener.onSuccess(result);
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        });
                    }
                });
    }


    /*
     * 开始订阅
     * @param observable 被观察对象
     * @param listener
     * */
    public static void getLinkSimpleEnd(Context context, Observable<BaseSimpleResp> observable, IHttpListener listener) {
        // Defaults isShowDialog to true, like the getLinkEnd overload.
        getLinkSimpleEnd(context, observable, true, listener);
    }

    /**
     * 方法：处理网络请求返回数据
     * 参数：
     * Context
     * code
     * msg  信息
     * data  json
     * listener
     * 返回值：
     */
    public static void handlerNextResult(Context context, int code, String msg, String data, boolean isShowDialog, final IHttpListener listener) {
        // On success the data payload is preferred; when it is null or empty, msg is delivered
        // instead. For example, code success with data "" yields onSuccess(msg).
        if (HttpConstants.HTTP_RESPONSE_SUCCESS == code) {
            if (listener != null) {
                if(data!=null && !TextUtils.isEmpty(data)){
                    listener.onSuccess(data);
                }else{
                    listener.onSuccess(msg);
                }
            }
        }else if (HttpConstants.HTTP_RESPONSE_LOGIN_FAIL == code) {
           // On login failure the error is reported first. The clear-and-redirect steps run only
           // when a TOKEN is stored.
           String resToken = SPUtils.get(BaseApps.getInstance(), "TOKEN");
           listener.onError(msg);
           if(!TextUtils.isEmpty(resToken)){
                BaseConstants.logoutClearSp();
                Intent intent = new Intent();
                intent.setAction("com.telmenix.bigfishactivity.close.all");
                // Casts context to BaseActivity, so this branch needs an activity context. The
                // close-all broadcast is sent before the login screen is started.
                BaseActivity activity = (BaseActivity) context;
                activity.sendBroadcast(intent);
                JumpActivityUtil.startActivityNoFinish(activity, LoginActivity.class);
          }
        }
        else if (HttpConstants.HTTP_RESPONSE_TIME_FAIL == code) {
            //系统时间不正确
            if (isShowDialog && !SPUtils.getBoolean(BaseApps.getInstance(), "SHOW_TIME_SETTING") && context!=null) {
                CommonDialogUtil.getInstance().show(context, "为了您的信息安全，\n请联网更新您的系统时间。", "", "确认"
                        , R.color.c_E43037, true, new IHttpListener() {
                            @Override
                            public void onSuccess(String result) {
                                // Clears the flag so this dialog can appear again, then opens the
                                // system date settings screen.
                                SPUtils.putBoolean(BaseApps.getInstance(), "SHOW_TIME_SETTING", false);
                                BaseActivity activity = (BaseActivity) context;
                                activity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });
                // The flag is set right after showing. Later time failures show no dialog until
                // the confirm button clears it.
                SPUtils.putBoolean(BaseApps.getInstance(), "SHOW_TIME_SETTING", true);
            }
        }
        else if (HttpConstants.HTTP_RESPONSE_NEED_UPDATE == code) {
            //版本过低，提示更新
            if (isShowDialog && !SPUtils.getBoolean(BaseApps.getInstance(), "SHOW_UPDATE_DIALOG") && context!=null) {
                String error_msg = "";
                String btn_msg = "";
                // The optional data JSON may carry a custom message and button label; empty fields
                // fall back to the built-in defaults below.
                if (!TextUtils.isEmpty(data)) {
                    BaseShowItem baseShowItem = JSONObject.parseObject(data, BaseShowItem.class);
                    error_msg = baseShowItem.getError_msg();
                    btn_msg = baseShowItem.getBtn_msg();
                }
                // For example, data of {} gives the default low-version text and the default
                // button label.
                String show_msg = TextUtils.isEmpty(error_msg) ? "当前版本过低，请尽快更新至新版本~" : error_msg;
                String show_btn_msg = TextUtils.isEmpty(btn_msg) ? "去更新" : btn_msg;
                CommonDialogUtil.getInstance().show(context, show_msg, "", show_btn_msg
                        , R.color.c_E43037, true, new IHttpListener() {
                            @Override
                            public void onSuccess(String result) {
                                lg.d("BaseUpdate 50123 == errCode CommonDialogUtil ="+"去更新 ");
                                // Either button clears the flag. Confirming also broadcasts the
                                // update action.
                                SPUtils.putBoolean(BaseApps.getInstance(), "SHOW_UPDATE_DIALOG", false);
                                Intent locationService = new Intent();
                                locationService.setAction("com.telmenix.bigfish.activity.update");
                                BaseActivity activity = (BaseActivity) context;
                                activity.sendBroadcast(locationService);
                            }

                            @Override
                            public void onError(String msg) {
                                SPUtils.putBoolean(BaseApps.getInstance(), "SHOW_UPDATE_DIALOG", false);
                            }
                        });
                // Set after showing, so repeated need-update responses do not open a second dialog
                // while this one is pending.
                SPUtils.putBoolean(BaseApps.getInstance(), "SHOW_UPDATE_DIALOG", true);
            }
        }
        else if (999 == code) {
            //账户预警
            AccountWarnDialog bigframeworkDialog = new AccountWarnDialog(context, msg);
            // The dialog cannot be dismissed by touching outside it. Its height is 400 dp
            // converted to pixels for the device density.
            bigframeworkDialog.setCanceledOnTouchOutside(false);
            Window dialogWindow = bigframeworkDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.height = DisplayUtils.dip2px(BaseApps.getInstance(), 400);
            dialogWindow.setAttributes(lp);
            // The show, hide, setData, show order is kept as written: setData runs only after the
            // dialog's window has been shown once.
            bigframeworkDialog.show();
            bigframeworkDialog.hide();
            bigframeworkDialog.setData();
            bigframeworkDialog.show();
            // The caller receives the literal "999" rather than the server msg, which the dialog
            // already displays.
            listener.onError("999");
        }
        else {
            // Any other code reports the server msg as an error.
            listener.onError(msg);
        }
    }

}
