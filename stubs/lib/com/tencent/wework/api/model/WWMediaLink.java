// Stand-in for the WeCom SDK (com.tencent.wework.api), not served here: a web link share.
package com.tencent.wework.api.model;

/** Web page share with title, description and thumbnail URL. */
public class WWMediaLink extends WWMediaMessage {
    public String thumbUrl;
    public String webpageUrl;
    public String title;
    public String description;
}
