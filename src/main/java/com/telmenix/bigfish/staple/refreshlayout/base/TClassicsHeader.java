package com.telmenix.bigfish.staple.refreshlayout.base;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * ClassicsHeader with the app's Chinese texts and without the last-update time line.
 */
public class TClassicsHeader extends ClassicsHeader {

    public TClassicsHeader(Context context) {
        super(context);
        mTextPulling = "下拉可以刷新";
        mTextRefreshing = "正在刷新...";
        mTextLoading = "正在加载...";
        mTextRelease = "释放立即刷新";
        mTextFinish = "刷新完成";
        mTextFailed = "刷新失败";
        mTextSecondary = "释放进入二楼";
        setEnableLastTime(false);
        mTitleText.setText(mTextPulling);
    }
}
