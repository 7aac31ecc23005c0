/*
 * Requests the domain setup from a fixed endpoint and reports the outcome both to BaseConstants
 * and to the caller. doDomain sends os, platform, app version, device brand and an empty t_vid as
 * a request body. It uses NetReqUtil.getLinkFixHead rather than getLinkHead and finishes through
 * the getLinkEnd overload that takes an extra false argument. On success,
 * BaseConstants.getDomainSuccess receives the reply text before the caller does. On every failure
 * path, whether no network, no Observable or an error reply, BaseConstants.getDomainFail runs
 * first and onError follows.
 */
package com.telmenix.bigfish.meshwork.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.base.NetReqUtil;
import com.telmenix.bigfish.meshwork.bean.base.BaseResp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.MobileInfoUtil;
import com.telmenix.bigfish.widget.base.RequestBodyUtil;
import com.telmenix.bigfish.widget.base.VersionUtil;
import com.telmenix.bigfish.widget.base.lg;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class DomainHttp extends BaseHttp {
    private final String TAG = getClass().getSimpleName();

    private static DomainHttp mInstance;

    public static DomainHttp getInstance() {
        if (mInstance == null)
            mInstance = new DomainHttp();
        return mInstance;
    }

    public void doDomain(final Context mtxt, final IHttpListener listener) {
        String msg = NetReqUtil.hasNet();
        // Logs the hasNet result even when it is empty, so the log shows whether the network check
        // passed.
        lg.d("Network doDomain  msg= " + msg);
        if (TextUtils.isEmpty(msg)) {
            Map<String, Object> query = new HashMap<>();
            query.put("os", "Android");
            query.put("platform", "fish");
            // version and device are read at call time from the application instance and the
            // device info, so each request reflects the current install.
            query.put("version", VersionUtil.getVersion(BaseApps.getInstance()));
            query.put("device", MobileInfoUtil.getDeviceBrand());
            query.put("t_vid", "");
            lg.d("Network  = " + JSON.toJSONString(query));
            Observable<BaseResp> observable = NetReqUtil.getLinkFixHead().
                    getIndexDomain(RequestBodyUtil.generateRequestBody(query));
            if (observable != null) {
                NetReqUtil.getLinkEnd(mtxt, observable, false, new IHttpListener() {
                    @Override
                    public void onSuccess(String info) {
                        //去成功接口
                        BaseConstants.getDomainSuccess(info);
                        listener.onSuccess(info);
                    }

                    @Override
                    public void onError(String msg) {
                        //去失败接口
                        BaseConstants.getDomainFail();
                        listener.onError(msg);
                    }
                });
            } else {
                // Failure is reported to BaseConstants here too, so a missing Observable counts as
                // a failed domain fetch.
                BaseConstants.getDomainFail();
                listener.onError("");
            }
        } else {
            // The no-network path also calls getDomainFail before passing hasNet's message on.
            BaseConstants.getDomainFail();
            listener.onError(msg);
        }
    }

}
