/*
 * Lists the timed statistics events, each pairing the event id reported to Umeng with a readable
 * description; UMComputeTimeManager keys its running timers by these constants and logs the
 * description when one ends.
 */
package com.telmenix.bigfish.staple.um.statistics;

/**
 * 参加统计的事件常量枚举类
 */
public enum DlStatisticsEventComputeEnum {

    /**
     * 发布话题计算事件
     */
    COMMUNITY_PUBLISH_TOPIC("compute_community_publish-topic", "发布话题计算事件");


    /**
     * 事件id
     */
    private final String eventId;
    /**
     * the desc 根据事件id关联好对应的描述文本
     */
    private final String desc;

    DlStatisticsEventComputeEnum(String eventId, String desc) {
        this.eventId = eventId;
        this.desc = desc;
    }

    public String getEventId() {
        return eventId;
    }

    public String getDesc() {
        return desc;
    }
}
