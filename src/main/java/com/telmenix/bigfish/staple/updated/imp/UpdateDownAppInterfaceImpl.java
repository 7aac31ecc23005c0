/*
 * Starts an APK download through DownloadCancelUtil into a fresh timestamped file and allows it to
 * be cancelled, relaying events from one shared DownloadListener to the most recently supplied
 * callback.
 */
package com.telmenix.bigfish.staple.updated.imp;

import com.telmenix.bigfish.staple.updated.callback.IUpdateGetServerVersionCallback;
import com.telmenix.bigfish.staple.updated.file.UpdateApkFileManager;
import com.telmenix.bigfish.staple.updated.interfacee.DownloadListener;
import com.telmenix.bigfish.staple.updated.util.DownloadCancelUtil;
import com.telmenix.bigfish.staple.updated.widget.UpdateDownAppInterface;

public class UpdateDownAppInterfaceImpl implements UpdateDownAppInterface {


    private IUpdateGetServerVersionCallback updateGetServerVersionCallback;
    private DownloadListener mListener;

    @Override
    public void downloadApp(String downUrl, final IUpdateGetServerVersionCallback updateCallback) {
        this.updateGetServerVersionCallback = updateCallback;
        DownloadCancelUtil.download(downUrl, UpdateApkFileManager.createUpdateApkFile(), listener);
        // Kept so cancel can pass DownloadCancelUtil the same listener object the download was
        // started with.
        mListener = listener;

    }


    @Override
    public void cancel(IUpdateGetServerVersionCallback updateCallback) {
        // The callback is replaced before cancelling, so any later event goes to the caller of
        // cancel.
        this.updateGetServerVersionCallback = updateCallback;
        DownloadCancelUtil.cancelDown(mListener);
    }

    /**
     * One listener serves every download and reads updateGetServerVersionCallback on each event,
     * so a callback set by a later downloadApp or cancel also receives events from earlier
     * downloads.
     */
    private DownloadListener listener = new DownloadListener() {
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
    };

}
