// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), not served here: a handler the page can call by name.
package com.github.lzyzsd.jsbridge;

/** Handles a page call; answers through function. */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
