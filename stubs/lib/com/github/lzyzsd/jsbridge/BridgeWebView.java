// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), not served here: a WebView with a JS <-> Java message bridge of its own design.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView bridging named calls both ways. The page gets window.WebViewJavascriptBridge
 * (registerHandler, callHandler, init) once loaded; page calls arrive through the
 * "AndroidBridge" JavaScript interface and are dispatched on the main thread.
 */
public class BridgeWebView extends WebView {

    static final String JS_INTERFACE = "AndroidBridge";
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var hs={},cbs={},seq=0,dh=null;"
            + "function s(d){return d==null?'':(typeof d==='string'?d:JSON.stringify(d));}"
            + "var b=window.WebViewJavascriptBridge={"
            + "init:function(f){dh=f;},"
            + "registerHandler:function(n,f){hs[n]=f;},"
            + "callHandler:function(n,d,cb){var id='';if(typeof cb==='function'){id='js_'+(++seq);cbs[id]=cb;}"
            + JS_INTERFACE + ".send(n,s(d),id);},"
            + "_response:function(id,d){var cb=cbs[id];if(cb){delete cbs[id];cb(d);}},"
            + "_invoke:function(n,d,id){var h=hs[n]||dh;if(!h){" + JS_INTERFACE + ".respond(id,'');return;}"
            + "h(d,function(r){" + JS_INTERFACE + ".respond(id,s(r));});}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');e.bridge=b;"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /** Scripts for the page held until the bridge is injected. */
    private final List<String> pending = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();
    private boolean bridgeReady;
    private long callId;

    public BridgeWebView(Context context) {
        super(context);
        setUpBridge();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpBridge();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpBridge();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void setUpBridge() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageInterface(), JS_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Handler for page calls whose name has no registered handler. */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Calls the page's handler handlerName with data; its answer goes to callBack. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String id = "";
        if (callBack != null) {
            id = "java_cb_" + (++callId);
            responseCallbacks.put(id, callBack);
        }
        runScript("WebViewJavascriptBridge._invoke(" + JSONObject.quote(handlerName) + ","
                + JSONObject.quote(data) + "," + JSONObject.quote(id) + ")");
    }

    /**
     * A call from the page: runs the handler registered under handlerName (or the default
     * handler); its answer is passed to the page's callback callbackId, if one was given.
     */
    public void handleMessageFromPage(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler == null) {
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String response) {
                if (!TextUtils.isEmpty(callbackId)) {
                    runScript("WebViewJavascriptBridge._response(" + JSONObject.quote(callbackId) + ","
                            + JSONObject.quote(response) + ")");
                }
            }
        });
    }

    /** The page's answer to a callHandler call. */
    public void handleResponseFromPage(String callbackId, String data) {
        CallBackFunction callBack = responseCallbacks.remove(callbackId);
        if (callBack != null) {
            callBack.onCallBack(data);
        }
    }

    /** Called when a page has loaded: installs the page-side bridge and sends held scripts. */
    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
        bridgeReady = true;
        for (String script : pending) {
            evaluateJavascript(script, null);
        }
        pending.clear();
    }

    /** Called when a new page starts: its bridge object is not there yet. */
    void onBridgeLost() {
        bridgeReady = false;
    }

    private void runScript(final String script) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    runScript(script);
                }
            });
        } else if (bridgeReady) {
            evaluateJavascript(script, null);
        } else {
            pending.add(script);
        }
    }

    /** Entry points the page-side bridge calls (on a binder thread). */
    private class PageInterface {

        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromPage(handlerName, data, callbackId);
                }
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleResponseFromPage(callbackId, data);
                }
            });
        }
    }
}
