/*
 * Wraps one ChatDetailResp.ListDTO under notice. ChatDetailSendMsgListResp holds a list of the
 * same element type.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

public class ChatDetailSendMsgResp {

    private ChatDetailResp.ListDTO notice;

    public ChatDetailResp.ListDTO getNotice() {
        return notice;
    }

    public void setNotice(ChatDetailResp.ListDTO notice) {
        this.notice = notice;
    }


}
