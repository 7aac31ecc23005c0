/*
 * Adds a share button to the title bar of screens that can share. When the user is logged in,
 * tapping it asks the server for share content through doShareInfo and opens the share dialog with
 * that content as a web page; on any error it uses the default share item. When the user is logged
 * out, it opens the login screen and keeps this screen.
 */
package com.telmenix.bigfish.ui.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.login.LoginActivity;
import com.telmenix.bigfish.staple.share.activity.ShareBasicActivity;
import com.telmenix.bigfish.staple.share.base.ShareEnum;
import com.telmenix.bigfish.staple.share.entity.ShareWxItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.lg;

public abstract class BaseShareActivity extends ShareBasicActivity {

    @Override
    protected void initEvent() {
        // Shows the share icon on the right of the title, so onRightClick acts as the share
        // action.
        setBaseTitleRightImage(R.mipmap.ic_share_more);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();

        // The base right-click handler runs first, then the share flow.
        doGetShareHttp();
    }

    private void doGetShareHttp() {
        // The IS_LOGIN flag decides between fetching share content and sending the user to login.
        if (SPUtils.getBoolean(BaseApps.getInstance(),"IS_LOGIN")) {
            doShareInfo(new IHttpListener() {
                @Override
                public void onSuccess(String entity) {
                    ShareWxItem shareWxItem = JSONObject.parseObject(entity, ShareWxItem.class);
                    // The server item is always shared as a web page, using its own url as the
                    // full share link, with type and source set to 0.
                    shareWxItem.setShareWholeUrl(shareWxItem.getUrl());
                    shareWxItem.setShareType(0);
                    shareWxItem.setTransaction(ShareEnum.WEBPAGE);
                    shareWxItem.setFrom(0);
                    doShareHttp(shareWxItem);
                }

                @Override
                public void onError(String error) {
                    // Also reached when getShareReq returns null, so the dialog still opens with
                    // the default content.
                    doShareHttp(BaseConstants.getShareDefault());
                }
            });
        } else {
            JumpActivityUtil.startActivityNoFinish(BaseShareActivity.this, LoginActivity.class);
        }
    }

    private void doShareHttp(ShareWxItem shareWxItem) {
        lg.e("BaseShareActivity","doShareHttp = "+ JSON.toJSONString(shareWxItem));
        // The dialog's result callbacks are ignored.
        showShareDialog( shareWxItem, new IHttpListener() {
            @Override
            public void onSuccess(String entity) {
            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
