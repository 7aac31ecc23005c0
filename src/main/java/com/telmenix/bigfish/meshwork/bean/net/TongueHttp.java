/*
 * Sends the tongue-image upload and the tongue and question result requests through one shared
 * TongueHttp instance; every call except the upload is keyed by an out_id. Each method checks
 * NetReqUtil.hasNet first and passes any non-empty text to listener.onError. It then builds a map,
 * gets an Observable from the NetReqUtil.getLinkHead service and lets NetReqUtil.getLinkEnd or
 * getLinkSimpleEnd deliver the result, which the inner listener forwards unchanged. Some calls
 * wrap the map with RequestBodyUtil.generateRequestBody and others pass it directly.
 */
package com.telmenix.bigfish.meshwork.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmenix.bigfish.meshwork.base.NetReqUtil;
import com.telmenix.bigfish.meshwork.bean.base.BaseResp;
import com.telmenix.bigfish.meshwork.bean.base.BaseSimpleResp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.widget.base.RequestBodyUtil;
import com.telmenix.bigfish.widget.base.lg;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 舌诊
 */

public class TongueHttp extends BaseHttp {
    private final String TAG = getClass().getSimpleName();

    private static TongueHttp mInstance;

    /**
     * Created on the first call; later calls return the same instance.
     */
    public static TongueHttp getInstance() {
        if (mInstance == null) {
            mInstance = new TongueHttp();
        }
        return mInstance;
    }



    /**
     * 舌诊图片上传
     * @param mtxt
     * @param tongue_up
     * @param tongue_down
     * @param listener
     */
    public void checkTongueUpload(final Context mtxt,String tongue_up,String tongue_down, final IHttpListener listener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            // Both image fields are put as given, even when null or empty, so the caller must
            // supply each image in whatever string form the service takes.
            Map<String, String> map = new HashMap<>();
            map.put("tongue_up", tongue_up);
            map.put("tongue_down", tongue_down);
            lg.d("Network  = " + JSON.toJSONString(map));
            Observable<BaseResp> obj = NetReqUtil.getLinkHead().checkTongueUpload(RequestBodyUtil.generateRequestBody(map));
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
                // If the service yields no Observable, the caller gets onError with an empty
                // message.
                listener.onError("");
            }
        } else {
            listener.onError(errorMsg);
        }
    }


    /**
     * 舌诊成功
     * @param mtxt
     * @param out_id
     * @param listener
     */
    public void getTongueOk(final Context mtxt,String out_id, final IHttpListener listener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            Map<String, Object> params = new HashMap<>();
            // out_id is put even when null or empty, and the map is passed directly rather than as
            // a request body.
            params.put("out_id", out_id );
            lg.d("Network  = " + JSON.toJSONString(params));
            Observable<BaseSimpleResp> obj = NetReqUtil.getLinkHead().getTongueOk(params);
            if (obj != null) {
                // The only call in this class on the simple-response path, which matches the
                // BaseSimpleResp type; it uses the getLinkSimpleEnd overload without the boolean
                // flag that NormalHttp.doDuration passes.
                NetReqUtil.getLinkSimpleEnd(mtxt, obj,new IHttpListener() {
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
     * 问答成功
     * @param mtxt
     * @param out_id
     * @param listener
     */
    public void getQuestionOk(final Context mtxt,String out_id, final IHttpListener listener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            Map<String, Object> params = new HashMap<>();
            params.put("out_id", out_id );
            lg.d("Network  = " + JSON.toJSONString(params));
            // Sends the same out_id map as getTongueOk, but goes through the BaseResp path via
            // getLinkEnd.
            Observable<BaseResp> obj = NetReqUtil.getLinkHead().getQuestionOk(params);
            if (obj != null) {
                NetReqUtil.getLinkEnd(mtxt, obj,new IHttpListener() {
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
     * 舌诊结果
     * @param mtxt
     * @param out_id
     * @param listener
     */
    public void checkTongueContent(final Context mtxt,String out_id, final IHttpListener listener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            // Sends the same single out_id field as getTongueContent, but as a request body
            // through checkTongueContent.
            Map<String, String> params = new HashMap<>();
            params.put("out_id", out_id );
            lg.d("Network  = " + JSON.toJSONString(params));
            Observable<BaseResp> obj = NetReqUtil.getLinkHead().checkTongueContent(RequestBodyUtil.generateRequestBody(params));
            if (obj != null) {
                NetReqUtil.getLinkEnd(mtxt, obj,new IHttpListener() {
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
     * 问答结果
     * @param mtxt
     * @param out_id
     * @param answer
     * @param listener
     */
    public void checkQuestionContent(final Context mtxt,String out_id,String answer, final IHttpListener listener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            Map<String, String> params = new HashMap<>();
            // out_id and answer are both put as given, so an empty answer is still sent.
            params.put("out_id", out_id );
            params.put("answer", answer );
            lg.d("Network  = " + JSON.toJSONString(params));
            Observable<BaseResp> obj = NetReqUtil.getLinkHead().checkQuestionContent(RequestBodyUtil.generateRequestBody(params));
            if (obj != null) {
                NetReqUtil.getLinkEnd(mtxt, obj,new IHttpListener() {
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
     * 舌诊结果
     * @param mtxt
     * @param out_id
     * @param listener
     */
    public void getTongueContent(final Context mtxt,String out_id, final IHttpListener listener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            // The map goes directly to getTongueContent, and the caller receives whatever string
            // getLinkEnd reports.
            Map<String, Object> params = new HashMap<>();
            params.put("out_id", out_id );
            lg.d("Network  = " + JSON.toJSONString(params));
            Observable<BaseResp> obj = NetReqUtil.getLinkHead().getTongueContent(params);
            if (obj != null) {
                NetReqUtil.getLinkEnd(mtxt, obj,new IHttpListener() {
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
