/*
 * Times events across calls: startCompute records the current time for an event in a static map
 * shared by every caller, and endCompute turns the elapsed milliseconds into a duration reported
 * through UMstatisticsManager.onEventComputeDefault.
 */
package com.telmenix.bigfish.staple.um.statistics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟 计算耗时事件时间管理器
 */
public class UMComputeTimeManager {

    // 用于记录当前已经开始计算的事件
    private static Map<DlStatisticsEventComputeEnum, ComputeBean> eventList = new HashMap<>();

    /**
     * Starting the same event again before it ends overwrites the earlier entry, so timing
     * restarts from the later call.
     */
    public static void startCompute(DlStatisticsEventComputeEnum computeEnumId) {
        eventList.put(computeEnumId, new ComputeBean(EventStatus.start, System.currentTimeMillis()));
    }

    public static void endCompute(Context context, DlStatisticsEventComputeEnum computeEnumId) {
        ComputeBean computeBean = eventList.get(computeEnumId);
        // An event never started, or already ended, has no entry and is ignored; removing the
        // entry after reporting makes a second endCompute a no-op.
        if (computeBean != null) {
            // 提交时长
            int du = (int) (System.currentTimeMillis() - computeBean.getStartTime());
            UMstatisticsManager.onEventComputeDefault(context, computeEnumId, du);
            eventList.remove(computeEnumId);
            Log.d("UMComputeTimeManager", "onEventComputeDefault : " + computeEnumId.getDesc() + " - " + du);
        }

    }

    /**
     * 计时对象
     */
    public static class ComputeBean {
        private String eventStatus;
        private long startTime;

        public ComputeBean(@EventStatus String eventStatus, long startTime) {
            this.eventStatus = eventStatus;
            this.startTime = startTime;
        }

        public String getEventStatus() {
            return eventStatus;
        }

        public void setEventStatus(String eventStatus) {
            this.eventStatus = eventStatus;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * 用于限制 status 字段取值为 start / end
     */
    public @interface EventStatus {
        /**
         * Fields of an annotation type are implicitly public static final, so these serve as the
         * two string constants for eventStatus.
         */
        String start = "start";
        String end = "end";
    }

}
