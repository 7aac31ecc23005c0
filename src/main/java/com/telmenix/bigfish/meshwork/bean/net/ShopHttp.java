/*
 * Fetches the goods list through one shared ShopHttp instance. doList checks connectivity with
 * NetReqUtil.hasNet, builds a parameter map, gets an Observable from doSList on the
 * NetReqUtil.getLinkHead service and lets NetReqUtil.getLinkEnd deliver the result to the caller's
 * listener; the shorter overload fills in an empty keyword.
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

public class ShopHttp extends BaseHttp {
    private final String TAG = getClass().getSimpleName();

    private static ShopHttp mInstance;

    public static ShopHttp getInstance() {
        if (mInstance == null) {
            mInstance = new ShopHttp();
        }
        return mInstance;
    }


    /**
     * 获取商品列表
     * @param mtxt
     * @param bid 分类id
     * @param page
     * @param limit
     * @param sort
     * @param listener
     */
    public void doList(final Context mtxt, int bid,int page,int limit, String sort,final IHttpListener listener) {
        // The full overload drops an empty keyword, so this call sends no keyword field at all.
        doList(mtxt,bid,page,limit,"",sort,listener);
    }

    /**
     * 获取商品列表
     * @param mtxt
     * @param bid 分类id，小于0时不传
     * @param page
     * @param limit
     * @param keyword
     * @param sort
     * @param listener
     */
    public void doList(final Context mtxt, int bid,int page,int limit, String keyword, String sort,final IHttpListener listener) {
        String errorMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(errorMsg)) {
            Map params = new HashMap<>();
            // A negative bid leaves out the category filter, but 0 is still sent. category_id goes
            // in as a number, while page and limit go in as strings: bid -1, page 2, limit 20 and
            // sort "" give {page="2", limit="20"}.
            if (bid>=0){
                params.put("category_id", bid);
            }
            params.put("page", String.valueOf(page));
            params.put("limit", String.valueOf(limit));
            if (!TextUtils.isEmpty(keyword)){
                params.put("keyword", keyword);
            }
            if (!TextUtils.isEmpty(sort)){
                params.put("sort", sort);
            }

            lg.d("Network  = " +JSON.toJSONString(params));
            Observable<BaseResp> obj = NetReqUtil.getLinkHead().doSList(params);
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
                // If doSList yields no Observable, the caller gets onError with an empty message.
                listener.onError("");
            }
        } else {
            listener.onError(errorMsg);
        }
    }
}
