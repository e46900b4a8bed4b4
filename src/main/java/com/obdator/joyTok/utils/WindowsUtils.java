package com.obdator.joyTok.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

/**
 * The navigation bar's colour and icons, and the soft keyboard.
 */
public class WindowsUtils {

    /** Whether the screen shows a navigation bar below the content. */
    public static boolean hasNavBar(Activity activity) {
        int id = activity.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        return id != 0 && activity.getResources().getBoolean(id);
    }

    /** Dark navigation icons on a light bar when light is true. */
    public static void setLightNavigationBar(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    public static void setNavbarColor(Activity activity, int colorRes) {
        activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /** Whether the keyboard covers part of the window. */
    public static boolean isSoftInputShow(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        return decor.getHeight() - visible.bottom > decor.getHeight() / 4;
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
