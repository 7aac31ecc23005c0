/*
 * Sends a set of server requests (a category fetch, paged lists, food and medicinal recommendation
 * lists, and several detail records) and hands each result string back through an IHttpListener.
 * Every public method follows the same path: ask NetReqUtil.hasNet() for a message, and only when
 * it is empty build a parameter map, log it as JSON, get an Observable<BaseResp> from the matching
 * method on NetReqUtil.getLinkHead(), and pass it to NetReqUtil.getLinkEnd with a listener that
 * forwards onSuccess and onError to the caller's listener. A non-empty hasNet() message or a null
 * Observable ends the call at once with onError, so no request is attempted. No request state is
 * kept between calls, and getInstance creates one shared instance on first use.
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

/**
 * Callers reach these methods through getInstance(), but the implicit public constructor also
 * allows other instances, which behave the same because no per-request state is stored.
 */
public class FirstHttp {
    /**
     * Set by the first getInstance() call and returned by every later call; nothing resets it.
     */
    private static FirstHttp mInstance;
    private final String TAG = getClass().getSimpleName();

    /**
     * Constructs the instance only while mInstance is still null, so the first call creates it and
     * later calls return that same object.
     */
    public static FirstHttp getInstance() {
        if (mInstance == null) {
            mInstance = new FirstHttp();
        }
        return mInstance;
    }

