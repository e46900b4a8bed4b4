/*
 * Sets up app-wide singletons once per app process and counts started activities to track whether
 * the app is in the foreground. onCreate compares the current process name with the package name
 * and runs init only in the main process, so other processes skip network, storage, crash-handler
 * and video SDK setup. init stores the static application reference and the contexts used by
 * WrapperRetrofit, MyConverter, SPHelper and DbController, then registers the crash handler and
 * starts VideoSdk. The lifecycle callbacks raise survivingActivity on each start and lower it on
 * each stop, flipping appIsBacgroud when the count moves between 0 and 1.
 */
package com.obdator.joyTok;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.WrapperRetrofit;
import com.obdator.joyTok.utils.CrashHandler;
import com.obdator.mylibrary.utils.db.DbController;
import com.obdator.mylibrary.utils.utils.SPHelper;
import com.mob.videosdk.VideoConfig;
import com.mob.videosdk.VideoSdk;

import java.util.Iterator;
import java.util.List;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks{
    /**
     * Returns null until init has run, and stays null in any process other than the main one.
     */
    public static MyApplication getApplication() {
        return application;
    }

    private static MyApplication application;

    /**
     * Starts true and is flipped only by the start and stop callbacks.
     */
    private static boolean appIsBacgroud = true;
    private String APP_ID = "YOUR_VIDEO_SDK_APP_ID";
   public int survivingActivity = 0;
    @Override
    public void onCreate() {
        super.onCreate();
        String name = getAppName(android.os.Process.myPid());
        if (name != null && name.equalsIgnoreCase(getPackageName())) {
            init();
        }

    }

    private void init() {
        registerActivityLifecycleCallbacks(this);
        WrapperRetrofit.setAPPContext(this);

        WrapperRetrofit.getInstance().setHost("https://api.videoapp.example");
        application=this;
        MyConverter.APPContext=this;
        SPHelper.getInstance(this);
        DbController.mContext=this;

        CrashHandler crashHandler = CrashHandler.getInstance();
//        注册crashHandler
        crashHandler.init(this);
        VideoSdk.getInstance().init(getApplicationContext(),
                new VideoConfig.Builder()
                        .appId(APP_ID)
                        .debug(false)
                        .build(), null);

    }
    /**
     * Finds the name of the running process with the given pid, returning null when no running
     * process entry matches.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        survivingActivity=survivingActivity+1;
        // Only the step from 0 to 1 marks the foreground. When moving between activities, the next
        // one starts before the previous one stops, so the count stays above 0.
        if(survivingActivity==1){
            //应用从后台进入前台
            appIsBacgroud=false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }


    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        survivingActivity=survivingActivity-1;
        if(survivingActivity==0){
            //应用从前台进入后台
            appIsBacgroud=true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }
    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
