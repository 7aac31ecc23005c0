/*
 * Displays an HTML notice in a JavaScript-enabled bridge WebView inside a transparent dialog. The
 * HTML is only loaded when setData is called, and that must happen after the dialog has been
 * shown, because the WebView field is assigned in onCreate. Links with http or https schemes are
 * opened in the in-app H5 page activity rather than inside the dialog, and the optional success
 * listener is both told when the close area is tapped and makes a link tap dismiss the dialog.
 */
package com.telmenix.bigfish.staple.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.staple.h5.PayH5Activity;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.staple.listener.IHttpSuccessListener;
import com.telmenix.bigfish.ui.base.BaseActivity;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.lg;

public class AccountWarnDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private TextView tvContent;
    private LinearLayout llClose;
    private String content;
    private IHttpSuccessListener mListener;
    BridgeWebView mBdwebview;

    public AccountWarnDialog(Context context, String str) {
        super(context);
        this.content = str;
        this.context = context;
    }

    /**
     * Passing a listener changes behaviour in two places: link taps dismiss the dialog, and
     * closing reports success before dismissing.
     */
    public AccountWarnDialog(Context context, String str, IHttpSuccessListener listener) {
        super(context);
        this.content = str;
        this.context = context;
        this.mListener=listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_account_exception);
        initView();
    }

    private void initView() {
        tvContent = findViewById(R.id.tv);
        llClose = findViewById(R.id.ll_close);
        mBdwebview = findViewById(R.id.mbd);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        llClose.setOnClickListener(this);
        initWebview();
    }

    private void initWebview() {
        mBdwebview.getSettings().setDefaultTextEncodingName("UTF-8");
        mBdwebview.getSettings().setDomStorageEnabled(true);
        mBdwebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mBdwebview.getSettings().setJavaScriptEnabled(true);
        // Appends a fixed marker to the WebView's default user agent string.
        mBdwebview.getSettings().setUserAgentString(mBdwebview.getSettings().getUserAgentString() + "cumquat/android");
        mBdwebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL keeps the WebView itself from navigating; web links
                // are wrapped in an H5Bean, serialized to JSON and passed under the "extraJumpH5"
                // extra, while other schemes are simply dropped. The context must be a
                // BaseActivity for the cast.
                Uri uri = Uri.parse(url);
                lg.e("打印Scheme", uri.getScheme() + "==" + url);
                //处理http和https开头的url
                if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                    H5Bean bean = new H5Bean(url, "超链接");
                    JumpActivityUtil.startActivityNoFinishExtra((BaseActivity) context, PayH5Activity.class, "extraJumpH5", JSON.toJSONString(bean));
                    if(mListener !=null){
                        dismiss();
                    }

                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
    }

    public void setData() {
        // A null base URL means relative links in the HTML have no origin to resolve against.
        mBdwebview.loadDataWithBaseURL(null,content, "text/html", "utf-8", null);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close:
                if(mListener !=null){
                    mListener.onHttpSuccess();
                }
                dismiss();
                break;
        }
    }
}
