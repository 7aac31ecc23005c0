/*
 * Wraps the login-related server calls: signing in, resetting a password, loading the user's own
 * info, fetching domain data, sending a code to a phone number and logging out. Each public method
 * follows the same path: it calls NetReqUtil.hasNet, builds parameters only when that returns
 * empty text, gets an Observable from a link head, and hands it to getLinkEnd or getLinkSimpleEnd
 * with an inner listener that may update BaseConstants before forwarding to the caller's listener.
 * A non-empty network message or a null Observable goes straight to the caller's onError. Callers
 * share the single instance from getInstance.
 */
package com.telmenix.bigfish.meshwork.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.base.NetReqUtil;
import com.telmenix.bigfish.meshwork.bean.base.BaseResp;
import com.telmenix.bigfish.meshwork.bean.base.BaseSimpleResp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.login.entity.LoginReq;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.MobileInfoUtil;
import com.telmenix.bigfish.widget.base.RequestBodyUtil;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.VersionUtil;
import com.telmenix.bigfish.widget.base.lg;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录相关
 */
public class LoginHttp extends BaseHttp {

    /**
     * Created lazily by getInstance on first use and then returned to every later caller.
     */
    private static LoginHttp mInstance;
    private final String TAG = this.getClass().getSimpleName();
    public static LoginHttp getInstance() {
        if (mInstance == null) {
            mInstance = new LoginHttp();
        }
        return mInstance;
    }

    /**
     * Builds the sign-in parameters from the bean's login_type, sends them, and on success passes
     * the server text to BaseConstants.getLoginSuccess before the caller sees it. A type outside 0
     * to 5 adds no credential fields but still gets the shared device fields and a login_type
     * copied from the bean.
     */
    public void doLogin(final Context mtxt, LoginReq bean, final IHttpListener listener) {
        // A non-empty result is the reason the request cannot go out, and it is handed unchanged
        // to onError in the final else.
        String net = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(net)) {
            Map params = new HashMap<>();
            // The branch chosen decides which credential fields go into the map; type 4 adds none,
            // so its request carries only the shared fields added below.
            if ("4".equals(bean.getLogin_type())) {
                // login type 4 sends no credentials
            } else if ("0".equals(bean.getLogin_type())) {
                params.put("mobile", bean.getTel());
                params.put("password", bean.getPassword());
                // This value does not survive: the later login_type step puts "2" for type 0, and
                // that put replaces this entry in the map.
                params.put("login_type", "1");
            } else if ("1".equals(bean.getLogin_type())) {
                params.put("mobile", bean.getTel());
                params.put("code", bean.getCode());
            } else if ("5".equals(bean.getLogin_type())) {
                params.put("mobile", bean.getTel());
                params.put("code", bean.getCode());
                params.put("password", bean.getPassword());
            } else if ("2".equals(bean.getLogin_type())) {
                params.put("wx_code", bean.getWx_code());
            } else if ("3".equals(bean.getLogin_type())) {
                params.put("mobile", bean.getTel());
                params.put("code", bean.getCode());
                params.put("openid", bean.getOpenid());
                params.put("unionid", bean.getUnionid());
            }
            // invite_code is added only when the bean holds a non-empty sv_code, so otherwise the
            // key is left out entirely.
            if (!TextUtils.isEmpty(bean.getSv_code())) {
                params.put("invite_code", bean.getSv_code());
            }
            params.put("app_uuid", bean.getApp_uuid());
            params.put("device", bean.getDevice());
            params.put("os", bean.getOs());
            params.put("mode", bean.getMode());
            // Sets the value the server receives: type 5 becomes "1", type 0 becomes "2", and any
            // other type is sent unchanged; for example a bean with type "5" sends mobile, code,
            // password and login_type "1".
            if ("5".equals(bean.getLogin_type())) {
                params.put("login_type", "1");
            } else if ("0".equals(bean.getLogin_type())) {
                params.put("login_type", "2");
            } else {
                params.put("login_type", bean.getLogin_type());
            }
            // JPUSH_ID is read through SPUtils with the app instance as context, so it is looked
            // up fresh on every login call.
            params.put("jpush_id", SPUtils.get(BaseApps.getInstance(), "JPUSH_ID"));
            // the password is kept out of the log
            Map logParams = new HashMap<>(params);
            logParams.remove("password");
            lg.d("Network  = " + JSON.toJSONString(logParams));

            //请求参数
            Observable<BaseResp> link = NetReqUtil.getLinkHead().getLogin(RequestBodyUtil.generateRequestBody(params));
            // A null Observable means no request can be made, so the caller gets onError with an
            // empty message and the inner listener is never created.
            if (link != null) {
                NetReqUtil.getLinkEnd(mtxt, link, new IHttpListener() {
                    @Override
                    public void onSuccess(String msg) {
                        BaseConstants.getLoginSuccess(msg);
                        listener.onSuccess(msg);
                    }

                    @Override
                    public void onError(String err) {
                        listener.onError(err);
                    }
                });
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(net);
        }
    }


