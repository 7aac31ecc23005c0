/*
 * Its only abstract method is onSingleClick, and the default onClick forwards each click unchanged
 * to it, so a lambda for onSingleClick serves as a View.OnClickListener.
 */
package com.telmenix.bigfish.ui.base.listener;

import android.view.View;

/**
 *
 * 描述: 单独内部类点击的监听器
 *
 */
public interface IOnSingleClickListener extends View.OnClickListener {

    @Override
    default void onClick(View v) {
        onSingleClick(v);
    }

    void onSingleClick(View view);
}
