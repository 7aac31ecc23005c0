/*
 * Holds a list of ChatDetailResp.ListDTO entries under notice. It is the list form of the single
 * notice that ChatDetailSendMsgResp carries.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

public class ChatDetailSendMsgListResp {


    private List<ChatDetailResp.ListDTO> notice;

    public List<ChatDetailResp.ListDTO> getNotice() {
        return notice;
    }

    public void setNotice(List<ChatDetailResp.ListDTO> notice) {
        this.notice = notice;
    }
}
