/*
 * Contract for downloading the newest app from a URL, reporting through an HTTP listener.
 */
package com.telmenix.bigfish.staple.updated.widget;

import com.telmenix.bigfish.staple.listener.IHttpListener;

public interface UpdateDownAppService {
  /**
   * 下载最新的App
   */
  void updateVersion(String url,IHttpListener callback);

}
