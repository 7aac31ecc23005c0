// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), not served here: the handler for calls with no registered name.
package com.github.lzyzsd.jsbridge;

import android.util.Log;

/** Handles page calls nobody registered: logs them and answers with empty data. */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        Log.d("JsBridge", "unhandled bridge call, data = " + data);
        function.onCallBack("");
    }
}
