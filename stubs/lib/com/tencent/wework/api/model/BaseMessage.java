// Stand-in for the WeCom SDK (com.tencent.wework.api), not served here: the base of WeCom messages.
package com.tencent.wework.api.model;

/** Base of every message exchanged with WeCom. */
public abstract class BaseMessage {
}
