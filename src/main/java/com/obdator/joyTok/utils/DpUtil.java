package com.obdator.joyTok.utils;

import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels of this screen.
 */
public class DpUtil {

    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
