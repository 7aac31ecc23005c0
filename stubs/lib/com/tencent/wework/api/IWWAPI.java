// Stand-in for the WeCom SDK (com.tencent.wework.api), not served here: reports WeCom as not installed.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

/** Connection to the WeCom app. */
public interface IWWAPI {

    /** Records the app's WeCom scheme/id; returns whether it was accepted. */
    boolean registerApp(String appId);

    boolean isWWAppInstalled();

    /** Sends a message to WeCom; returns whether it was handed over. */
    boolean sendMessage(BaseMessage message);
}
