// Stand-in for the WeCom SDK (com.tencent.wework.api), not served here: the WeCom login message.
package com.tencent.wework.api.model;

/** WeCom login (auth) request; its answer is Resp. */
public class WWAuthMessage extends BaseMessage {

    /** Login answer: errCode 0 success, 1 cancelled, 2 failed. */
    public static class Resp extends BaseMessage {
        public int errCode;
    }
}
