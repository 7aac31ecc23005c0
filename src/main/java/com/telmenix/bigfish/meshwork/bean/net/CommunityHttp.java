/*
 * Wraps three community calls: a paged list, posting a comment and sending a like. Each one checks
 * the network with NetReqUtil.hasNet, builds a parameter map, obtains an Observable from
 * NetReqUtil.getLinkHead and finishes it with a listener that relays to the caller. The list call
 * passes its map directly and ends with getLinkEnd on a BaseResp. The comment and like calls
 * convert their maps with RequestBodyUtil.generateRequestBody and end with getLinkSimpleEnd on a
 * BaseSimpleResp. The singleton keeps no per-request state, so the calls do not depend on one
 * another's order.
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

public class CommunityHttp extends BaseHttp {
    private final String TAG = getClass().getSimpleName();

    private static CommunityHttp mInstance;

    /**
     * Creates the shared instance on the first call and returns it on every later call.
     */
    public static CommunityHttp getInstance() {
        if (mInstance == null)
            mInstance = new CommunityHttp();
        return mInstance;
    }

    /**
     * mode, page and limit all go into the map without checks, so a null mode is stored as a null
     * value, and zero or negative page numbers are passed on as given.
     */
    public void doList(final Context mtxt, String mode, int page, int limit, final IHttpListener listener) {
        String msg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(msg)) {
            Map<String, Object> query = new HashMap<>();
            query.put("mode", mode);
            query.put("page", page);
            query.put("limit", limit);
            lg.d("Network  = " + JSON.toJSONString(query));
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().doCList(query);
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
     * content is always added, but dynamic_id and comment_id are added only when non-empty. For
     * example, content "hi" with dynamic_id "5" and an empty comment_id yields a map holding
     * content and dynamic_id only.
     */
    public void doComment(final Context mtxt, String content, String dynamic_id, String comment_id, final IHttpListener listener) {
        String msg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(msg)) {
            Map<String, Object> query = new HashMap<>();
            query.put("content", content);
            if (!TextUtils.isEmpty(dynamic_id))
                query.put("dynamic_id", dynamic_id);
            if (!TextUtils.isEmpty(comment_id))
                query.put("comment_id", comment_id);
            lg.d("Network  = " + JSON.toJSONString(query));
            // Unlike doList, the map is converted by RequestBodyUtil.generateRequestBody before it
            // is passed on, and the reply is finished through getLinkSimpleEnd.
            Observable<BaseSimpleResp> observable = NetReqUtil.getLinkHead().
                    seCComment(RequestBodyUtil.generateRequestBody(query));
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

    /**
     * dynamic_id and mode are both put in without emptiness checks, unlike doComment, which drops
     * empty ids.
     */
    public void doLike(final Context mtxt, String dynamic_id, String mode, final IHttpListener listener) {
        String msg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(msg)) {
            Map<String, Object> query = new HashMap<>();
            query.put("dynamic_id", dynamic_id);
            query.put("mode", mode);
            lg.d("Network  = " + JSON.toJSONString(query));
            Observable<BaseSimpleResp> observable = NetReqUtil.getLinkHead().
                    seCLike(RequestBodyUtil.generateRequestBody(query));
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
