/*
 * Contract for starting an app download from a path and for cancelling it, each with a result
 * callback.
 */
package com.telmenix.bigfish.staple.updated.widget;

import com.telmenix.bigfish.staple.updated.callback.IUpdateGetServerVersionCallback;

public interface UpdateDownAppInterface {
  /**
   *下载App
   */
  void downloadApp(String path, IUpdateGetServerVersionCallback callback);

  /**
   *取消
   */
  void cancel( IUpdateGetServerVersionCallback callback);
}
