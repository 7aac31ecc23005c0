/*
 * Shares a ShareWxItem to enterprise WeChat through the app-wide mWwapi, and holds a static event
 * handler that turns auth responses into login toasts. shareWxWeb posts a WxPayBean with code
 * SEND_WWX_CIRCLE on RxBus. It then sends a link for share type 0, an image for type 1, or the
 * title as text otherwise. All three messages carry the same source package, app name, app id and
 * agent id. The image share is sent later, once Glide has downloaded the image to a local file.
 */
package com.telmenix.bigfish.staple.share;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;
import com.tencent.wework.api.model.WWMediaImage;
import com.tencent.wework.api.model.WWMediaLink;
import com.tencent.wework.api.model.WWMediaText;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.staple.share.entity.ShareWxItem;
import com.telmenix.bigfish.staple.share.entity.WxPayBean;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.RxBus;
import com.telmenix.bigfish.widget.base.ToastUtils;
import com.telmenix.bigfish.widget.base.lg;

import java.io.File;

public class ShareWxxSendUtil {

    /**
     * Every response is first logged as JSON; only WWAuthMessage.Resp goes further, and other
     * types stop after the log.
     */
    public static IWWAPIEventHandler listener = new IWWAPIEventHandler() {
        @Override
        public void handleResp(BaseMessage resp) {
            lg.d("resp " + JSON.toJSONString(resp));
            if(resp instanceof WWAuthMessage.Resp){
                WWAuthMessage.Resp resp1 = (WWAuthMessage.Resp)resp;
                // errCode 1 shows a cancel toast, 2 a failure toast and 0 a success toast; any
                // other code shows nothing.
                if(resp1.errCode == 1){
                    ToastUtils.show(BaseApps.getInstance(),"登录取消");
                } else if( resp1.errCode == 2){
                    ToastUtils.show(BaseApps.getInstance(),"登录失败");
                } else if( resp1.errCode == 0){
                    ToastUtils.show(BaseApps.getInstance(),"登录成功");
                }
            }
        }
    };

    /**
     * 分享到企业微信
     */
    public static void shareWxWeb(Activity activity, ShareWxItem resp) {
        // Returning here, before the RxBus post, means a missing app produces no event.
        if (!BaseApps.getInstance().mWwapi.isWWAppInstalled()) {
            ToastUtils.show(activity,"您还没有安装企业微信");
            return;
        }

        WxPayBean pay = new WxPayBean();
        pay.setCode("SEND_WWX_CIRCLE");
        RxBus.getInstance().post(pay);

        lg.d("resp0= " + JSON.toJSONString(resp));
        if(resp.getShareType() == 0){
            WWMediaLink link = new WWMediaLink();
            // The link passes the image URL as a remote thumbnail, so this path needs no bitmap,
            // unlike the WeChat path.
            link.thumbUrl = resp.getImage();
            link.webpageUrl = resp.getUrl();
            link.title = resp.getTitle();
            link.description = resp.getContent();
            link.appPkg = "com.telmenix.bigfish";//用于显示分享来源
            link.appName = BaseApps.getInstance().getString(R.string.app_name);//用于显示分享来源
            link.appId = "YOUR_WEWORK_APP_ID";//用于回调获取appId
            link.agentId = "YOUR_WEWORK_AGENT_ID";//用于回调获取agentId
            BaseApps.getInstance().mWwapi.sendMessage(link);
        } else if(1 == resp.getShareType()){
            WWMediaImage mediaImage = new WWMediaImage();
            // The item's title is reused as the file name of the shared image.
            mediaImage.fileName = resp.getTitle();
            mediaImage.appPkg = "com.telmenix.bigfish";//用于显示分享来源
            mediaImage.appName = BaseApps.getInstance().getString(R.string.app_name);//用于显示分享来源
            mediaImage.appId = "YOUR_WEWORK_APP_ID";//用于回调获取appId
            mediaImage.agentId = "YOUR_WEWORK_AGENT_ID";//用于回调获取agentId
            // The message takes a local file path, so the image URL is downloaded to a file first.
            Glide.with(BaseApps.getInstance())
                    .downloadOnly()
                    .load(resp.getImage())
                    .into(new SimpleTarget<File>() {
                        // Only a successful download is handled; if it fails, nothing is sent and
                        // the caller is not told.
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            // mediaImage is captured from the enclosing method, so the fields set
                            // above are kept and only filePath, Glide's downloaded file, is added
                            // here.
                            mediaImage.filePath = resource.getAbsolutePath();
                            BaseApps.getInstance().mWwapi.sendMessage(mediaImage);
                        }
                    });
        } else {
            // The text share carries only the item's title; its URL and content are not included.
            WWMediaText mediaText = new WWMediaText(resp.getTitle());
            mediaText.appPkg = "com.telmenix.bigfish";//用于显示分享来源
            mediaText.appName = BaseApps.getInstance().getString(R.string.app_name);//用于显示分享来源
            mediaText.appId = "YOUR_WEWORK_APP_ID";//用于回调获取appId
            mediaText.agentId = "YOUR_WEWORK_AGENT_ID";//用于回调获取agentId
            BaseApps.getInstance().mWwapi.sendMessage(mediaText);
        }
    }



}
