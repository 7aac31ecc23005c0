package com.telmenix.bigfish.staple.updated.callback;

/**
 * Download callback: progress updates, then either a file path on finish or a message on failure.
 */
public interface IUpdateGetServerVersionCallback {

    /**
     * 下载进度回调
     * @param progress 进度
     */
    void onProgressCallback(int progress);

    /**
     * 下载完成的回调
     * @param filePath 下载好的文件路径
     */
    void onDownloadFinishCallback(String filePath);
    /**
     * 下载失败回调
     * @param msg 提示信息
     */
    void onDownloadErrorCallback(String msg);


}
