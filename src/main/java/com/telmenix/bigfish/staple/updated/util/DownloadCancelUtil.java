package com.telmenix.bigfish.staple.updated.util;

import com.telmenix.bigfish.staple.updated.interfacee.DownloadListener;

import okhttp3.Call;

/**
 * File download that the user can cancel: cancelDown stops it and reports onFail to the listener,
 * so the dialog can offer the download again.
 */
public class DownloadCancelUtil {

    private static Call sCall;

    public static void download(String url, String savePath, DownloadListener listener) {
        sCall = DownloadUtil.start(url, savePath, listener);
    }

    public static void cancelDown(DownloadListener listener) {
        if (sCall != null) {
            sCall.cancel();
            sCall = null;
        }
        if (listener != null) {
            listener.onFail("下载已取消");
        }
    }
}
