/*
 * Starts an APK download through DownloadUtil into a fresh timestamped file and relays each
 * DownloadListener event to the given IUpdateGetServerVersionCallback, with the start reported as
 * progress 0.
 */
package com.telmenix.bigfish.staple.updated.imp;

import com.telmenix.bigfish.staple.updated.callback.IUpdateGetServerVersionCallback;
import com.telmenix.bigfish.staple.updated.file.UpdateApkFileManager;
import com.telmenix.bigfish.staple.updated.interfacee.DownloadListener;
import com.telmenix.bigfish.staple.updated.util.DownloadUtil;
import com.telmenix.bigfish.staple.updated.widget.UpdateAppInterface;

public class UpdateAppInterfaceImpl implements UpdateAppInterface {


    @Override
    public void downloadApp(String downUrl, final IUpdateGetServerVersionCallback updateGetServerVersionCallback) {

        // Each call builds a new listener bound to this call's callback, so events from an earlier
        // download keep going to the callback it was started with.
        DownloadUtil.download(downUrl, UpdateApkFileManager.createUpdateApkFile(), new DownloadListener() {
            @Override
            public void onStart() {
                updateGetServerVersionCallback.onProgressCallback(0);

            }

            @Override
            public void onProgress(int currentPos) {
                updateGetServerVersionCallback.onProgressCallback(currentPos);
            }

            @Override
            public void onFinish(String path) {
                updateGetServerVersionCallback.onDownloadFinishCallback(path);
            }

            @Override
            public void onFail(String errorInfo) {
                updateGetServerVersionCallback.onDownloadErrorCallback(errorInfo);

            }
        });

    }

    @Override
    public void retryDown(String downUrl, final IUpdateGetServerVersionCallback updateGetServerVersionCallback) {
        // Cancels the current DownloadUtil download before starting again; the restart writes to a
        // new timestamped file name rather than resuming the old one.
        DownloadUtil.cancelDown();
        downloadApp(downUrl,updateGetServerVersionCallback);

    }
}
