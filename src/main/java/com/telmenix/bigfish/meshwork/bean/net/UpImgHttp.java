/*
 * Uploads one local file as a multipart request and reports the result to a caller's listener. The
 * shorter overload passes an empty folder, so the folder field is left out. After a connectivity
 * check through NetReqUtil, the body is built from an optional folder field, a token read from
 * SPUtils under the key TOKEN, and the file itself. NetReqUtil's link head and end helpers then
 * carry the request and pass the string result or error through to the listener.
 */
package com.telmenix.bigfish.meshwork.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmenix.bigfish.meshwork.base.NetReqUtil;
import com.telmenix.bigfish.meshwork.bean.base.BaseResp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.lg;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpImgHttp extends BaseHttp {
    private final String TAG=getClass().getSimpleName();
    private static UpImgHttp mInstance;

    /**
     * Creates the shared instance on the first call and returns that same one on later calls.
     */
    public static UpImgHttp getInstance() {
        if (mInstance == null) {
            mInstance = new UpImgHttp();
        }
        return mInstance;
    }

    /**
     * 上传文件
     */
    public void doUpdateFile(final Context mtxt,
                             File f, final String folder,final IHttpListener listener){
        // An empty string from hasNet means the upload goes ahead; any other text is handed
        // straight to listener.onError.
        String error = NetReqUtil.hasNet();
        if(TextUtils.isEmpty(error)) {
            List<MultipartBody.Part> mDatas =new ArrayList<>();
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), f);
            //文件转化为Part实体
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", f.getName(), requestBody);
            MultipartBody.Part partToken = MultipartBody.Part.createFormData("token", SPUtils.get(
                    BaseApps.getInstance(), "TOKEN"));
            // A null or empty folder omits the folder field entirely.
            if(!TextUtils.isEmpty(folder)){
                mDatas.add(MultipartBody.Part.createFormData("folder", folder));
            }
            mDatas.add(partToken);
            mDatas.add(part);
            lg.d("Network  = " + JSON.toJSONString(mDatas));

            Observable<BaseResp> observable= NetReqUtil.getLinkHead().getUploadFile(mDatas);
            // When getUploadFile yields no observable, the listener still gets a callback, with an
            // empty error string.
            if(observable!=null){
                NetReqUtil.getLinkEnd(mtxt,observable, new IHttpListener() {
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
    public void doUpdateFile(final Context mtxt,
                             File f,final IHttpListener listener){
        doUpdateFile(mtxt, f,"", listener);
    }
}
