/*
 * Runs Runnables on a shared cached thread pool for background work and posts others to the main
 * thread's Looper through one Handler, so background work can hand its UI updates back.
 */
package com.obdator.mylibrary.utils.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread, and posts results back to it.
 */
public final class CThreadPoolExecutor {

    /**
     * A cached pool makes threads on demand and reuses idle ones, so tasks start without waiting
     * in a queue.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CThreadPoolExecutor() {
    }

    public static void runInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