    /**
     * Sends the phone number, the new password twice and the code, and forwards the simple
     * response unchanged; BaseConstants is not touched on any path.
     */
    public void doBackPsw(final Context mtxt, LoginReq bean, final IHttpListener listener) {
        String net = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(net)) {
            Map params = new HashMap<>();
            params.put("mobile", bean.getTel());
            params.put("password", bean.getPassword());
            params.put("repassword", bean.getPasswordAgain());
            params.put("code", bean.getCode());

            // the passwords are kept out of the log
            Map logParams = new HashMap<>(params);
            logParams.remove("password");
            logParams.remove("repassword");
            lg.d("Network  = " + JSON.toJSONString(logParams));

            //请求参数
            Observable<BaseSimpleResp> link = NetReqUtil.getLinkHead().getBackPassword(RequestBodyUtil.generateRequestBody(params));
            if (link != null) {
                NetReqUtil.getLinkSimpleEnd(mtxt, link, new IHttpListener() {
                    @Override
                    public void onSuccess(String msg) {
                        listener.onSuccess(msg);
                    }

                    @Override
                    public void onError(String err) {
                        listener.onError(err);
                    }
                });
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(net);
        }
    }

    /**
     * Requests the user's info with no parameters and feeds a successful reply through
     * BaseConstants.getLoginSuccess, the same step a login takes, before forwarding it.
     */
    public void doMyInfo(final Context mtxt, final IHttpListener listener) {
        String net = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(net)) {
            Observable<BaseResp> link = NetReqUtil.getLinkHead().getMyInfo();
            if (link != null) {
                NetReqUtil.getLinkEnd(mtxt, link, new IHttpListener() {
                    @Override
                    public void onSuccess(String msg) {
                        BaseConstants.getLoginSuccess(msg);
                        listener.onSuccess(msg);
                    }

                    @Override
                    public void onError(String err) {
                        listener.onError(err);
                    }
                });
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(net);
        }
    }

    /**
     * Asks the update link head, not the usual one, for domain data, sending the OS, app version,
     * platform and device brand. Every failure path, including no network and a null Observable,
     * calls BaseConstants.getDomainFail before onError, while a successful reply goes through
     * getDomainSuccess first.
     */
    public void doUpdate(final Context mtxt, final IHttpListener listener) {
        String net = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(net)) {
            Map<String, String> params = new HashMap<>();
            params.put("os", "Android");
            params.put("version", VersionUtil.getVersion(BaseApps.getInstance()));
            params.put("platform", "fish");
            params.put("device", MobileInfoUtil.getDeviceBrand());
            params.put("t_vid", "");

            //请求参数
            Observable<BaseResp> link = NetReqUtil.getLinkUpdateHead().getDomain(RequestBodyUtil.generateRequestBody(params));
            if (link != null) {
                NetReqUtil.getLinkEnd(mtxt, link, new IHttpListener() {
                    @Override
                    public void onSuccess(String msg) {
                        BaseConstants.getDomainSuccess(msg);
                        listener.onSuccess(msg);
                    }

                    @Override
                    public void onError(String err) {
                        BaseConstants.getDomainFail();
                        listener.onError(err);
                    }
                });
            } else {
                BaseConstants.getDomainFail();
                listener.onError("");
            }
        } else {
            BaseConstants.getDomainFail();
            listener.onError(net);
        }
    }

    /**
     * Passes the phone number directly to getSendMsg rather than inside a request body, and
     * forwards the reply without touching BaseConstants.
     */
    public void doSendMsg(final Context mtxt, String tel, final IHttpListener listener) {
        String net = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(net)) {
            lg.d("Network  = " + tel);

            //请求参数
            Observable<BaseResp> link = NetReqUtil.getLinkHead().getSendMsg(tel);
            if (link != null) {
                NetReqUtil.getLinkEnd(mtxt, link, new IHttpListener() {
                    @Override
                    public void onSuccess(String msg) {
                        listener.onSuccess(msg);
                    }

                    @Override
                    public void onError(String err) {
                        listener.onError(err);
                    }
                });
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(net);
        }
    }

    /**
     * Clears saved state through BaseConstants.logoutClearSp only after the server accepts the
     * logout; a server error just forwards its message. The no-network and null-Observable paths
     * call getDomainFail before onError.
     */
    public void doLogout(final Context mtxt, final IHttpListener listener) {
        String net = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(net)) {
            //请求参数
            Observable<BaseSimpleResp> link = NetReqUtil.getLinkHead().getLogout();
            if (link != null) {
                NetReqUtil.getLinkSimpleEnd(mtxt, link, new IHttpListener() {
                    @Override
                    public void onSuccess(String msg) {
                        BaseConstants.logoutClearSp();
                        listener.onSuccess(msg);
                    }

                    @Override
                    public void onError(String err) {
                        listener.onError(err);
                    }
                });
            } else {
                BaseConstants.getDomainFail();
                listener.onError("");
            }
        } else {
            BaseConstants.getDomainFail();
            listener.onError(net);
        }
    }

}
