package com.telmenix.bigfish.widget.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a destination (GCJ-02 lat/lng from the server) to an installed map app for navigation.
 * When the app is missing, a toast says so and nothing else happens.
 */
public class MapUtil {

    private static final String PKG_GD = "com.autonavi.minimap";
    private static final String PKG_BAIDU = "com.baidu.BaiduMap";
    private static final String PKG_GOOGLE = "com.google.android.apps.maps";

    /**
     * AMap route planning: amapuri://route/plan/?dlat=&dlon=&dname=&dev=0&t=0 (t=0 driving).
     */
    public static void getGD(Context context, String lat, String lng, String address) {
        Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(address) + "&dev=0&t=0");
        open(context, PKG_GD, uri, "您还没有安装高德地图");
    }

    /**
     * Baidu directions: baidumap://map/direction?destination=latlng:lat,lng|name:addr
     * &coord_type=gcj02&mode=driving.
     */
    public static void getBaidu(Context context, String lat, String lng, String address) {
        Uri uri = Uri.parse("baidumap://map/direction?destination="
                + Uri.encode("latlng:" + lat + "," + lng + "|name:" + address)
                + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName());
        open(context, PKG_BAIDU, uri, "您还没有安装百度地图");
    }

    /**
     * Google Maps turn-by-turn: google.navigation:q=lat,lng.
     */
    public static void getGoogle(Context context, String lat, String lng) {
        Uri uri = Uri.parse("google.navigation:q=" + lat + "," + lng);
        open(context, PKG_GOOGLE, uri, "您还没有安装谷歌地图");
    }

    private static void open(Context context, String pkg, Uri uri, String notInstalled) {
        if (!ThirdAppUtil.isInstalled(context, pkg)) {
            ToastUtils.show(context, notInstalled);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(pkg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
