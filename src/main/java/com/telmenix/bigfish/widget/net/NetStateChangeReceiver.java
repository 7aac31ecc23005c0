/*
 * One shared receiver instance, registered on the application context, maps each connectivity
 * broadcast to a NetworkType. It tells the static observer list only when that type differs from
 * the last one seen, so registerReceiver must run before any observer hears anything.
 */
package com.telmenix.bigfish.widget.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for CONNECTIVITY_ACTION and tells the registered observers when the network type
 * changes (the sticky first broadcast after registering reports the current state).
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    private static final List<NetStateChangeObserver> observers = new ArrayList<>();
    /**
     * Starts null, so the first broadcast after registering always reaches the observers, even
     * when the type is NONE.
     */
    private NetworkType lastType;

    public static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.getApplicationContext().registerReceiver(INSTANCE, filter);
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        // An observer already in the list is not added again, so it is told once per change.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkType type = getNetworkType(context);
        if (type == lastType) {
            return;
        }
        lastType = type;
        // Iterating over a copy lets an observer register another observer from its callback
        // without a ConcurrentModificationException.
        for (NetStateChangeObserver observer : new ArrayList<>(observers)) {
            if (type == NetworkType.NONE) {
                observer.onNetDisconnected();
            } else {
                observer.onNetConnected(type);
            }
        }
    }

    /**
     * A network that is present but not connected counts as NONE. Any type other than Wi-Fi or
     * mobile, such as Ethernet, counts as OTHER.
     */
    private static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.MOBILE;
            default:
                return NetworkType.OTHER;
        }
    }
}
