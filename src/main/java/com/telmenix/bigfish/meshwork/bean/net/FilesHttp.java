/*
 * Groups four calls: file info, a paged report list, a paged log list and an update of the user's
 * health fields. Each one checks the network with NetReqUtil.hasNet, gets an Observable from
 * NetReqUtil.getLinkHead and relays the result to the caller's listener. The three reads finish
 * through getLinkEnd on a BaseResp. setUserInfo instead turns its map into a request body with
 * RequestBodyUtil and finishes through getLinkSimpleEnd on a BaseSimpleResp. With no network the
 * caller gets hasNet's message, and with a null Observable it gets an empty string.
 */
package com.telmenix.bigfish.meshwork.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmenix.bigfish.meshwork.base.NetReqUtil;
import com.telmenix.bigfish.meshwork.bean.base.BaseResp;
import com.telmenix.bigfish.meshwork.bean.base.BaseSimpleResp;
import com.telmenix.bigfish.meshwork.bean.entity.FUserReq;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.widget.base.RequestBodyUtil;
import com.telmenix.bigfish.widget.base.lg;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class FilesHttp extends BaseHttp {
    private final String TAG = getClass().getSimpleName();

    private static FilesHttp mInstance;

    /**
     * Creates the shared instance on the first call and returns it on every later call.
     */
    public static FilesHttp getInstance() {
        if (mInstance == null)
            mInstance = new FilesHttp();
        return mInstance;
    }


    /**
     * Builds no parameter map, so nothing is logged before the call.
     */
    public void getFileInfo(final Context mtxt, final IHttpListener listener) {
        String msg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(msg)) {
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().getFileInfo();
            if (observable != null) {
                NetReqUtil.getLinkEnd(mtxt, observable, new IHttpListener() {
                    @Override
                    public void onSuccess(String info) {
                        listener.onSuccess(info);
                    }

                    @Override
                    public void onError(String msg) {
                        listener.onError(msg);
                    }
                });
            } else listener.onError("");
        } else listener.onError(msg);
    }


    /**
     * page and limit go in unchecked, so zero or negative values are passed to the request as
     * given.
     */
    public void getReportList(final Context mtxt, int page, int limit, final IHttpListener listener) {
        String msg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(msg)) {
            Map<String, Object> query = new HashMap<>();
            query.put("page", page);
            query.put("limit", limit);
            lg.d("Network  = " + JSON.toJSONString(query));
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().doFileReportList(query);
            if (observable != null) {
                NetReqUtil.getLinkEnd(mtxt, observable, new IHttpListener() {
                    @Override
                    public void onSuccess(String info) {
                        listener.onSuccess(info);
                    }

                    @Override
                    public void onError(String msg) {
                        listener.onError(msg);
                    }
                });
            } else listener.onError("");
        } else listener.onError(msg);
    }


    /**
     * Has the same shape as getReportList with the same page and limit keys, but obtains its
     * Observable from doFBloodLogList.
     */
    public void doFBloodLogList(final Context mtxt, int page, int limit, final IHttpListener listener) {
        String msg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(msg)) {
            Map<String, Object> query = new HashMap<>();
            query.put("page", page);
            query.put("limit", limit);
            lg.d("Network  = " + JSON.toJSONString(query));
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().doFBloodLogList(query);
            if (observable != null) {
                NetReqUtil.getLinkEnd(mtxt, observable, new IHttpListener() {
                    @Override
                    public void onSuccess(String info) {
                        listener.onSuccess(info);
                    }

                    @Override
                    public void onError(String msg) {
                        listener.onError(msg);
                    }
                });
            } else listener.onError("");
        } else listener.onError(msg);
    }


    /**
     * Each of the eight fields is added only when non-empty, so a request with every field empty
     * sends an empty map. For example, height "170" with an empty weight and all other fields
     * empty yields a map holding height alone.
     */
    public void setUserInfo(final Context mtxt, FUserReq req, final IHttpListener listener) {
        String msg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(msg)) {
            Map<String, Object> query = new HashMap<>();
            if (!TextUtils.isEmpty(req.getHeight())) {
                query.put("height", req.getHeight());
            }
            if (!TextUtils.isEmpty(req.getWeight())) {
                query.put("weight", req.getWeight());
            }
            if (!TextUtils.isEmpty(req.getBlood_pressure_h())) {
                query.put("blood_pressure_h", req.getBlood_pressure_h());
            }
            if (!TextUtils.isEmpty(req.getBlood_pressure_l())) {
                query.put("blood_pressure_l", req.getBlood_pressure_l());
            }
            if (!TextUtils.isEmpty(req.getBlood_sugar())) {
                query.put("blood_sugar", req.getBlood_sugar());
            }
            if (!TextUtils.isEmpty(req.getAge())) {
                query.put("age", req.getAge());
            }
            if (!TextUtils.isEmpty(req.getSex())) {
                query.put("sex", req.getSex());
            }
            if (!TextUtils.isEmpty(req.getHeart_rate())) {
                query.put("heart_rate", req.getHeart_rate());
            }
            // Logs the map after filtering, so the log shows only the fields that will actually be
            // sent.
            lg.d("Network  = " + JSON.toJSONString(query));
            // Unlike the paged reads, which pass their maps directly, this map is converted into a
            // request body first.
            Observable<BaseSimpleResp> observable = NetReqUtil.getLinkHead().
                    setFileUserData(RequestBodyUtil.generateRequestBody(query));
            if (observable != null) {
                NetReqUtil.getLinkSimpleEnd(mtxt, observable, new IHttpListener() {
                    @Override
                    public void onSuccess(String info) {
                        listener.onSuccess(info);
                    }

                    @Override
                    public void onError(String msg) {
                        listener.onError(msg);
                    }
                });
            } else listener.onError("");
        } else listener.onError(msg);
    }
}
