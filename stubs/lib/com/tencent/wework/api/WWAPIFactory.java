// Stand-in for the WeCom SDK (com.tencent.wework.api), not served here: WeCom cannot be installed on this target, so the API reports it missing.
package com.tencent.wework.api;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wework.api.model.BaseMessage;

/** Creates the IWWAPI instance. */
public final class WWAPIFactory {

    private WWAPIFactory() {
    }

    public static IWWAPI createWWAPI(Context context) {
        return new Api();
    }

    /** API without a WeCom app behind it: registration is kept, sending always fails. */
    private static final class Api implements IWWAPI {
        private String appId;

        @Override
        public boolean registerApp(String appId) {
            if (TextUtils.isEmpty(appId)) {
                return false;
            }
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWWAppInstalled() {
            return false;
        }

        @Override
        public boolean sendMessage(BaseMessage message) {
            return appId != null && message != null && isWWAppInstalled();
        }
    }
}
