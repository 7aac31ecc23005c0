/*
 * Lists the plain statistics events, each pairing the event id that UMstatisticsManager.onEvent
 * sends to MobclickAgent with a readable description of the tapped item.
 */
package com.telmenix.bigfish.staple.um.statistics;

/**
 * 参加统计的事件常量枚举类
 */
public enum DlStatisticsEventDefaultEnum {

    /**
     * 我的_设置_退出账号点击事件
     */
    PERSON_CLICK_CONFIG_EXIT("event_person_click-config-exit", "我的_设置_退出账号");


    /**
     * 事件id
     */
    private final String eventId;
    /**
     * the desc 根据事件id关联好对应的描述文本
     */
    private final String desc;

    DlStatisticsEventDefaultEnum(String eventId, String desc) {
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
