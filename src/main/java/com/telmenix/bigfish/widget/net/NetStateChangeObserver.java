package com.telmenix.bigfish.widget.net;

/**
 * Told by NetStateChangeReceiver when the connection drops or comes (back) up.
 */
public interface NetStateChangeObserver {

    void onNetDisconnected();

    void onNetConnected(NetworkType networkType);
}
