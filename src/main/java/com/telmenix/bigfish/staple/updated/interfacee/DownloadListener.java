package com.telmenix.bigfish.staple.updated.interfacee;

/**
 * Download progress callbacks. onProgress gets a percentage (0-100); all of them, onStart too,
 * arrive on the download thread, so UI work in them goes through the main thread.
 */
public interface DownloadListener {
    void onStart();

    void onProgress(int currentPos);

    void onFinish(String path);

    void onFail(String errorInfo);
}
