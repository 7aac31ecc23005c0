/*
 * Shows the body of a push notification opened through the Umeng click activity: onCreate binds
 * the TextView, and onMessage(Intent) reads the "body" extra and writes it into that view when it
 * is non-empty. The UMessage overload only logs the message's extra data after the default
 * handling.
 */
package com.telmenix.bigfish.staple.um;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;
import com.telmenix.bigfish.R;

/**
 * MFR消息意图
 */
public class UmMessageActivity extends UmengNotifyClickActivity {

    private static final String TAG = "MfrMessageActivity";

    /**
     * 接收到通知消息时触发该回调
     * @param msg 推送消息实体
     */
    @Override
    protected void onMessage(UMessage msg) {
        super.onMessage(msg);
        Log.d(TAG, "extra:"+msg.getExtra());
    }

    private TextView miPushTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_um_message);
        miPushTextView = findViewById(R.id.tv);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        //获取自定义消息内容
        String content = intent.getStringExtra("body");
        Log.d(TAG, String.valueOf(content));
        if (!TextUtils.isEmpty(content)) {
            // The setText is posted through runOnUiThread because views may only be touched on the
            // UI thread; a null or empty body leaves the view unchanged.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    miPushTextView.setText(content);
                }
            });
        }
    }
}