    /**
     * 获取分类
     */
    public void doYSInfo(final Context mtxt, final IHttpListener listener) {
        //有网络之后在执行
        String mockData = NetReqUtil.hasNet();
        // An empty or null string from hasNet() is the only case that goes on to build a request;
        // any other text is passed unchanged to listener.onError in the else branch.
        if (TextUtils.isEmpty(mockData)) {
            //开始调用接口
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().doHYS();
            //接口返回空，说明有问题
            if (observable != null) {
                //进行接口处理
                NetReqUtil.getLinkEnd(
                        mtxt,
                        observable,
                        new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                // The wrapper only forwards, so the caller's listener receives
                                // exactly the string getLinkEnd reports, on whatever thread
                                // getLinkEnd calls it.
                                listener.onSuccess(msg);
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        }
                );
            } else {
                // No request was built, so the caller gets an empty message here, unlike the
                // hasNet() branch, whose message is non-empty by the check above.
                listener.onError("");
            }
        } else {
            // Called synchronously before any Observable exists, so in this case the caller's
            // onError runs on the calling thread before the method returns.
            listener.onError(mockData);
        }
    }

    /**
     * 获取列表
     */
    public void doList(final Context mtxt, int bid, int page, int limit,final IHttpListener listener) {
        // Delegates with an empty keyword, which the overload below treats as absent, so no
        // keyword entry is sent.
        doList(mtxt,bid,page,limit,"",listener);
    }
    public void doList(final Context mtxt, int bid, int page, int limit,String keyword,final IHttpListener listener) {
        //有网络之后在执行
        String mockData = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(mockData)) {
            //开始调用接口
            Map<String, Object> map = new HashMap<>();
            // The bid argument travels under the key cid. Example: doList(ctx, 3, 1, 20, l) sends
            // cid=3, page=1, limit=20 and no keyword.
            map.put("cid", bid);
            map.put("page", page);
            map.put("limit", limit);
            // TextUtils.isEmpty is true for both null and "", so either value leaves the keyword
            // out of the request instead of sending an empty filter.
            if (!TextUtils.isEmpty(keyword)) {
                map.put("keyword", keyword);
            }
            // Logs the full parameter map as JSON before the Observable is created, giving one
            // debug line for each attempt that passed the hasNet() check.
            lg.d("Network  = " + JSON.toJSONString(map));
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().doHList(map);
            //接口返回空，说明有问题
            if (observable != null) {
                //进行接口处理
                NetReqUtil.getLinkEnd(
                        mtxt,
                        observable,
                        new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                listener.onSuccess(msg);
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        }
                );
            } else {
                // Same empty-message error as the other methods when getLinkHead() yields no
                // Observable.
                listener.onError("");
            }
        } else {
            listener.onError(mockData);
        }
    }

    /**
     * 获取养生方推荐食疗
     */
    public void doMedicalList(final Context mtxt,
                              int constitution_id, String symptoms, int page, int limit,
                              final IHttpListener listener) {
        // Same delegation as doList: the overload drops the empty keyword, while symptoms is
        // passed through and is still sent if non-empty.
        doMedicalList(mtxt,constitution_id,symptoms,page,limit,"",listener);
    }public void doMedicalList(final Context mtxt,
                              int constitution_id, String symptoms, int page, int limit,String keyword,
                              final IHttpListener listener) {
        //有网络之后在执行
        String mockData = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(mockData)) {
            //开始调用接口
            Map<String, Object> map = new HashMap<>();
            // constitution_id is always sent, even when it is 0; only the String parameters are
            // optional.
            map.put("constitution_id", constitution_id);
            if (!TextUtils.isEmpty(symptoms)) {
                map.put("symptoms", symptoms);
            }
            map.put("source", "2");//1食物，2药材
            map.put("page", page);
            map.put("limit", limit);
            if (!TextUtils.isEmpty(keyword)) {
                // Only this overload can add a keyword to the doHFoodMedical request; doFoodList
                // never sends one.
                map.put("keyword", keyword);
            }
            lg.d("Network  = " + JSON.toJSONString(map));
            // Shares the doHFoodMedical endpoint with doFoodList; the two differ only in the
            // source value and in which optional keys they add (keyword here, type there).
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().doHFoodMedical(map);
            //接口返回空，说明有问题
            if (observable != null) {
                //进行接口处理
                NetReqUtil.getLinkEnd(
                        mtxt,
                        observable,
                        new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                listener.onSuccess(msg);
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        }
                );
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(mockData);
        }
    }

    /**
     * 获取养生方推荐食物
     */
    public void doFoodList(final Context mtxt,
                           int constitution_id, String symptoms, int page, int limit, int type,
                           final IHttpListener listener) {
        //有网络之后在执行
        String mockData = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(mockData)) {
            //开始调用接口
            Map<String, Object> map = new HashMap<>();
            // There is no keyword overload here; the map always holds constitution_id, source,
            // page, limit and type, plus symptoms when it is non-empty. Example: (5, null, 2, 10,
            // 1) sends constitution_id=5, source="1", page=2, limit=10, type=1.
            map.put("constitution_id", constitution_id);
            if (!TextUtils.isEmpty(symptoms)) {
                map.put("symptoms", symptoms);
            }
            map.put("source", "1");//1食物，2药材
            map.put("page", page);
            map.put("limit", limit);
            // type is an int here and is sent unconditionally, whereas doSymptomDetail takes its
            // type as an optional String.
            map.put("type", type);
            lg.d("Network  = " + JSON.toJSONString(map));
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().doHFoodMedical(map);
            //接口返回空，说明有问题
            if (observable != null) {
                //进行接口处理
                NetReqUtil.getLinkEnd(
                        mtxt,
                        observable,
                        new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                listener.onSuccess(msg);
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        }
                );
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(mockData);
        }
    }

    /**
     * 获取食疗菜肴详情
     */
    public void getFoodDetail(final Context mtxt,
                              int food_id, final IHttpListener listener) {
        //有网络之后在执行
        String mockData = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(mockData)) {
            //开始调用接口
            Map<String, Object> map = new HashMap<>();
            // food_id is sent under the plain key id, the same key getMedicateDetail uses for its
            // own id parameter.
            map.put("id", food_id);
            lg.d("Network  = " + JSON.toJSONString(map));
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().getHFoodDetail(map);
            //接口返回空，说明有问题
            if (observable != null) {
                //进行接口处理
                NetReqUtil.getLinkEnd(
                        mtxt,
                        observable,
                        new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                listener.onSuccess(msg);
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        }
                );
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(mockData);
        }
    }

    /**
     * 获取不适症状详情页
     */
    public void doSymptomDetail(final Context mtxt,
                                int category_id, String type, String keyword,
                                final IHttpListener listener) {
        //有网络之后在执行
        String mockData = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(mockData)) {
            //开始调用接口
            Map<String, Object> map = new HashMap<>();
            // category_id is required; type and keyword are added only when non-empty, so a call
            // with both null sends just category_id.
            map.put("category_id", category_id);
            if (!TextUtils.isEmpty(type)) {
                map.put("type", type);
            }
            if (!TextUtils.isEmpty(keyword)) {
                map.put("keyword", keyword);
            }
            lg.d("Network  = " + JSON.toJSONString(map));
            // This request goes through getSymptomHome, not getSymptomDetail; the single-record
            // lookup is the separate getSymptomDetail method below.
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().getSymptomHome(map);
            //接口返回空，说明有问题
            if (observable != null) {
                //进行接口处理
                NetReqUtil.getLinkEnd(
                        mtxt,
                        observable,
                        new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                listener.onSuccess(msg);
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        }
                );
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(mockData);
        }
    }

    /**
     * 查看不适症状详情
     */
    public void getSymptomDetail(final Context mtxt,
                                 int symptom_id, final IHttpListener listener) {
        //有网络之后在执行
        String mockData = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(mockData)) {
            //开始调用接口
            Map<String, Object> map = new HashMap<>();
            // The only parameter, sent under its own name symptom_id rather than id.
            map.put("symptom_id", symptom_id);
            lg.d("Network  = " + JSON.toJSONString(map));
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().getSymptomDetail(map);
            //接口返回空，说明有问题
            if (observable != null) {
                //进行接口处理
                NetReqUtil.getLinkEnd(
                        mtxt,
                        observable,
                        new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                listener.onSuccess(msg);
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        }
                );
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(mockData);
        }
    }

    /**
     * 药膳详情
     */
    public void getMedicateDetail(final Context mtxt,
                                  int id, final IHttpListener listener) {
        //有网络之后在执行
        String mockData = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(mockData)) {
            //开始调用接口
            Map<String, Object> map = new HashMap<>();
            // Single-key request; the id is sent as given, with no range check on this side.
            map.put("id", id);
            lg.d("Network  = " + JSON.toJSONString(map));
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().getMedicateDetail(map);
            //接口返回空，说明有问题
            if (observable != null) {
                //进行接口处理
                NetReqUtil.getLinkEnd(
                        mtxt,
                        observable,
                        new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                listener.onSuccess(msg);
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        }
                );
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(mockData);
        }
    }

    /**
     * 四季衣物详情页
     */
    public void getClothesDetail(final Context mtxt, int clothes_id, final IHttpListener listener) {
        //有网络之后在执行
        String mockData = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(mockData)) {
            //开始调用接口
            Map<String, Object> map = new HashMap<>();
            // clothes_id keeps its own key name, unlike the detail requests that use id.
            map.put("clothes_id", clothes_id);
            lg.d("Network  = " + JSON.toJSONString(map));
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().getClothesDetail(map);
            //接口返回空，说明有问题
            if (observable != null) {
                //进行接口处理
                NetReqUtil.getLinkEnd(
                        mtxt,
                        observable,
                        new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                listener.onSuccess(msg);
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onError(msg);
                            }
                        }
                );
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(mockData);
        }
    }
}
