/*
 * Menu screen with four rows, each of which opens its own fun_park fragment through the inherited
 * openGroup. Rapid repeat taps are dropped before any row is handled.
 */
package com.obdator.joyTok.view.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.view.fragment.mine.fun_park.MasterLevelFragment;
import com.obdator.joyTok.view.fragment.mine.fun_park.MyActiveIndexFragment;
import com.obdator.joyTok.view.fragment.mine.fun_park.TaskCenterFragment;
import com.obdator.joyTok.view.fragment.mine.fun_park.YangYangStoreFragment;
import com.obdator.mylibrary.utils.utils.AppUtils;

public class MyFunParkFragment extends BaseFragment {

    @Override
    protected View setContentView() {
        // Inflated without a parent, so top-level layout_* attributes are not applied.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_fun_park,null);
    }


    public static MyFunParkFragment newInstance() {
        MyFunParkFragment fragment = new MyFunParkFragment();
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here is what connects the @OnClick rows below to onViewClicked.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void initView() {
        super.initView();
    }
    /**
     * Clicks on exactly these four ids reach the switch below.
     */
    @OnClick({R.id.mll_fundou, R.id.mll_master_level, R.id.mll_taskcenter, R.id.mll_yangyang})
    public void onViewClicked(View view) {
        // Rapid repeat taps return before the switch, so one quick double tap opens only one
        // screen.
        if (AppUtils.isFastClick())
            return;
        switch (view.getId()) {
            //蹦豆
            case R.id.mll_fundou:
                // Each case opens a single fragment class; an id outside the four falls to default
                // and does nothing.
                openGroup(MyActiveIndexFragment.class);
                break;
            case R.id.mll_master_level:
                openGroup(MasterLevelFragment.class);
                break;
            case R.id.mll_taskcenter:
                openGroup(TaskCenterFragment.class);
                break;
            case R.id.mll_yangyang:
                openGroup(YangYangStoreFragment.class);
                break;
                default:
                    break;
        }
    }
}
