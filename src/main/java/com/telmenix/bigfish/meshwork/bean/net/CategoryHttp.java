/*
 * Fetches a paged category listing. doCategory checks the network, builds a map from the request's
 * page and limit plus optional category ids, and gets an Observable from NetReqUtil.getLinkHead.
 * It finishes the call through getLinkEnd, whose anonymous listener forwards the success or error
 * text to the caller. The early failures, no network or no Observable, also reach the caller
 * through onError.
 */
package com.telmenix.bigfish.meshwork.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmenix.bigfish.meshwork.base.NetReqUtil;
import com.telmenix.bigfish.meshwork.bean.base.BaseResp;
import com.telmenix.bigfish.meshwork.bean.entity.CategoryReq;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.widget.base.lg;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CategoryHttp extends BaseHttp {
    private final String TAG = getClass().getSimpleName();

    private static CategoryHttp mInstance;

    /**
     * Creates the shared instance on the first call and returns it on every later call.
     */
    public static CategoryHttp getInstance() {
        if (mInstance == null)
            mInstance = new CategoryHttp();
        return mInstance;
    }

    public void doCategory(Context mtxt, CategoryReq req, final IHttpListener listener) {
        String msg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(msg)) {
            Map<String, Object> query = new HashMap<>();
            query.put("page", req.getPage());
            query.put("limit", req.getLimit());
            // cid and two_cid are left out when null or empty, while page and limit are always
            // sent. For example, cid "3" with an empty two_cid yields a map holding page, limit
            // and cid only.
            if (!TextUtils.isEmpty(req.getCid())) {
                query.put("cid", req.getCid());
            }
            if (!TextUtils.isEmpty(req.getTwo_cid())) {
                query.put("two_cid", req.getTwo_cid());
            }
            // Logs the finished map as JSON before the request is made, so the log shows exactly
            // which optional keys were kept.
            lg.d("Network  = " + JSON.toJSONString(query));
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().getCategory(query);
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
}
