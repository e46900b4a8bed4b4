// Replacement for StatusBarUtil (com.jaeger.library), which no registry serves: dark or light status bar icons.
package com.jaeger.library;

import android.app.Activity;
import android.view.View;

public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** Dark icons on a light status bar. */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Light icons on a dark status bar. */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
