package com.telmenix.bigfish.meshwork.bean.entity;

/**
 * Chat detail reply; only its ListDTO item type is named, by the ChatDetailSendMsg replies.
 */
public class ChatDetailResp {

    public static class ListDTO {
    }
}
