/*
 * Builds the parameter bundle for a QQ share from a ShareWxItem and passes it, with the caller's
 * listener, to the app-wide Tencent instance. The title, summary and target URL come from the
 * item. The image is the item's image URL, or an android.resource URI of the bundled logo when
 * that URL is empty.
 */
package com.telmenix.bigfish.staple.share;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.staple.share.entity.ShareWxItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.lg;

public class ShareQQSendUtil {

    public static void qq(Activity activity, ShareWxItem resp, IUiListener qqShareListener) {
        //分享的内容
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        //分享的标题
        params.putString("title", resp.getTitle());
        //分享的消息摘要
        params.putString("summary", resp.getContent());
        //这条分享消息被好友点击后的跳转URL。
        params.putString("targetUrl", resp.getUrl());
        if(!TextUtils.isEmpty(resp.getImage())){
            params.putString("imageUrl", resp.getImage());
        } else {
            //本地图片
            params.putString("imageLocalUrl", getResourcesUri(activity, R.mipmap.ic_logo_fish_96));
        }
        params.putString("appName", activity.getString(R.string.app_name));//手Q客户端顶部，替换“返回”按钮文字，如果为空，用返回代替
        // Without a Tencent instance the share is skipped and only logged, and the listener is
        // never called.
        if(BaseApps.getInstance().mTencent != null){
            lg.d("shareQQ", "不为null");
            BaseApps.getInstance().mTencent.shareToQQ(activity, params, qqShareListener);
        } else {
            lg.d("shareQQ", "为null");
        }
    }

    private static String getResourcesUri(Activity activity,int id) {
        Resources resources = activity.getResources();
        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(id) + "/" +
                resources.getResourceTypeName(id) + "/" +
                resources.getResourceEntryName(id);
        return uriPath;
    }
}
