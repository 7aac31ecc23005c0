package com.telmenix.bigfish.staple.updated.util;

import com.telmenix.bigfish.staple.updated.interfacee.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL to a file with OkHttp on its own thread. One download at a time: cancelDown stops
 * it quietly (no onFail), e.g. before a retry.
 */
public class DownloadUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    private static Call sCall;

    public static void download(String url, String savePath, DownloadListener listener) {
        sCall = start(url, savePath, listener);
    }

    public static void cancelDown() {
        if (sCall != null) {
            sCall.cancel();
            sCall = null;
        }
    }

    /**
     * Reports on its own thread (the caller may still be setting up when the first call comes):
     * onStart, onProgress whenever the whole percentage grows, then onFinish with savePath or
     * onFail. A cancelled call reports nothing and its partial file is deleted.
     */
    static Call start(String url, final String savePath, final DownloadListener listener) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        final Call call = httpUrl == null ? null : CLIENT.newCall(new Request.Builder().url(httpUrl).build());
        new Thread(() -> run(call, savePath, listener), "apk-download").start();
        return call;
    }

    private static void run(Call call, String savePath, DownloadListener listener) {
        listener.onStart();
        if (call == null) {
            listener.onFail("下载地址错误");
            return;
        }
        File file = new File(savePath);
        try (Response response = call.execute(); ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                listener.onFail("下载失败：" + response.code());
                return;
            }
            long total = body.contentLength();
            long done = 0;
            int lastPercent = 0;
            byte[] buf = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    done += len;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent > lastPercent && percent < 100) {
                            lastPercent = percent;
                            listener.onProgress(percent);
                        }
                    }
                }
                out.flush();
            }
            listener.onProgress(100);
            listener.onFinish(file.getAbsolutePath());
        } catch (IOException e) {
            file.delete();
            if (!call.isCanceled()) {
                listener.onFail("下载失败：" + e.getMessage());
            }
        }
    }
}
