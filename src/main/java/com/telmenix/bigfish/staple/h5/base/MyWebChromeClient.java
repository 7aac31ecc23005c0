package com.telmenix.bigfish.staple.h5.base;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient that hands the page's file chooser requests (the old openFileChooser forms and
 * onShowFileChooser from Android 5) to an OpenFileChooserCallBack. Progress and title are left to
 * the screen, which overrides onProgressChanged/onReceivedTitle.
 */
public class MyWebChromeClient extends WebChromeClient {

    private final OpenFileChooserCallBack mCallBack;

    public MyWebChromeClient(OpenFileChooserCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Below Android 3.0.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "");
    }

    /**
     * Android 3.0 and later.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (mCallBack != null) {
            mCallBack.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    /**
     * Android 4.1 and later.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (mCallBack != null) {
            return mCallBack.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
        }
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    /**
     * Receives the file chooser requests.
     */
    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);
    }
}
