/*
 * Abstract click listener that forwards every click straight to onMultiClick, with no filtering or
 * throttling of repeated clicks.
 */
package com.telmenix.bigfish.ui.base.listener;

import android.view.View;

/**
 *
 * 描述: 多次点击的监听器
 *
 */
public abstract class IOnMultiClickListener implements View.OnClickListener{


    @Override
    public void onClick(View v) {
        onMultiClick(v);
    }

    public abstract void onMultiClick(View v);
}
