package com.telmenix.bigfish.widget.base;

import android.os.CountDownTimer;

import com.telmenix.bigfish.staple.listener.IOnCountDownTimerListener;

/**
 * SMS-code countdown of a number of seconds, ticking once a second. onTick gets the seconds left
 * (60, 59 ... 1), which the login screen shows as "N 秒".
 */
public class CodeCountDownTimerUtil {

    private final CountDownTimer timer;

    public CodeCountDownTimerUtil(int seconds, final IOnCountDownTimerListener listener) {
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(Math.round(millisUntilFinished / 1000.0));
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        };
    }

    /**
     * Starts from the full time again, dropping any countdown still running.
     */
    public void startCodeTimer() {
        timer.cancel();
        timer.start();
    }

    public void cancelCodeTimer() {
        timer.cancel();
    }
}
