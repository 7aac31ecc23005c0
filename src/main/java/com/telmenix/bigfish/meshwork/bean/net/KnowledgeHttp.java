/*
 * Wraps each knowledge-base endpoint in a callback-style call that reports through an
 * IHttpListener. Each request-making method first calls NetReqUtil.hasNet, then builds a parameter
 * map and gets an Observable from the service object returned by NetReqUtil.getLinkHead. It hands
 * that Observable to NetReqUtil.getLinkEnd, or to getLinkSimpleEnd for the user-data update. Every
 * such method has the same three outcomes: a non-empty hasNet string goes straight to onError, a
 * null Observable gives onError with an empty string, and otherwise the wrapper's result is
 * relayed unchanged. The only shared state is the lazily created singleton, and the keyword-less
 * overloads delegate with an empty keyword.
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

/**
 * Holds no per-request state, so one instance obtained through getInstance serves every caller.
 */
public class KnowledgeHttp extends BaseHttp {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Created on the first getInstance call and reused from then on.
     */
    private static KnowledgeHttp mInstance;

    /**
     * Builds the instance only when the field is still null and returns the cached one on every
     * later call.
     */
    public static KnowledgeHttp getInstance() {
        if (mInstance == null) {
            mInstance = new KnowledgeHttp();
        }
        return mInstance;
    }


