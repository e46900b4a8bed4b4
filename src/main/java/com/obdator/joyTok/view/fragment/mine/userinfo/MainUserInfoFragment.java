/*
 * Shows one user's profile inside R.id.mframes, chosen by EventBus messages of type 17 that carry
 * the user id as a string. The fragment registers for events in initView. Each new id replaces the
 * child with a fresh type-1 PersonalHomeFragment, and a repeated id keeps the current page.
 */
package com.obdator.joyTok.view.fragment.mine.userinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.obdator.joyTok.MainActivity;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.mylibrary.utils.AppLog;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainUserInfoFragment extends BaseFragment {

    /**
     * Id of the user on screen, compared with each incoming id so the same user is not reloaded;
     * null until the first type 17 event.
     */
    private String userid;
    private FragmentManager manager;
    FragmentTransaction transaction;
    PersonalHomeFragment personalHomeFragment;

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_userinfo, null);
    }

    public static MainUserInfoFragment newInstance() {
        return new MainUserInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
    }

    /**
     * Parses the id and swaps a new page into R.id.mframes, replacing any earlier one; parseInt
     * throws NumberFormatException for a non-numeric id, and commitAllowingStateLoss lets the swap
     * run even after state has been saved.
     */
    private void addFragment(String user_id) {
        personalHomeFragment = PersonalHomeFragment.newInstance(1, Integer.parseInt(user_id));
        manager = getChildFragmentManager();
        transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.mframes, personalHomeFragment).commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Only type 17 events are handled here.
        if (event.getType() != 17) {
            return;
        }
        // The flag is set before the duplicate check, so it is set even when the same user arrives
        // again.
        MainActivity.userinfoishow=true;
        String user_id = (String) event.getMessage();
        // For example, receiving "42" twice builds the page once, and a later "43" replaces it.
        if (user_id.equals(userid)) {
            return;
        } else {
            userid = user_id;
            addFragment(user_id);
            AppLog.sout("个人界面开始刷新");
        }
    }
}
