/*
 * Sends an identity check made of a person's name, phone and ID number, routed through NetReqUtil.
 * doPeopleAuth first checks the network, then builds a parameter map from the request and asks
 * NetReqUtil.getLinkHead for an Observable. It passes that Observable to getLinkSimpleEnd with a
 * listener that forwards onSuccess and onError to the caller's listener unchanged.
 */
package com.telmenix.bigfish.meshwork.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.telmenix.bigfish.meshwork.base.NetReqUtil;
import com.telmenix.bigfish.meshwork.bean.base.BaseSimpleResp;
import com.telmenix.bigfish.meshwork.bean.entity.AuthReq;
import com.telmenix.bigfish.staple.listener.IHttpListener;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class AuthHttp {
    private final String TAG = getClass().getSimpleName();

    private static AuthHttp mInstance;

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static AuthHttp getInstance() {
        if (mInstance == null)
            mInstance = new AuthHttp();
        return mInstance;
    }

    public void doPeopleAuth(final Context mtxt, AuthReq req, final IHttpListener listener) {
        // An empty string from hasNet means the network is usable. Any other text goes straight to
        // onError, and no request is built.
        String msg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(msg)) {
            Map<String, Object> query = new HashMap<>();
            query.put("card_real_name", req.getName());
            query.put("card_tel", req.getTel());
            query.put("card_id_card", req.getId_card());
            Observable<BaseSimpleResp> observable = NetReqUtil.getLinkHead().getAuthPeople(query);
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
