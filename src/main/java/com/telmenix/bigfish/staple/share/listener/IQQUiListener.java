/*
 * Reports the QQ share outcome; ShareBasicActivity shows a toast only on shareFail.
 */
package com.telmenix.bigfish.staple.share.listener;

public interface IQQUiListener {
    void shareSuccess();
    void shareFail(String msg);
}