    /**
     * 知识库首页信息
     */
    public void getKnowledgeHome(final Context mtxt, final IHttpListener listener) {
        // An empty result means the request may proceed; any non-empty text is taken as the error
        // message and given to the caller's listener without sending anything.
        String error = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(error)){
            // The home-page call takes no parameters.
            Observable<BaseResp> observable =  NetReqUtil.getLinkHead().getKnowledgeHome();
            // A null Observable means no request can be made; the caller then gets onError with an
            // empty string, so listeners must cope with an empty message.
            if (observable!=null){
                // getLinkEnd reports the outcome through this anonymous listener, which passes
                // both the success text and the error text to the caller's listener unchanged.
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
            }else{
                // Empty message, unlike the no-network branch, which passes on the text from
                // hasNet.
                listener.onError("");
            }
        }else{
            // The no-network error text from hasNet reaches the caller as-is.
            listener.onError(error);
        }
    }

    /**
     * Sends pageNo and pageSize unchecked, so the numbering convention and any size cap are
     * whatever the server expects; e.g. pageNo 2, pageSize 10 gives {"page":2,"limit":10}.
     */
    public void getReportList(final Context mtxt, int pageNo,int pageSize,final IHttpListener listener) {
        String error = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(error)){
            Map<String,Object> params = new HashMap<>();
            params.put("page",pageNo);
            params.put("limit",pageSize);

            // Logs the parameters as JSON before the call; key order follows HashMap iteration and
            // is not fixed.
            lg.d("Network  = " + JSON.toJSONString(params));
            // The map itself is passed to doFileReportList, whereas setUserInfo wraps its map in a
            // request body.
            Observable<BaseResp> observable =  NetReqUtil.getLinkHead().doFileReportList(params);
            if (observable!=null){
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
            }else{
                listener.onError("");
            }
        }else{
            listener.onError(error);
        }
    }


    /**
     * Sends only the fields of fUserReq that are non-empty, so fUserReq must not be null because
     * each getter is called on it; an empty or null field is left out rather than sent blank.
     */
    public void setUserInfo(final Context mtxt, FUserReq fUserReq,final IHttpListener listener) {
        String error = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(error)){
            Map<String,Object> params = new HashMap<>();
            // TextUtils.isEmpty is true for both null and "", so e.g. height "170", weight "" and
            // the rest null yields {"height":"170"}.
            if (!TextUtils.isEmpty(fUserReq.getHeight())){
                params.put("height",fUserReq.getHeight());
            }
            if (!TextUtils.isEmpty(fUserReq.getWeight())){
                params.put("weight",fUserReq.getWeight());
            }
            if (!TextUtils.isEmpty(fUserReq.getBlood_pressure_h())){
                params.put("blood_pressure_h",fUserReq.getBlood_pressure_h());
            }
            if (!TextUtils.isEmpty(fUserReq.getBlood_pressure_l())){
                params.put("blood_pressure_l",fUserReq.getBlood_pressure_l());
            }
            if (!TextUtils.isEmpty(fUserReq.getBlood_sugar())){
                params.put("blood_sugar",fUserReq.getBlood_sugar());
            }
            if (!TextUtils.isEmpty(fUserReq.getAge())){
                params.put("age",fUserReq.getAge());
            }
            if (!TextUtils.isEmpty(fUserReq.getSex())){
                params.put("sex",fUserReq.getSex());
            }

            // If every field is empty, the logged map is {} and an empty body is still posted.
            lg.d("Network  = " + JSON.toJSONString(params));
            // The map is turned into a request body by RequestBodyUtil.generateRequestBody, and
            // the response type is BaseSimpleResp rather than BaseResp.
            Observable<BaseSimpleResp> observable =  NetReqUtil.getLinkHead().setFileUserData(RequestBodyUtil.generateRequestBody(params));
            if (observable!=null){
                // BaseSimpleResp needs getLinkSimpleEnd instead of getLinkEnd, while the success
                // and error relay is the same as in the other methods.
                NetReqUtil.getLinkSimpleEnd(mtxt, observable, new IHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            }else{
                listener.onError("");
            }
        }else{
            listener.onError(error);
        }
    }

    /**
     * Passes an empty keyword, which the keyword check in the full overload drops, so the request
     * carries only page and limit.
     */
    public void getHerbsList(final Context mtxt, int pageNo,int pageSize,final IHttpListener listener) {
        getHerbsList(mtxt,pageNo,pageSize,"",listener);
    }

    /**
     * 药材列表
     * @param mtxt
     * @param pageNo
     * @param pageSize
     * @param keyword
     * @param listener
     */
    public void getHerbsList(final Context mtxt, int pageNo,int pageSize,String keyword,final IHttpListener listener) {
        // Same page and limit handling as getReportList, with an optional keyword filter.
        String error = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(error)){
            Map<String,Object> params = new HashMap<>();
            params.put("page",pageNo);
            params.put("limit",pageSize);
            // The keyword is added only when it is non-null and non-empty; e.g. page 1, limit 20,
            // keyword "mint" gives page, limit and keyword, while keyword "" gives only page and
            // limit.
            if (!TextUtils.isEmpty(keyword)){
                params.put("keyword",keyword);
            }

            lg.d("Network  = " + JSON.toJSONString(params));
            Observable<BaseResp> observable =  NetReqUtil.getLinkHead().getHerbsList(params);
            if (observable!=null){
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
            }else{
                listener.onError("");
            }
        }else{
            listener.onError(error);
        }
    }

    /**
     * The argument is named food_id but is sent under the key herbs_id, and it is always included,
     * even when 0.
     */
    public void getHerbsDetail(final Context mtxt, int food_id,final IHttpListener listener) {
        String error = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(error)){
            Map<String,Object> params = new HashMap<>();
            params.put("herbs_id",food_id);

            lg.d("Network  = " + JSON.toJSONString(params));
            Observable<BaseResp> observable =  NetReqUtil.getLinkHead().getHerbsDetail(params);
            if (observable!=null){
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
            }else{
                listener.onError("");
            }
        }else{
            listener.onError(error);
        }
    }


    /**
     * 穴位列表
     * @param mtxt
     * @param cat_id
     * @param listener
     */
    public void getAcupoint(final Context mtxt, int cat_id,final IHttpListener listener) {
        // Unlike the detail calls, the category filter here is optional.
        String error = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(error)){
            Map<String,Object> params = new HashMap<>();
            // A cat_id of 0 leaves the key out entirely, so the request goes with an empty map;
            // e.g. cat_id 5 gives {"cat_id":5} and cat_id 0 gives {}.
            if (cat_id!=0){
                params.put("cat_id",cat_id);
            }

            lg.d("Network  = " + JSON.toJSONString(params));
            Observable<BaseResp> observable =  NetReqUtil.getLinkHead().getAcupoint(params);
            if (observable!=null){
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
            }else{
                listener.onError("");
            }
        }else{
            listener.onError(error);
        }
    }

    /**
     * The id is always sent, with no zero check, unlike getAcupoint.
     */
    public void getAcupointDetail(final Context mtxt, int id,final IHttpListener listener) {
        String error = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(error)){
            Map<String,Object> params = new HashMap<>();
            // Sent under the plain key id.
            params.put("id",id);

            lg.d("Network  = " + JSON.toJSONString(params));
            Observable<BaseResp> observable =  NetReqUtil.getLinkHead().getAcupointDetail(params);
            if (observable!=null){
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
            }else{
                listener.onError("");
            }
        }else{
            listener.onError(error);
        }
    }


    /**
     * 系列列表
     * @param mtxt
     * @param listener
     */
    public void getSolarList(final Context mtxt, int id,final IHttpListener listener) {
        // Takes the same optional-id path as getAcupoint.
        String error = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(error)){
            Map<String,Object> params = new HashMap<>();
            // An id of 0 sends an empty map instead of {"id":0}.
            if (id!=0){
                params.put("id",id);
            }

            lg.d("Network  = " + JSON.toJSONString(params));
            Observable<BaseResp> observable =  NetReqUtil.getLinkHead().getSolarList(params);
            if (observable!=null){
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
            }else{
                listener.onError("");
            }
        }else{
            listener.onError(error);
        }
    }

    /**
     * 系列详情
     * @param mtxt
     * @param listener
     */
    public void getSolarDetail(final Context mtxt, int id,final IHttpListener listener) {
        // Although this is a detail call, it keeps the list call's zero check.
        String error = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(error)){
            Map<String,Object> params = new HashMap<>();
            // An id of 0 omits the key, so the detail request then carries no id at all.
            if (id!=0){
                params.put("id",id);
            }

            lg.d("Network  = " + JSON.toJSONString(params));
            Observable<BaseResp> observable =  NetReqUtil.getLinkHead().getSolarDetail(params);
            if (observable!=null){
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
            }else{
                listener.onError("");
            }
        }else{
            listener.onError(error);
        }
    }

    /**
     * knowledge_id is always sent, including 0 or negative values.
     */
    public void getKnowledgeDetail(final Context mtxt, int knowledge_id,final IHttpListener listener) {
        String error = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(error)){
            Map<String,Object> params = new HashMap<>();
            params.put("knowledge_id",knowledge_id);

            lg.d("Network  = " + JSON.toJSONString(params));
            Observable<BaseResp> observable =  NetReqUtil.getLinkHead().getKnowledgeDetail(params);
            if (observable!=null){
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
            }else{
                listener.onError("");
            }
        }else{
            listener.onError(error);
        }
    }

    /**
     * viscera_id is always sent, with no range check.
     */
    public void getVisceraDetail(final Context mtxt, int viscera_id,final IHttpListener listener) {
        String error = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(error)){
            Map<String,Object> params = new HashMap<>();
            params.put("viscera_id",viscera_id);

            lg.d("Network  = " + JSON.toJSONString(params));
            Observable<BaseResp> observable =  NetReqUtil.getLinkHead().getVisceraDetail(params);
            if (observable!=null){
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
            }else{
                listener.onError("");
            }
        }else{
            listener.onError(error);
        }
    }


    /**
     * 中药列表
     * @param mtxt
     * @param pageNo
     * @param pageSize
     * @param listener
     */
    public void getMedicineList(final Context mtxt, int pageNo,int pageSize,final IHttpListener listener) {
        // Delegates with an empty keyword, which the full overload leaves out of the parameters.
        getMedicineList(mtxt,pageNo,pageSize,"",listener);
    }

    /**
     * Mirrors getHerbsList except for the service method, so keyword handling and paging are the
     * same.
     */
    public void getMedicineList(final Context mtxt, int pageNo,int pageSize,String keyword,final IHttpListener listener) {
        String error = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(error)){
            Map<String,Object> params = new HashMap<>();
            params.put("page",pageNo);
            params.put("limit",pageSize);
            // e.g. keyword null or "" gives only page and limit.
            if (!TextUtils.isEmpty(keyword)){
                params.put("keyword",keyword);
            }

            lg.d("Network  = " + JSON.toJSONString(params));
            Observable<BaseResp> observable =  NetReqUtil.getLinkHead().getMedicineList(params);
            if (observable!=null){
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
            }else{
                listener.onError("");
            }
        }else{
            listener.onError(error);
        }
    }

    /**
     * 文章列表
     * @param mtxt
     * @param pageNo
     * @param pageSize
     * @param listener
     */
    public void getArticleList(final Context mtxt, int pageNo,int pageSize,final IHttpListener listener) {
        // Paging only, with no keyword overload; pageNo and pageSize are sent as given.
        String error = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(error)){
            Map<String,Object> params = new HashMap<>();
            params.put("page",pageNo);
            params.put("limit",pageSize);

            lg.d("Network  = " + JSON.toJSONString(params));
            Observable<BaseResp> observable =  NetReqUtil.getLinkHead().getArticleList(params);
            if (observable!=null){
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
            }else{
                listener.onError("");
            }
        }else{
            listener.onError(error);
        }
    }

    /**
     * The argument is named food_id but is sent under the key medicine_id.
     */
    public void getMedicineDetail(final Context mtxt, int food_id,final IHttpListener listener) {
        String error = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(error)){
            Map<String,Object> params = new HashMap<>();
            // Always put, so a 0 value still reaches the server.
            params.put("medicine_id",food_id);

            lg.d("Network  = " + JSON.toJSONString(params));
            Observable<BaseResp> observable =  NetReqUtil.getLinkHead().getMedicineDetail(params);
            if (observable!=null){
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
            }else{
                listener.onError("");
            }
        }else{
            listener.onError(error);
        }
    }
}
