/*
 * Contract for asking the server for the latest app version, with the outcome reported through an
 * HTTP listener.
 */
package com.telmenix.bigfish.staple.updated.widget;

import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.updated.entity.UpdateResp;

public interface UpdateAppService {

    /**
     * 获取服务器最新版本
     */
    void updateVersion(UpdateResp updateResp, IHttpListener callback);
}
