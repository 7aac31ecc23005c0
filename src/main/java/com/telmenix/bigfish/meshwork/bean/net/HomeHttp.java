/*
 * Sends five server requests: four that take no parameters and one paged list. Each method first
 * calls NetReqUtil.hasNet() and proceeds only when it returns an empty message, then gets an
 * Observable<BaseResp> from NetReqUtil.getLinkHead() and hands it to NetReqUtil.getLinkEnd with a
 * listener that forwards both callbacks to the caller. A non-empty hasNet() message is reported
 * through onError unchanged, and a null Observable through onError with an empty string.
 * getInstance lazily creates one shared instance, and no request state is kept between calls.
 */
package com.telmenix.bigfish.meshwork.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmenix.bigfish.meshwork.base.NetReqUtil;
import com.telmenix.bigfish.meshwork.bean.base.BaseResp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.widget.base.lg;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows the same request pattern as FirstHttp and is reached through its own singleton.
 */
public class HomeHttp {
    private static HomeHttp mInstance;
    private final String TAG = getClass().getSimpleName();

    /**
     * The first call constructs the instance; every later call returns the stored one.
     */
    public static HomeHttp getInstance() {
        if (mInstance == null) {
            mInstance = new HomeHttp();
        }
        return mInstance;
    }

    /**
     * No parameter map is built, so nothing is logged before the request, unlike doList below.
     */
    public void doIndex(final Context mtxt, final IHttpListener listener) {
        //有网络之后在执行
        String mockData = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(mockData)) {
            //开始调用接口
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().doHomeIndex();
            //接口返回空，说明有问题
            if (observable != null) {
                //进行接口处理
                NetReqUtil.getLinkEnd(
                        mtxt,
                        observable,
                        new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                listener.onSuccess(msg);
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        }
                );
            } else {
                // An empty message marks a null Observable, distinct from the non-empty hasNet()
                // text in the else branch.
                listener.onError("");
            }
        } else {
            listener.onError(mockData);
        }
    }

    /**
     * Same flow as doIndex; only the getLinkHead() method that supplies the Observable differs.
     */
    public void doConsult(final Context mtxt, final IHttpListener listener) {
        //有网络之后在执行
        String mockData = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(mockData)) {
            //开始调用接口
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().doConsultIndex();
            //接口返回空，说明有问题
            if (observable != null) {
                //进行接口处理
                NetReqUtil.getLinkEnd(
                        mtxt,
                        observable,
                        new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                listener.onSuccess(msg);
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        }
                );
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(mockData);
        }
    }

    /**
     * 获取中医知识穴位疾病
     */
    public void doAcupoint(final Context mtxt, final IHttpListener listener) {
        //有网络之后在执行
        String mockData = NetReqUtil.hasNet();
        // Without a network message, the result depends entirely on whether doTAcupointList
        // returns an Observable.
        if (TextUtils.isEmpty(mockData)) {
            //开始调用接口
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().doTAcupointList();
            //接口返回空，说明有问题
            if (observable != null) {
                //进行接口处理
                NetReqUtil.getLinkEnd(
                        mtxt,
                        observable,
                        new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                listener.onSuccess(msg);
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        }
                );
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(mockData);
        }
    }public void doDisease(final Context mtxt, final IHttpListener listener) {
        //有网络之后在执行
        String mockData = NetReqUtil.hasNet();
        // Same parameterless flow as doAcupoint, with doTDiseaseList supplying the Observable.
        if (TextUtils.isEmpty(mockData)) {
            //开始调用接口
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().doTDiseaseList();
            //接口返回空，说明有问题
            if (observable != null) {
                //进行接口处理
                NetReqUtil.getLinkEnd(
                        mtxt,
                        observable,
                        new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                listener.onSuccess(msg);
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        }
                );
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(mockData);
        }
    }

    /**
     * 获取列表
     */
    public void doList(final Context mtxt, String mode, int page, int limit, final IHttpListener listener) {
        //有网络之后在执行
        String mockData = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(mockData)) {
            //开始调用接口
            Map<String, Object> map = new HashMap<>();
            // mode is put even when null or empty, unlike the optional strings in FirstHttp, so
            // the map always has a mode key. Example: doList(ctx, m, 1, 10, l) logs and sends
            // mode, page=1 and limit=10.
            map.put("mode", mode);
            map.put("page", page);
            map.put("limit", limit);
            lg.d("Network  = " + JSON.toJSONString(map));
            // The response, success or error, reaches the caller only through getLinkEnd's
            // callbacks forwarded below.
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().doRecommendList(map);
            //接口返回空，说明有问题
            if (observable != null) {
                //进行接口处理
                NetReqUtil.getLinkEnd(
                        mtxt,
                        observable,
                        new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                listener.onSuccess(msg);
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        }
                );
            } else {
                listener.onError("");
            }
        } else {
            // Reported synchronously with the hasNet() text, before any request is built.
            listener.onError(mockData);
        }
    }
}
