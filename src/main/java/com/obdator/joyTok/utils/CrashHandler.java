package com.obdator.joyTok.utils;

import android.content.Context;
import android.util.Log;

/**
 * The app's handler of uncaught exceptions: it logs the crash with the thread's name, then hands
 * it on to the handler that was there before (which ends the process as usual).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), e);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, e);
        }
    }
}
