// Stand-in for the WeCom SDK (com.tencent.wework.api), not served here: the base of WeCom share messages.
package com.tencent.wework.api.model;

/** Share message carrying the source app that WeCom shows and reports back. */
public abstract class WWMediaMessage extends BaseMessage {
    /** Package and display name shown as the share's source. */
    public String appPkg;
    public String appName;
    /** Corp app id and agent id used in WeCom's callback. */
    public String appId;
    public String agentId;
}
