/*
 * Wraps the account-page server calls: card list, the steal list and a steal action, invite and
 * footprint pages, profile and password changes, and the account home data. Each method calls
 * NetReqUtil.hasNet, builds its parameters only when that returns empty text, takes an Observable
 * from NetReqUtil.getLinkHead and passes it to getLinkEnd for BaseResp replies or getLinkSimpleEnd
 * for BaseSimpleResp replies. The inner listeners add no step of their own and only forward to the
 * caller's listener. A non-empty network message or a null Observable ends the call with onError
 * before any request. Callers share one instance from getInstance.
 */
package com.telmenix.bigfish.meshwork.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmenix.bigfish.meshwork.base.NetReqUtil;
import com.telmenix.bigfish.meshwork.bean.base.BaseResp;
import com.telmenix.bigfish.meshwork.bean.base.BaseSimpleResp;
import com.telmenix.bigfish.meshwork.bean.entity.TaskLogReq;
import com.telmenix.bigfish.meshwork.bean.entity.item.VSetMemberReq;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.widget.base.RequestBodyUtil;
import com.telmenix.bigfish.widget.base.lg;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的相关
 */
public class MineHttp extends BaseHttp {

    /**
     * Created on the first getInstance call and reused by every later one.
     */
    private static MineHttp mInstance;
    private final String TAG = this.getClass().getSimpleName();
    public static MineHttp getInstance() {
        if (mInstance == null) {
            mInstance = new MineHttp();
        }
        return mInstance;
    }

    /**
     * Sends the bean's page and limit as a plain map, not as a body built by RequestBodyUtil, and
     * forwards the reply untouched.
     */
    public void doCardList(final Context mtxt, TaskLogReq bean, final IHttpListener listener) {
        String net = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(net)) {
            Map params = new HashMap<>();
            params.put("page", bean.getPage());
            params.put("limit", bean.getLimit());
            // The map is turned into JSON for lg.d before the request, so the entries shown are
            // exactly those sent.
            lg.d("Network  = " + JSON.toJSONString(params));

            Observable<BaseResp> link = NetReqUtil.getLinkHead().getMCardList(params);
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
                // With a null Observable no request is made and the caller gets onError with an
                // empty message.
                listener.onError("");
            }
        } else {
            listener.onError(net);
        }
    }

    /**
     * Takes no parameters; the reply passes straight through to the caller's listener.
     */
    public void getStealList(final Context mtxt, final IHttpListener listener) {
        String net = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(net)) {
            Observable<BaseResp> link = NetReqUtil.getLinkHead().getStealList();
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
     * Unlike the paged list calls, this one wraps the single id into a request body and expects a
     * simple response.
     */
    public void doSteal(final Context mtxt, String id, final IHttpListener listener) {
        String net = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(net)) {
            Map params = new HashMap<>();
            params.put("id", id);
            lg.d("Network  = " + JSON.toJSONString(params));

            Observable<BaseSimpleResp> link = NetReqUtil.getLinkHead().doSteal(RequestBodyUtil.generateRequestBody(params));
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
     * Page and limit go into the map as Integer values rather than strings, so for page 2 and
     * limit 20 the JSON carries two numeric entries, 2 and 20.
     */
    public void doSInvite(final Context mtxt, int page, int limit, final IHttpListener listener) {
        String net = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(net)) {
            Map params = new HashMap<>();
            params.put("page", page);
            params.put("limit", limit);
            lg.d("Network  = " + JSON.toJSONString(params));

            Observable<BaseResp> link = NetReqUtil.getLinkHead().doSInvite(params);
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
     * Built the same way as the invite page call, with page and limit as numbers, but sent to
     * doFootprintList.
     */
    public void doFootprint(final Context mtxt, int page, int limit, final IHttpListener listener) {
        String net = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(net)) {
            Map params = new HashMap<>();
            params.put("page", page);
            params.put("limit", limit);
            lg.d("Network  = " + JSON.toJSONString(params));

            Observable<BaseResp> link = NetReqUtil.getLinkHead().doFootprintList(params);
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
     * Adds nickname and avatar only when the bean has non-empty values, so changing just one field
     * sends just that key; with both empty the map goes out with no entries.
     */
    public void doSet(final Context mtxt, VSetMemberReq bean, final IHttpListener listener) {
        String net = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(net)) {
            Map params = new HashMap<>();
            if (!TextUtils.isEmpty(bean.getName())) {
                params.put("nickname", bean.getName());
            }
            if (!TextUtils.isEmpty(bean.getUpic())) {
                params.put("avatar", bean.getUpic());
            }
            lg.d("Network  = " + JSON.toJSONString(params));
            // The map itself, not a request body, is handed to setVMember.
            Observable<BaseSimpleResp> link = NetReqUtil.getLinkHead().setVMember(params);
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
     * Both passwords are sent as given; this method does not compare them before sending.
     */
    public void setPassword(final Context mtxt, String passwordOne, String passwordTwo, final IHttpListener listener) {
        String net = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(net)) {
            Map params = new HashMap<>();
            params.put("password", passwordOne);
            params.put("repassword", passwordTwo);
            // the passwords are kept out of the log
            Map logParams = new HashMap<>(params);
            logParams.remove("password");
            logParams.remove("repassword");
            lg.d("Network  = " + JSON.toJSONString(logParams));
            Observable<BaseSimpleResp> link = NetReqUtil.getLinkHead().setVPassword(params);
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
     * Fetches the account home data with no parameters and forwards the reply unchanged.
     */
    public void doHome(final Context mtxt, final IHttpListener listener) {
        String net = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(net)) {
            Observable<BaseResp> link = NetReqUtil.getLinkHead().doMineHome();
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

}
