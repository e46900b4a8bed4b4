package com.obdator.mylibrary.utils.utils;

import android.os.CountDownTimer;

/**
 * The countdown of the SMS code buttons: onTick each interval, onFinish at the end.
 */
public abstract class MyCountDownTimer extends CountDownTimer {

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
