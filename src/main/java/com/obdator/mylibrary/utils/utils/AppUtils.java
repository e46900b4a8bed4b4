package com.obdator.mylibrary.utils.utils;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obdator.mylibrary.utils.basebean.CityBean;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * App-wide helpers: click debouncing, times, the progress dialog, toasts, the clipboard, the
 * installed version, links, ID numbers, the region data and dialing.
 */
public class AppUtils {

    /** Taps closer together than this count as one. */
    public static final long FAST_CLICK_WINDOW_MS = 500;
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";
    private static final Pattern ID_PATTERN = Pattern.compile("^\\d{17}[\\dXx]$");
    private static long lastClickTime = -FAST_CLICK_WINDOW_MS;
    private static AppUtils instance;
    private Dialog progress;

    public static synchronized AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    /** True when this tap follows the last counted one within the window (and is not counted). */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < FAST_CLICK_WINDOW_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** A time given in seconds since 1970, in the pattern. */
    public static String pasTime(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /** Shows a spinner over the screen until stopprogess. */
    public void startprogess(Context context) {
        stopprogess();
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        progress = dialog;
    }

    public void stopprogess() {
        if (progress != null) {
            if (progress.isShowing()) {
                try {
                    progress.dismiss();
                } catch (IllegalArgumentException e) {
                    // The activity that showed it is already gone.
                }
            }
            progress = null;
        }
    }

    public static void showCenterToast(Context context, String text) {
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Opens the link in the app's own web page screen. */
    public static void tonetwebview(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    /**
     * Whether the text is a valid 18-character resident ID: 17 digits and a check character that
     * matches them, with a real date of birth.
     */
    public static boolean isIDNumber(String id) {
        if (id == null || !ID_PATTERN.matcher(id).matches()) {
            return false;
        }
        SimpleDateFormat birth = new SimpleDateFormat("yyyyMMdd", Locale.US);
        birth.setLenient(false);
        try {
            Date date = birth.parse(id.substring(6, 14));
            if (date == null || date.after(new Date())) {
                return false;
            }
        } catch (java.text.ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }

    /** The provinces, cities and counties shipped in assets/city.json. */
    public static CityBean getCityInfo(Context context) {
        try (InputStream in = context.getAssets().open("city.json")) {
            byte[] bytes = new byte[in.available()];
            int read = 0;
            while (read < bytes.length) {
                read += in.read(bytes, read, bytes.length - read);
            }
            return JSON.parseObject(new String(bytes, StandardCharsets.UTF_8), CityBean.class);
        } catch (IOException e) {
            return new CityBean();
        }
    }

    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
