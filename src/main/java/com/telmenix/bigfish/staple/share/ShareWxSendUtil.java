/*
 * Sends a ShareWxItem to WeChat through the app-wide API. Share type 0 sends a web page with a
 * thumbnail, type 1 sends an image, and any other type sends the whole share URL as text. Before
 * building the request it posts a WxPayBean with code SEND_WX_CIRCLE on RxBus, and the item's type
 * chooses chat session or timeline. Nothing is posted or sent when WeChat is not installed.
 */
package com.telmenix.bigfish.staple.share;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.telmenix.bigfish.staple.share.entity.ShareWxItem;
import com.telmenix.bigfish.staple.share.entity.WxPayBean;
import com.telmenix.bigfish.staple.share.util.BitmapUtil;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.RxBus;
import com.telmenix.bigfish.widget.base.ToastUtils;

public class ShareWxSendUtil {

    public static void shareWxWeb(Activity activity, ShareWxItem resp) {
        if (!BaseApps.getInstance().mWxApi.isWXAppInstalled()) {
            ToastUtils.show(activity,"您还没有安装微信");
            return;
        }

        WxPayBean pay = new WxPayBean();
        pay.setCode("SEND_WX_CIRCLE");
        RxBus.getInstance().post(pay);

        SendMessageToWX.Req req = new SendMessageToWX.Req();// 发送的请求
        if(resp.getShareType() == 0){
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = resp.getUrl();
            WXMediaMessage msg = new WXMediaMessage(webPage); // 创建一条微信消息
            msg.title = resp.getTitle();
            msg.description = resp.getContent();
            // The thumbnail falls back to the default logo when no bitmap is on the item.
            msg.setThumbImage(resp.getBitmap() != null ? resp.getBitmap() : BitmapUtil.getDefaultLogo(activity));// 设置缩略图

            req.message = msg;
        } else if(1 == resp.getShareType()){
            // Uses the item's bitmap as is; the doWxDeal path only reaches here after that bitmap
            // was loaded or set.
            WXImageObject imageObject = new WXImageObject(resp.getBitmap());
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            req.message = msg;
        } else {
            WXTextObject textObject = new WXTextObject();
            textObject.text = resp.getShareWholeUrl();

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObject;
            msg.description = resp.getShareWholeUrl();
            req.message = msg;
        }
        // Copies the item's transaction id so a later response can be matched to this request.
        req.transaction = resp.getTransaction();
        //发送给微信好友 还是 朋友圈
        req.scene = resp.getType() == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        BaseApps.getInstance().mWxApi.sendReq(req);// 发送请求
    }



}
