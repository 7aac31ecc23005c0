package com.telmenix.bigfish.staple.listener;

/**
 * onTick receives the remaining seconds. onFinish has no arguments.
 */
public interface IOnCountDownTimerListener {
    void onFinish();

    void onTick(long millisUntilFinished);
}
