/*
 * Contract for starting an app download and retrying it, each taking a path and a callback for
 * reporting results.
 */
package com.telmenix.bigfish.staple.updated.widget;

import com.telmenix.bigfish.staple.updated.callback.IUpdateGetServerVersionCallback;

public interface UpdateAppInterface {
    /**
     * 下载App
     */
    void downloadApp(String path, IUpdateGetServerVersionCallback callback);
    /**
     * 重新下载App
     */
    void retryDown(String path, IUpdateGetServerVersionCallback callback);
}
