/*
 * Adapts the QQ SDK's IUiListener callbacks to the app's IQQUiListener. A completed share becomes
 * shareSuccess, and every other outcome (error, cancel or warning) becomes shareFail with a
 * message.
 */
package com.telmenix.bigfish.staple.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.telmenix.bigfish.staple.share.listener.IQQUiListener;
import com.telmenix.bigfish.widget.base.lg;

public class QQListener {

    /**
     * Each call builds a new adapter that captures the given listener, and every callback calls
     * that listener without a null check.
     */
    public static IUiListener getListener(final IQQUiListener listener) {
        IUiListener qqShareListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                listener.shareSuccess();
            }

            @Override
            public void onError(UiError uiError) {
                lg.d("分享失败");
                listener.shareFail(uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                lg.d("取消分享");
                listener.shareFail("取消分享");
            }

            // A warning is reported to the listener as a plain failure, and its code goes only to
            // the log.
            @Override
            public void onWarning(int i) {
                lg.d("onWarning = " + i);
                listener.shareFail("分享失败");
            }
        };
        return qqShareListener;
    }
}
