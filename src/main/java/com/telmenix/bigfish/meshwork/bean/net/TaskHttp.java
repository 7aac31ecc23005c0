/*
 * Issues the box, ads, coin, task-list and rank requests through one shared TaskHttp instance.
 * Each method first asks NetReqUtil.hasNet and reports any non-empty text through
 * listener.onError. It then builds its parameters, gets an Observable from the
 * NetReqUtil.getLinkHead service and hands it to NetReqUtil.getLinkEnd, whose results are
 * forwarded to the caller unchanged. A missing Observable becomes onError with an empty message,
 * and parameters go out as a plain map or, for doOpenCoin, as a body built by RequestBodyUtil.
 */
package com.telmenix.bigfish.meshwork.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmenix.bigfish.meshwork.base.NetReqUtil;
import com.telmenix.bigfish.meshwork.bean.base.BaseResp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.widget.base.RequestBodyUtil;
import com.telmenix.bigfish.widget.base.lg;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class TaskHttp extends BaseHttp {
    private final String TAG = getClass().getSimpleName();

    private static TaskHttp mInstance;

    /**
     * Created on the first call; later calls return the same instance.
     */
    public static TaskHttp getInstance() {
        if (mInstance == null) {
            mInstance = new TaskHttp();
        }
        return mInstance;
    }


    /*******************************************任务中心*************************************************/

    /**
     * 开宝箱
     * @param mtxt
     * @param mode 1开启宝箱 2分享宝箱
     * @param listener
     */
    public void doOpenBox(final Context mtxt, String mode, final IHttpListener listener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            Map<String, Object> params = new HashMap<>();
            // mode is parsed to a number, so "2" sends {"mode":2}. A null or non-numeric mode
            // throws NumberFormatException here, before any request is made, and the listener is
            // not called.
            params.put("mode", Integer.valueOf(mode));

            lg.d("Network  = " + JSON.toJSONString(params));
            Observable<BaseResp> obj = NetReqUtil.getLinkHead().doOpenBox(params);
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


    /**
     * 免费抽奖
     * @param mtxt
     * @param mode 开关的值:1奖池 2转盘
     * @param listener
     */
    public void doAds(final Context mtxt, String mode, final IHttpListener listener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            // mode goes straight to getAds, with no parsing or emptiness check, unlike doOpenBox.
            Observable<BaseResp> obj = NetReqUtil.getLinkHead().getAds(mode);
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


    /**
     * 平台现金币
     * @param mtxt
     * @param listener
     */
    public void doOpenCoin(final Context mtxt, String mode,String sign_date,String article_id, final IHttpListener listener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            // mode is always put, even when empty; sign_date and article_id are put only when
            // non-empty. The short overload passes "" for both, so its body holds only mode, such
            // as {mode=1}.
            Map<String, String> params = new HashMap<>();
            params.put("mode", mode);

            if (!TextUtils.isEmpty(sign_date)){
                params.put("sign_date", sign_date);
            }
            if (!TextUtils.isEmpty(article_id)){
                params.put("article_id", article_id);
            }


            lg.d("Network  = " + JSON.toJSONString(params));
            // Converted to a request body instead of being passed as a map, as doOpenBox and
            // doRankList do.
            Observable<BaseResp> obj = NetReqUtil.getLinkHead().doOpenCoin(RequestBodyUtil.generateRequestBody(params));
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



    /**
     * 平台现金币
     * @param mtxt
     * @param listener
     */
    public void doOpenCoin(final Context mtxt, String mode,final IHttpListener listener) {
        // The empty strings make the full overload skip sign_date and article_id.
        doOpenCoin(mtxt,mode,"","",listener);
    }


    /**
     * 获取任务列表
     * @param mtxt
     * @param listener
     */
    public void doTaskList(final Context mtxt, final IHttpListener listener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            // Sends no parameters; the result string from getLinkEnd is passed through as is.
            Observable<BaseResp> obj = NetReqUtil.getLinkHead().doTaskList();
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

    /**
     * 获取排行
     * @param mtxt
     * @param listener
     */
    public void doRankList(final Context mtxt, String type, String page, String limit, final IHttpListener listener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            Map<String, Object> params = new HashMap<>();
            // All three values are sent as strings and are put even when null or empty: type "1",
            // page "1" and limit "10" give the fields "page":"1", "limit":"10" and "type":"1".
            params.put("page", page);
            params.put("limit", limit);
            params.put("type", type);
            lg.d("Network  = " + JSON.toJSONString(params));
            Observable<BaseResp> obj = NetReqUtil.getLinkHead().doRankList(params);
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
