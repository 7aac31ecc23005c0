// Stand-in for the WeCom SDK (com.tencent.wework.api), not served here: a text share.
package com.tencent.wework.api.model;

/** Plain text share. */
public class WWMediaText extends WWMediaMessage {
    public String text;

    public WWMediaText(String text) {
        this.text = text;
    }
}
