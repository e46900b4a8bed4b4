/*
 * Base for fragments hosted by GroupActivity. onCreateView takes the subclass view and selects the
 * local database named after the logged-in user's number; onActivityCreated then calls initView.
 * The openGroup variants start GroupActivity with a fragment class plus optional arguments, a
 * secure-window flag or a result callback. A callback is stored in a static map under this
 * fragment's toString key. GroupActivity fetches it with findInterface and attaches it to the new
 * fragment, which calls it from its own onDestroy if setResult gave a positive result. The opener
 * removes its map entry when it is destroyed.
 */
package com.obdator.joyTok.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.android.networklibrary.MyConverter;
import com.obdator.joyTok.MyApplication;
import com.obdator.joyTok.view.fragment.login.LoginActivity;
import com.obdator.mylibrary.utils.basebean.LoginInfos;
import com.obdator.mylibrary.utils.db.DbController;
import com.obdator.mylibrary.utils.utils.SPHelper;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements BaseFragmentInterface, Serializable {

    protected View contentView;
    public Activity mContext;
    public Unbinder unbinder;
    /**
     * Starts at -1, and onDestroy reports only results above 0, so nothing is sent unless
     * setResult is called with a positive value.
     */
    private int result = -1;
    private Bundle bundle;
    private BaseFragmentInterface anInterface;
    /**
     * Static and unsynchronized, shared by all fragments. An entry lives from openGroup with a
     * callback until the opener's onDestroy.
     */
    private static Map<String, BaseFragmentInterface> interfaceMap = new HashMap<>();
    /**
     * Computed once per instance from toString. It keys this fragment's callback in interfaceMap
     * and travels to GroupActivity as the INTERFACE_KEY extra.
     */
    private String INTERFACE_KEY = toString();
    public BaseFragment baseFragment;
    public MyConverter myConverter;


    @Override
    public void onBaseFragmentResult(int requestCode, Bundle bundle) {

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        baseFragment = this;
        contentView = setContentView();
        // Consume touches so they don't reach the fragment underneath
        contentView.setClickable(true);
        SPHelper.getInstance(MyApplication.getApplication());
        // With stored login info, the database is named after the user's joy_number: for example,
        // 12345 gives the name "12345". Without it, the current name is left unchanged.
        if (SPHelper.getInstance().contains("USERINFOS")){
            LoginInfos userInfoResModelTemp = (LoginInfos) SPHelper.getInstance().getObject("USERINFOS");
            DbController.setDBname(String.valueOf(userInfoResModelTemp.getJoy_number()));
        }
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so initView in a subclass can rely on mContext and contentView
        // being set.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initView() {
        myConverter = MyConverter.getInstance();
    }

    protected abstract View setContentView();


    public void setOnBaseFragmentResult(BaseFragmentInterface basefragmentInterface) {
        // GroupActivity calls this with the opener's callback before it adds the fragment.
        anInterface = basefragmentInterface;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setResult(int result, Bundle bundle) {
        this.bundle = bundle;
        this.result = result;
    }

    public void openGroup(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(getContext(), GroupActivity.class);
        intent.putExtra("FRAGMENT_CLASS", cls);
        intent.putExtra("OPEN_BUNDLE", bundle);
        startActivityForResult(intent, 1);
    }

    /**
     * Same as openGroup(bundle, cls), but the WINDOW_SAFE extra makes BaseActivity.onCreate mark
     * the new window FLAG_SECURE.
     */
    public void openGroupSafeWindow(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(getContext(), GroupActivity.class);
        intent.putExtra("FRAGMENT_CLASS", cls);
        intent.putExtra("OPEN_BUNDLE", bundle);
        intent.putExtra("WINDOW_SAFE", true);
        startActivityForResult(intent, 1);
    }

    public synchronized void openGroup(Class<?> cls) {
        if (cls.equals(LoginActivity.class)){
            // A login screen is already open
            if(BaseActivity.loginActivities.size() > 0){
                return;
            }
            // Started from the host activity with startActivity, so no result comes back here.
            // Unlike BaseActivity.openGroup, an already open login screen is kept rather than
            // replaced.
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            return;
        }
        Intent intent = new Intent(getContext(), GroupActivity.class);
        intent.putExtra("FRAGMENT_CLASS", cls);
        startActivityForResult(intent, 1);
    }

    /**
     * Opens a fragment in GroupActivity and registers a callback for its result.
     */
    public void openGroup(Class<?> cls, BaseFragmentInterface baseFragmentInterface) {
        // A null callback stores nothing, but the key is still sent; GroupActivity's lookup then
        // finds no entry, or an earlier one still held for this fragment.
        if (baseFragmentInterface != null) {
            interfaceMap.put(INTERFACE_KEY, baseFragmentInterface);
        }
        Intent intent = new Intent(getContext(), GroupActivity.class);
        intent.putExtra("FRAGMENT_CLASS", cls);
        intent.putExtra("INTERFACE_KEY", INTERFACE_KEY);
        startActivityForResult(intent, 1);
    }

    /**
     * Casts the host to GroupActivity, so it requires that host. It reuses that activity's back
     * handling, which pops a fragment or finishes.
     */
    protected void onBackStack() {
        ((GroupActivity) getActivity()).onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }

    protected void finish() {
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (interfaceMap.containsKey(INTERFACE_KEY)) {
            interfaceMap.remove(INTERFACE_KEY);
        }
        // Clears the picture selector's cache directory for the host context each time a base
        // fragment is destroyed.
        PictureFileUtils.deleteCacheDirFile(mContext);

        // The result code is passed as requestCode, and a missing bundle becomes an empty one, so
        // the callback never receives null.
        if (result > 0 && anInterface != null) {
            anInterface.onBaseFragmentResult(result, bundle == null ? new Bundle() : bundle);
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns null when the key is absent, including when GroupActivity passes null because no
     * INTERFACE_KEY extra was sent.
     */
    public static BaseFragmentInterface findInterface(String key) {
        if (interfaceMap.containsKey(key)) {
            return interfaceMap.get(key);
        } else {
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
