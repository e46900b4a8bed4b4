/*
 * Base for the app's activities: onCreate applies an optional secure-window flag, inflates the
 * subclass layout, styles the status and navigation bars, and hands the application context to the
 * network and preference helpers before calling initView, which binds views. A static map tracks
 * the open login activity under the key "LoginFragment". onCreate adds it, finish and onDestroy
 * drop it, and openGroup finishes it before starting a new one. Otherwise openGroup starts
 * GroupActivity with a fragment class to host, always with request code 1. onDestroy undoes the
 * view binding and any EventBus registration, and clears Glide's memory cache.
 */
package com.obdator.joyTok.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.WrapperRetrofit;
import com.bumptech.glide.Glide;
import com.obdator.joyTok.MyApplication;
import com.obdator.joyTok.R;
import com.obdator.joyTok.utils.ViewUtils;
import com.obdator.joyTok.utils.WindowsUtils;
import com.obdator.joyTok.view.fragment.login.LoginActivity;
import com.obdator.mylibrary.utils.utils.SPHelper;
import com.jaeger.library.StatusBarUtil;

import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends FragmentActivity {
    protected BaseActivity baseActivity;
    private Unbinder unbind;
    /**
     * Static, so every activity shares it. ConcurrentHashMap lets openGroup call finish on entries
     * while iterating its values, even though finish removes from this same map.
     */
    public static ConcurrentHashMap<String,Activity> loginActivities = new ConcurrentHashMap<>();
    public BaseActivity mContext;
    public long im_uid;
    public MyConverter myConverter;
    private String TAG = getClass().getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e(TAG, "onCreate:~~~~ " );
        if (this instanceof LoginActivity){
            // ConcurrentHashMap.contains tests values, not keys, so this asks whether this
            // activity is already stored. The fixed key means a later login activity replaces an
            // earlier one.
            if (!loginActivities.contains(this)){
                loginActivities.put("LoginFragment",this);
            }
        }
        // Set before super.onCreate so the window is secure from the start; FLAG_SECURE keeps its
        // content out of screenshots and non-secure displays. BaseFragment.openGroupSafeWindow
        // sets this extra.
        if (getIntent().getBooleanExtra("WINDOW_SAFE", false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.onCreate(savedInstanceState);
        // Hook for subclasses to adjust the window after super.onCreate and before the layout is
        // set; it is empty here.
        setWindowsSafe();
        setContentView(getContentViewId());
        ViewUtils.setTransparentForWindow(this);
        StatusBarUtil.setLightMode(this);
        baseActivity = this;
        mContext = this;
        // The network and preference singletons receive the application context rather than this
        // activity, so they do not keep the activity alive.
        MyConverter.APPContext = getApplicationContext();
        SPHelper.getInstance(MyApplication.getApplication());
        WrapperRetrofit.setAPPContext(MyApplication.getApplication());
        // Only devices with a navigation bar get dark nav-bar icons turned off and a black bar;
        // GroupActivity may then recolour the bar per fragment.
        if (WindowsUtils.hasNavBar(this)){
            WindowsUtils.setLightNavigationBar(this,false);
            WindowsUtils.setNavbarColor(mContext,R.color.black);
        }
        // initView must run after setContentView, because ButterKnife.bind needs the inflated
        // views.
        initView();
    }



    // Resets the configuration to defaults so system font scaling is ignored
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onStart() {
        Log.i(TAG, "onStart: ~~~~~" );
        super.onStart();
    }

    @Override
    protected void onResume() {
        Log.i(TAG, "onResume: ~~~~" );

        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.i(TAG, "onPause: ~~~~" );


        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent: ~~~~~" );


        super.onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        Log.i(TAG, "onStop: ~~~~~~" );


        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy: ~~~~" );

        // unbind is assigned in initView, so onDestroy relies on it having run; subclasses that
        // override initView must call super.
        unbind.unbind();
        // A closed login screen no longer counts as open.
        loginActivities.values().remove(this);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears Glide's in-memory image cache whenever any base activity is destroyed.
        Glide.get(mContext).clearMemory();
        System.gc();
        super.onDestroy();
    }

    public void initView() {
        myConverter = MyConverter.getInstance();
        unbind = ButterKnife.bind(baseActivity);
    }

    public abstract int getContentViewId();

    protected void setWindowsSafe() {
    }

    /**
     * Starts GroupActivity to host cls and passes bundle, which becomes the fragment's arguments.
     */
    public void openGroup(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, GroupActivity.class);
        intent.putExtra("FRAGMENT_CLASS", cls);
        intent.putExtra("OPEN_BUNDLE", bundle);
        startActivityForResult(intent, 1);
    }


    private static long lastClickTime;
    private static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    protected void openGroup(Class<?> cls) {
        if (cls.equals(LoginActivity.class)){
            // Close any login screen already open before starting a new one
            if(loginActivities.size() > 0){
                for (Activity act :
                        loginActivities.values()) {
                   act.finish();
                }
            }
            // The new LoginActivity registers itself in loginActivities in its own onCreate.
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 1);
            return;
        }
        Intent intent = new Intent(this, GroupActivity.class);
        intent.putExtra("FRAGMENT_CLASS", cls);
        startActivityForResult(intent, 1);
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // Ignores nonRoot and always passes true, so the task moves to the back even when this is
        // called from a non-root activity.
        return super.moveTaskToBack(true);
    }

    @Override
    public void finish() {
        // Removes the entry only when this activity is the stored value. Because the key is fixed,
        // only one login activity is tracked at a time.
        if (this instanceof LoginActivity){
            if (loginActivities.contains(this)){
                loginActivities.remove("LoginFragment");
            }
        }
        super.finish();
    }
}
