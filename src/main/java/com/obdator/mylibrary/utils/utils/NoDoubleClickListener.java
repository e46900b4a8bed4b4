package com.obdator.mylibrary.utils.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets a second click within half a second pass unheard.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_MS = 500;
    private long lastClickTime = -MIN_CLICK_DELAY_MS;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_MS) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
