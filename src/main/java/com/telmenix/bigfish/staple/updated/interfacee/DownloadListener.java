package com.telmenix.bigfish.staple.updated.interfacee;

/**
 * Download progress callbacks. onProgress gets a percentage (0-100); all but onStart may arrive on
 * a background thread.
 */
public interface DownloadListener {
    void onStart();

    void onProgress(int currentPos);

    void onFinish(String path);

    void onFail(String errorInfo);
}
