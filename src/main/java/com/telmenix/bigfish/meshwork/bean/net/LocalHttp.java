/*
 * Issues three lookups: a filtered, paged home listing and two detail requests that each send a
 * single id. Each request-making method checks NetReqUtil.hasNet, fills a parameter map, gets an
 * Observable from getLinkHead and relays the result of getLinkEnd to the caller's IHttpListener.
 * No network yields onError with the hasNet text, and a null Observable yields onError with an
 * empty string. The only shared state is the lazily created singleton.
 */
package com.telmenix.bigfish.meshwork.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmenix.bigfish.meshwork.base.NetReqUtil;
import com.telmenix.bigfish.meshwork.bean.base.BaseResp;
import com.telmenix.bigfish.meshwork.bean.entity.LocalHomeReq;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.widget.base.lg;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 医疗项目请求
 */
public class LocalHttp extends BaseHttp {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static LocalHttp mInstance;

    /**
     * Returns the cached instance once the field has been set.
     */
    public static LocalHttp getInstance() {
        if (mInstance == null) {
            mInstance = new LocalHttp();
        }
        return mInstance;
    }



    /**
     * 本地首页信息
     * @param mtxt
     * @param fl
     * @param listener
     */
    public void getLocalHomeInfo(final Context mtxt, LocalHomeReq fl, final IHttpListener listener) {
        // fl must not be null, because its getters are read unconditionally once the network check
        // passes.
        String error = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(error)) {

            Map<String, Object> params = new HashMap<>();
            // Location and region fields are optional; e.g. lat "" and lgt "120.1" sends only lgt,
            // and null counts as empty too.
            if (!TextUtils.isEmpty(fl.getLat())) {
                params.put("lat", fl.getLat());
            }
            if (!TextUtils.isEmpty(fl.getLgt())) {
                params.put("lgt", fl.getLgt());
            }

            if (!TextUtils.isEmpty(fl.getProvince_id())) {
                params.put("province_id",fl.getProvince_id());
            }
            if (!TextUtils.isEmpty(fl.getCity_id())) {
                params.put("city_id",fl.getCity_id());
            }
            if (!TextUtils.isEmpty(fl.getCity_name())) {
                params.put("city_name", fl.getCity_name());
            }
            // page, limit and category_id are put unconditionally, whatever value the getters
            // return.
            params.put("page", fl.getPage());
            params.put("limit", fl.getLimit());
            params.put("category_id", fl.getCategory_id());
            // The keyword is added only when it is non-null and non-empty.
            if (!TextUtils.isEmpty(fl.getKeyword())) {
                params.put("keyword", fl.getKeyword());
            }

            lg.d("Network  = " + JSON.toJSONString(params));
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().getLocalHomeInfo(params);
            if (observable != null) {
                NetReqUtil.getLinkEnd(mtxt, observable, new IHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            } else {
                // Empty message, unlike the no-network branch.
                listener.onError("");
            }
        } else {
            listener.onError(error);
        }
    }

    /**
     * 本地诊所详情
     * @param mtxt
     * @param shop_id
     * @param listener
     */
    public void getLocalShopDetail(final Context mtxt, String shop_id,final IHttpListener listener) {
        // The id is put with no emptiness check, so a null or empty shop_id is still sent.
        String error = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(error)) {

            Map<String, Object> params = new HashMap<>();
            params.put("id", shop_id);

            lg.d("Network  = " + JSON.toJSONString(params));
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().getLocalShopDetail(params);
            if (observable != null) {
                NetReqUtil.getLinkEnd(mtxt, observable, new IHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(error);
        }
    }

    /**
     * 本地药房详情
     * @param mtxt
     * @param dr_id
     * @param listener
     */
    public void getLocalDrugDetail(final Context mtxt, String dr_id,final IHttpListener listener) {
        // Same shape as getLocalShopDetail, also using the key id; only the service method
        // differs.
        String error = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(error)) {

            Map<String, Object> params = new HashMap<>();
            params.put("id", dr_id);

            lg.d("Network  = " + JSON.toJSONString(params));
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().getLocalDrugDetail(params);
            if (observable != null) {
                NetReqUtil.getLinkEnd(mtxt, observable, new IHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            } else {
                // Listeners get an empty message here, as in the other methods.
                listener.onError("");
            }
        } else {
            listener.onError(error);
        }
    }

}
