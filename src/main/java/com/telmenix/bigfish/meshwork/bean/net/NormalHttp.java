/*
 * Sends the dialog, share, Ym, duration, online-status and shield requests through one shared
 * NormalHttp instance, and every method follows the same order. It asks NetReqUtil.hasNet for an
 * error text and stops with listener.onError if that text is non-empty. Otherwise it builds the
 * parameters, gets an Observable from the service returned by NetReqUtil.getLinkHead and routes
 * the outcome back to the caller's IHttpListener. The two dialog methods and doShare subscribe
 * themselves and pass each response through NetReqUtil.handlerNextResult, while the other methods
 * hand the Observable to NetReqUtil.getLinkEnd or getLinkSimpleEnd.
 */
package com.telmenix.bigfish.meshwork.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmenix.bigfish.meshwork.base.NetReqUtil;
import com.telmenix.bigfish.meshwork.bean.base.BaseListResp;
import com.telmenix.bigfish.meshwork.bean.base.BaseResp;
import com.telmenix.bigfish.meshwork.bean.base.BaseSimpleResp;
import com.telmenix.bigfish.meshwork.bean.entity.ShareReq;
import com.telmenix.bigfish.staple.dialog.base.BaseCSimpleResp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.RequestBodyUtil;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.lg;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class NormalHttp extends BaseHttp {
    /**
     * Built from the runtime class name, so it reads "NormalHttp" here; only the onComplete
     * callbacks use it, while the other calls pass lg.TAG.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Created on the first getInstance call and returned unchanged afterwards, so all callers
     * share one object; the only other field is the final TAG, so no per-request data lives on it.
     */
    private static NormalHttp mInstance;

    public static NormalHttp getInstance() {
        if (mInstance == null) {
            mInstance = new NormalHttp();
        }
        return mInstance;
    }


    /*******************************************新首页设置*****************************************/

    /**
     * 获取新版弹窗数据
     */
    public void doDialogInfo(final Context mtxt, final IHttpListener listener) {
        // An empty result from hasNet lets the request go ahead; any non-empty text goes unchanged
        // to listener.onError and no request is built.
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            // The element type is not checked here; the Observer below assumes getV3Dialog emits
            // BaseListResp.
            Observable obj = NetReqUtil.getLinkHead().getV3Dialog();

            // Subscription work runs on the io scheduler and every callback below runs on the main
            // thread, so the listener may touch views directly; the Disposable from onSubscribe is
            // not kept, so nothing here cancels the request once it starts.
            obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseListResp>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(final BaseListResp bean) {
                    lg.d(lg.TAG, JSON.toJSONString(bean));
                    // An empty string is passed as data, and whatever the inner onSuccess receives
                    // is ignored: the caller gets bean.getData() instead. The code, message and
                    // true flag are left to handlerNextResult to turn into one of the two inner
                    // callbacks.
                    NetReqUtil.handlerNextResult(mtxt, bean.getCode(), bean.getMsg(), "", true, new IHttpListener() {
                        @Override
                        public void onSuccess(String msg) {
                            listener.onSuccess(bean.getData());
                        }

                        @Override
                        public void onError(String msg) {
                            listener.onError(msg);
                        }
                    });

                }

                // Transport or parsing failures arrive here instead of onNext; the caller sees
                // Throwable.toString(), that is the exception class name followed by its message
                // when it has one.
                @Override
                public void onError(Throwable e) {
                    lg.d(lg.TAG, e.toString());
                    listener.onError(e.toString());
                }


                // Completion gives the listener no callback.
                @Override
                public void onComplete() {
                    lg.d(TAG, "onCompleted");
                }
            });
        } else {
            listener.onError(errorMsg);
        }

    }


    /**
     * 设置新版弹窗数据
     *
     * @param mtxt
     * @param id 弹窗id
     * @param type  弹窗类型
     * @param listener
     */
    public void setDialogInfo(final Context mtxt,String id,String type, final IHttpListener listener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            // id and type go straight to doV3Dialog with no emptiness check, unlike doShare, which
            // drops empty fields.
            Observable obj = NetReqUtil.getLinkHead().doV3Dialog(id,type);

            obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseCSimpleResp>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(final BaseCSimpleResp bean) {
                    lg.d(lg.TAG, JSON.toJSONString(bean));
                    NetReqUtil.handlerNextResult(mtxt, bean.getCode(), bean.getMsg(), "", true, new IHttpListener() {
                        @Override
                        public void onSuccess(String msg) {
                            // Success carries no payload: the caller receives an empty string, so
                            // only the fact of success is signalled.
                            listener.onSuccess("");
                        }

                        @Override
                        public void onError(String msg) {
                            listener.onError(msg);
                        }
                    });

                }

                @Override
                public void onError(Throwable e) {
                    lg.d(lg.TAG, e.toString());
                    listener.onError(e.toString());
                }


                @Override
                public void onComplete() {
                    lg.d(TAG, "onCompleted");
                }
            });
        } else {
            listener.onError(errorMsg);
        }

    }


    /*******************************************分享*****************************************/

    /**
     * 获取分享
     *
     * @param mtxt
     * @param listener
     */
    public void doShare(final Context mtxt,ShareReq req, final IHttpListener listener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            // Only non-empty fields of req are put, so a null or empty title is left out rather
            // than sent blank; for example type "1" with empty suffix, title and content gives
            // {type=1}. req itself must be non-null, because its getters are called without a
            // check.
            Map<String,Object> map = new HashMap<>();
            if (!TextUtils.isEmpty(req.getType())){
                map.put("type",req.getType());
            }
            if (!TextUtils.isEmpty(req.getSuffix())){
                map.put("suffix",req.getSuffix());
            }
            if (!TextUtils.isEmpty(req.getTitle())){
                map.put("title",req.getTitle());
            }
            if (!TextUtils.isEmpty(req.getContent())){
                map.put("content",req.getContent());
            }
            lg.d("Network  = " +JSON.toJSONString(map));
            Observable obj = NetReqUtil.getLinkHead().getShareInfo(map);

            obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(final BaseResp bean) {
                    lg.d(lg.TAG, JSON.toJSONString(bean));
                    // Unlike the dialog calls, the response data is passed into handlerNextResult
                    // and is also returned to the caller on success.
                    NetReqUtil.handlerNextResult(mtxt, bean.getCode(), bean.getMsg(), bean.getData(), true, new IHttpListener() {
                        @Override
                        public void onSuccess(String msg) {
                            listener.onSuccess(bean.getData() );
                        }

                        @Override
                        public void onError(String msg) {
                            listener.onError(msg);
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    lg.d(lg.TAG, e.toString());
                    listener.onError(e.toString());
                }


                @Override
                public void onComplete() {
                    lg.d(TAG, "onCompleted");
                }
            });
        } else {
            listener.onError(errorMsg);
        }
    }



    /**
     * 设置友盟
     *
     * @param mtxt
     * @param listener
     */
    public void doYm(final Context mtxt, final IHttpListener listener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            Map<String,Object> map = new HashMap<>();
            // Each SPUtils value is read twice, once for the emptiness check and once for the put;
            // a missing or empty JPUSH_ID or TOKEN is simply left out, so the map may be empty.
            if (!TextUtils.isEmpty(SPUtils.get(BaseApps.getInstance(), "JPUSH_ID"))){
                map.put("jpush_id",SPUtils.get(BaseApps.getInstance(), "JPUSH_ID"));
            }
            if (!TextUtils.isEmpty(SPUtils.get(BaseApps.getInstance(),"TOKEN"))){
                map.put("token",SPUtils.get(BaseApps.getInstance(),"TOKEN"));
            }
            lg.d("Network = " +JSON.toJSONString(map));

            Observable<BaseResp> obj = NetReqUtil.getLinkHead().setYm(map);
            // When setYm yields no Observable, the caller still gets onError, but with an empty
            // message.
            if (obj != null) {
                // getLinkEnd takes over subscription and response handling, so this method picks
                // no threads itself; the wrapper listener only forwards both callbacks.
                NetReqUtil.getLinkEnd(mtxt, obj, new IHttpListener() {
                    @Override
                    public void onSuccess(String msg) {
                        listener.onSuccess(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        listener.onError(msg);
                    }
                });
            }else {
                listener.onError("");
            }
        } else {
            listener.onError(errorMsg);
        }
    }


    /**
     * 阅读时长
     * @param mtxt
     * @param duration
     * @param listener
     */
    public void doDuration(final Context mtxt, int duration, final IHttpListener listener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            Map<String,Object> map = new HashMap<>();
            // duration is boxed as an Integer, so the JSON carries a number: 90 gives
            // {"seconds":90}. There is no range check, so zero or negative values are sent as
            // given.
            map.put("seconds", duration);
            lg.d("Network  = " +JSON.toJSONString(map));
            Observable<BaseSimpleResp> obj = NetReqUtil.getLinkHead().doDuration(map);
            if (obj != null) {
                // Uses the simple-response path with its extra flag set to false; this is the only
                // call in this class that uses getLinkSimpleEnd.
                NetReqUtil.getLinkSimpleEnd(mtxt, obj, false, new IHttpListener() {
                    @Override
                    public void onSuccess(String msg) {
                        listener.onSuccess(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        listener.onError(msg);
                    }
                });
            }else {
                listener.onError("");
            }
        } else {
            listener.onError(errorMsg);
        }
    }

    /**
     * 直播状态
     * @param mtxt
     * @param listener
     */
    public void getOnlineStatus(final Context mtxt, final IHttpListener listener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            // Sends no parameters and follows the same null-Observable and forwarding pattern as
            // doYm.
            Observable<BaseResp> obj = NetReqUtil.getLinkHead().doOnlineStatus();
            if (obj != null) {
                NetReqUtil.getLinkEnd(mtxt, obj, new IHttpListener() {
                    @Override
                    public void onSuccess(String msg) {
                        listener.onSuccess(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        listener.onError(msg);
                    }
                });
            }else {
                listener.onError("");
            }
        } else {
            listener.onError(errorMsg);
        }
    }



    /*************************************搜索屏蔽词*****************************************/

    /**
     * 搜索屏蔽信息
     *
     * @param mtxt
     * @param link
     * @param mode
     * @param listener
     */
    public void doShieldInfo(final Context mtxt, String link, String mode, final IHttpListener listener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            // link and mode are put even when null or empty, and the map is turned into a body by
            // RequestBodyUtil instead of being passed as a map, as doShare and doYm do.
            Map<String, String> map = new HashMap<>();
            map.put("link", link);
            map.put("mode", mode);
            lg.d("Network  = " +JSON.toJSONString(map));
            Observable<BaseResp> obj = NetReqUtil.getLinkHead().getShieldInfo(RequestBodyUtil.generateRequestBody(map));
            if (obj != null) {
                NetReqUtil.getLinkEnd(mtxt, obj, new IHttpListener() {
                    @Override
                    public void onSuccess(String msg) {
                        listener.onSuccess(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        listener.onError(msg);
                    }
                });
            }else {
                listener.onError("");
            }
        } else {
            listener.onError(errorMsg);
        }
    }





}
