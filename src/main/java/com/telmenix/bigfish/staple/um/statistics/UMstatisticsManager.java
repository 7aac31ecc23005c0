/*
 * Wraps MobclickAgent calls so callers pass enum constants instead of raw ids: sign-in and
 * sign-off record the user profile, the onEvent overloads report plain events, and the compute
 * methods report an event together with a duration and a string map.
 */
package com.telmenix.bigfish.staple.um.statistics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.telmenix.bigfish.widget.base.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟统计相关管理工具类
 */
public class UMstatisticsManager {

    // 登录事件
    public static void onProfileSignIn(String userID) {
        MobclickAgent.onProfileSignIn(userID);
    }

    // 注销事件
    public static void onProfileSignOff() {
        MobclickAgent.onProfileSignOff();
    }


    // 默认类型事件
    public static void onEvent(Context context, DlStatisticsEventDefaultEnum umStatisticsEventEnum) {
        MobclickAgent.onEvent(context, umStatisticsEventEnum.getEventId());
    }

    // 默认类型事件
    public static void onEvent(Context context, DlStatisticsEventDefaultEnum umStatisticsEventEnum, String webSourceUrl) {
        // webSourceUrl goes in as the third argument of MobclickAgent.onEvent, next to the event
        // id.
        MobclickAgent.onEvent(context, umStatisticsEventEnum.getEventId(), webSourceUrl);
    }

    // Map 类型事件上报
    public static void onEvent(Context context, DlStatisticsEventDefaultEnum umStatisticsEventEnum, Map<String, Object> map) {
        MobclickAgent.onEventObject(context, umStatisticsEventEnum.getEventId(), map);
    }

    // 计算类型事件上报
    public static void onEventCompute(Context context, DlStatisticsEventComputeEnum umStatisticsEventEnum, Map<String, String> map, int du) {
        MobclickAgent.onEventValue(context, umStatisticsEventEnum.getEventId(), map, du);
    }

    // 默认计算类型事件上报
    public static void onEventComputeDefault(Context context, DlStatisticsEventComputeEnum umStatisticsEventEnum, int du) {
        // The map starts empty and gets a TOKEN entry only when SPUtils holds one, so the event is
        // still sent without it.
        Map<String, String> mapValue = new HashMap<>();
        if (SPUtils.get(context, "TOKEN") != null) {
            mapValue.put("TOKEN", SPUtils.get(context, "TOKEN"));
        }
        MobclickAgent.onEventValue(context, umStatisticsEventEnum.getEventId(), mapValue, du);
    }

}
