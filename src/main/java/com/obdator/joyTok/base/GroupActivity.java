/*
 * Single-container activity that hosts one BaseFragment chosen by the launching intent. initView
 * reads the FRAGMENT_CLASS, OPEN_BUNDLE and INTERFACE_KEY extras set by the openGroup methods,
 * creates the fragment, attaches the opener's result callback and adds the fragment to
 * R.id.fragment on the back stack. The navigation bar turns white for the listed login,
 * registration and feedback screens, and black for any other fragment. Back presses pop the back
 * stack until one entry remains, then finish the activity.
 */
package com.obdator.joyTok.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.obdator.joyTok.R;
import com.obdator.joyTok.utils.WindowsUtils;
import com.obdator.joyTok.view.fragment.login.ChangeSafePswFragment;
import com.obdator.joyTok.view.fragment.login.CodeLoginFragment;
import com.obdator.joyTok.view.fragment.login.CodeStartLoginFragment;
import com.obdator.joyTok.view.fragment.login.ForgetPswFragment;
import com.obdator.joyTok.view.fragment.login.ForgetPswStartFragment;
import com.obdator.joyTok.view.fragment.login.RegisterInPutPswFragment;
import com.obdator.joyTok.view.fragment.login.RegisterInviteFragment;
import com.obdator.joyTok.view.fragment.login.RegisterStartFragment;
import com.obdator.joyTok.view.fragment.systemnotice.FeedBackFragment;
import com.obdator.mylibrary.utils.utils.RxDataTool;

public class GroupActivity extends BaseActivity {


    /**
     * Set as soon as a fragment class is requested, even if creating it then fails. onKeyDown
     * takes over back presses only when this is true.
     */
    private boolean isOpenFragment = false;
    BaseFragment fragment = null;

    @Override
    public int getContentViewId() {
        return R.layout.activity_group;
    }

    @Override
    public void initView() {
        // super.initView binds views and gets the converter before the fragment is added.
        super.initView();
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getSerializable("FRAGMENT_CLASS") != null) {
            isOpenFragment = true;
            Class<?> aClass = (Class<?>) extras.getSerializable("FRAGMENT_CLASS");
            BaseFragmentInterface fragmentInterface = BaseFragment.findInterface(extras.getString("INTERFACE_KEY"));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            try {
                // newInstance needs a public no-argument constructor. If the class cannot be built
                // or is not a BaseFragment, the exception is swallowed and fragment stays null, so
                // initView returns before colouring the nav bar.
                fragment = (BaseFragment) aClass.newInstance();
                if (fragmentInterface != null) {
                    fragment.setOnBaseFragmentResult(fragmentInterface);
                }
            } catch (Exception e) {
            }

            if (fragment != null) {
                // Null when openGroup was called without a bundle; the fragment then gets null
                // arguments.
                Bundle bundle = extras.getBundle("OPEN_BUNDLE");
                if (extras != null) {
                    fragment.setArguments(bundle);
                }
            } else {
                return;
            }
            // The back-stack entry is named after the fragment class. commitAllowingStateLoss
            // commits even if the activity state has already been saved.
            transaction.add(R.id.fragment, fragment)
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        }
        // Applies only when a fragment exists; with no FRAGMENT_CLASS extra, the bar keeps
        // BaseActivity's black.
        if (WindowsUtils.hasNavBar(mContext)){
            if (fragment != null) {
                if (fragment instanceof RegisterInPutPswFragment) {
                    WindowsUtils.setNavbarColor(mContext, R.color.white);
                }else if (fragment instanceof RegisterStartFragment) {
                    WindowsUtils.setNavbarColor(mContext, R.color.white);
                }else if (fragment instanceof RegisterInviteFragment) {
                    WindowsUtils.setNavbarColor(mContext, R.color.white);
                }else if (fragment instanceof ChangeSafePswFragment) {
                    WindowsUtils.setNavbarColor(mContext, R.color.white);
                }else if (fragment instanceof CodeLoginFragment) {
                    WindowsUtils.setNavbarColor(mContext, R.color.white);
                }else if (fragment instanceof CodeStartLoginFragment) {
                    WindowsUtils.setNavbarColor(mContext, R.color.white);
                }else if (fragment instanceof ForgetPswFragment) {
                    WindowsUtils.setNavbarColor(mContext, R.color.white);
                }else if (fragment instanceof ForgetPswStartFragment) {
                    WindowsUtils.setNavbarColor(mContext, R.color.white);
                }else if (fragment instanceof FeedBackFragment) {
                    WindowsUtils.setNavbarColor(mContext, R.color.white);
                }else {
                    WindowsUtils.setNavbarColor(mContext,R.color.black);
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops fragments until one remains, then finishes. Other keys, and back when no
        // fragment was opened, get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && isOpenFragment) {

            // Example: with just the first fragment the count is 1, so back finishes the activity,
            // while with two entries back pops to the first. If fragment creation failed the count
            // is 0, and back finishes the activity.
            if ( getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStackImmediate();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle outState) {
        // State is deliberately not saved
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden after BaseActivity's cleanup, and any exception from the helper
        // is ignored so destruction still completes.
        super.onDestroy();
        try {
            RxDataTool.hideKeyboard(this);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
    }
}
