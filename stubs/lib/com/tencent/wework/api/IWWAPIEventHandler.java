// Stand-in for the WeCom SDK (com.tencent.wework.api), not served here: the callback for WeCom responses.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

/** Receives responses that WeCom sends back. */
public interface IWWAPIEventHandler {

    void handleResp(BaseMessage resp);
}
