/*
 * Hosts a four-tab home screen: four child fragments are stacked in one container, and tab clicks
 * switch which one is visible. initView creates and adds all four once. After that, each tap on a
 * tab row runs a hide-all-then-show-one transaction, animates the tab titles through settable,
 * posts MessageEvent values on EventBus and passes a value to setcanOpen on MainActivity's
 * mvpMain. The index nowindex is shared state: the click handler checks it to skip repeat taps,
 * settable reads it to know which title to fade, and only then is it updated. Tabs two to four
 * require Cache.LOGINTYPE to be true; otherwise they open LoginActivity without switching.
 */
package com.obdator.joyTok.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.fileCache.Cache;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.MainActivity;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.view.fragment.login.LoginActivity;
import com.obdator.mylibrary.utils.AppLog;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.AppAnim;

import org.greenrobot.eventbus.EventBus;

public class MainFragment extends BaseFragment {

    @BindView(R.id.mtvtitle1)
    TextView mtvtitle1;
    @BindView(R.id.mview_line1)
    View mviewLine1;
    @BindView(R.id.mrl_table1)
    RelativeLayout mrlTable1;
    @BindView(R.id.mtvtitle2)
    TextView mtvtitle2;
    @BindView(R.id.mview_line2)
    View mviewLine2;
    @BindView(R.id.mrl_table2)
    RelativeLayout mrlTable2;
    @BindView(R.id.mtvtitle3)
    TextView mtvtitle3;
    @BindView(R.id.mview_line3)
    View mviewLine3;
    @BindView(R.id.mrl_table3)
    RelativeLayout mrlTable3;
    @BindView(R.id.mtvtitle4)
    TextView mtvtitle4;
    @BindView(R.id.mview_line4)
    View mviewLine4;
    @BindView(R.id.mrl_table4)
    RelativeLayout mrlTable4;
    @BindView(R.id.mview_addvideo)
    View mviewAddvideo;
    @BindView(R.id.mll_menu)
    LinearLayout mll_menu;
    @BindView(R.id.mframes)
    FrameLayout mframes;
    @BindView(R.id.mll_mainAll)
    LinearLayout mllMainAll;
    /**
     * The four tab pages are created in initView and kept for the life of the view, so every
     * switch reuses the same instances instead of replacing them.
     */
    MainFragment1 mainFragment1;
    MainFragment2 mainFragment2;
    MainFragment3 mainFragment3;
    MainFragment4 mainFragment4;

    /**
     * This is the child fragment manager, so the tab pages are nested inside this fragment rather
     * than attached to the activity.
     */
    FragmentManager manager;

    /**
     * Reassigned for every switch, because a FragmentTransaction can be committed only once.
     */
    FragmentTransaction transaction;

    /**
     * Reference X position that the menu touch listener compares against the current X, with a
     * 50-pixel margin.
     */
    private float x1;

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_main, null);
    }

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Writes true to Cache.CANPLAY each time the view is created, matching the first tab that
        // initView shows; the other tabs write false when selected.
        Cache.CANPLAY.putValue(true,mContext);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // The listener only logs the gesture. Returning false leaves each event unconsumed, so the
        // menu and its children still handle it.
        mll_menu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        AppLog.sout("mll_menu最后ACTION_DOWN");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float x2 = motionEvent.getX();
                        // The two tests are independent: the first logs whether movement to the
                        // right exceeds 50 pixels, and the second whether movement to the left
                        // does.
                        if (x2 - x1 > 50) {
                            AppLog.sout("mll_menu最后0false");
                        } else {
                            AppLog.sout("mll_menu最后0true");
                        }
                        if (x1 - x2 > 50) {
                            AppLog.sout("mll_menu最后false");
                        } else {
                            AppLog.sout("mll_menu最后true");
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        AppLog.sout("mll_menu最后ACTION_CANCEL");
                }
                return false;
            }
        });
        mainFragment1 = MainFragment1.newInstance();
        mainFragment2 = MainFragment2.newInstance();
        mainFragment3 = MainFragment3.newInstance();
        mainFragment4 = MainFragment4.newInstance();
        manager = getChildFragmentManager();
        transaction = manager.beginTransaction();
        // All four pages are added, all are hidden and then the first is shown, all in one
        // transaction, so only the first is visible once it commits. commitAllowingStateLoss lets
        // the commit run even after the activity has saved its state, at the cost of the change
        // not being kept if that state is restored.
        transaction.add(R.id.mframes, mainFragment1).add(R.id.mframes, mainFragment2).add(R.id.mframes, mainFragment3).add(R.id.mframes, mainFragment4).hide(mainFragment1).hide(mainFragment2).hide(mainFragment3).hide(mainFragment4).show(mainFragment1).commitAllowingStateLoss();
    }

    /**
     * Tab rows map to page indexes 0 to 3 stored in nowindex, while settable takes the 1-based
     * positions 1 to 4. A tap on the tab already showing returns at once, so no transaction,
     * animation or event is repeated.
     */
    @OnClick({R.id.mrl_table1, R.id.mrl_table2, R.id.mrl_table3, R.id.mrl_table4, R.id.mview_addvideo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mrl_table1:
                if (nowindex == 0) return;
                transaction = manager.beginTransaction();
                transaction.hide(mainFragment1).hide(mainFragment2).hide(mainFragment3).hide(mainFragment4).show(mainFragment1).commitAllowingStateLoss();
                // settable must run before nowindex is updated, because it reads nowindex as the
                // tab being left in order to fade its title. For example, coming from the third
                // tab (nowindex 2), settable(1) fades mtvtitle3, and only then does nowindex
                // become 0.
                settable(1);
                EventBus.getDefault().post(new MessageEvent<String>(6, ""));
                nowindex = 0;
                ((MainActivity) getActivity()).mvpMain.setcanOpen(false);
                break;
            case R.id.mrl_table2:
                if (nowindex == 1) return;
                // Without a stored login, the tap opens LoginActivity and returns before any state
                // changes, so nowindex and the visible page stay as they were.
                if (!Cache.LOGINTYPE.getValue(mContext)) {
                    openGroup(LoginActivity.class);//跳转登录
                    return;
                }
                Cache.CANPLAY.putValue(false,mContext);
                transaction = manager.beginTransaction();
                transaction.hide(mainFragment1).hide(mainFragment2).hide(mainFragment3).hide(mainFragment4).show(mainFragment2).commitAllowingStateLoss();
                settable(2);
                EventBus.getDefault().post(new MessageEvent<String>(4, ""));
                EventBus.getDefault().post(new MessageEvent<String>(14, ""));
                nowindex = 1;
                ((MainActivity) getActivity()).mvpMain.setcanOpen(false);
                break;
            case R.id.mrl_table3:
                if (nowindex == 2) return;
                if (!Cache.LOGINTYPE.getValue(mContext)) {
                    openGroup(LoginActivity.class);//跳转登录
                    return;
                }
                EventBus.getDefault().post(new MessageEvent<String>(4, ""));
                EventBus.getDefault().post(new MessageEvent<String>(14, ""));
                Cache.CANPLAY.putValue(false,mContext);
                transaction = manager.beginTransaction();
                transaction.hide(mainFragment1).hide(mainFragment2).hide(mainFragment3).hide(mainFragment4).show(mainFragment3).commitAllowingStateLoss();
                settable(3);
                nowindex = 2;
                ((MainActivity) getActivity()).mvpMain.setcanOpen(false);
                break;
            case R.id.mrl_table4:
                if (nowindex == 3) return;
                if (!Cache.LOGINTYPE.getValue(mContext)) {
                    openGroup(LoginActivity.class);//跳转登录
                    return;
                }
                Cache.CANPLAY.putValue(false,mContext);
                transaction = manager.beginTransaction();
                transaction.hide(mainFragment1).hide(mainFragment2).hide(mainFragment3).hide(mainFragment4).show(mainFragment4).commitAllowingStateLoss();
                settable(4);
                EventBus.getDefault().post(new MessageEvent<String>(4, ""));
                EventBus.getDefault().post(new MessageEvent<String>(14, ""));
                nowindex = 3;
                ((MainActivity) getActivity()).mvpMain.setcanOpen(true);
                break;
            // The add-video view shows a short toast and changes nothing else.
            case R.id.mview_addvideo:
                ToastUtils.showShort("功能暂未开放");
                break;
        }
    }

    /**
     * Starts at 0, the first tab, which is the page initView shows at startup.
     */
    private int nowindex;

    /**
     * Enlarges and fades in the title for the chosen 1-based position, then fades out the title
     * matching the previous 0-based nowindex. Each inner switch leaves out its own tab because the
     * click handler already returns on repeat taps. For example, position 4 with nowindex 1
     * enlarges and shows mtvtitle4 and hides mtvtitle2.
     */
    private void settable(int position) {
        switch (position) {
            case 1:
                AppAnim.viewBig(mtvtitle1);
                AppAnim.setItemAlphaShow(mtvtitle1);
                switch (nowindex) {
                    case 1:
                        AppAnim.setItemAlphaHide(mtvtitle2);
                        break;
                    case 2:
                        AppAnim.setItemAlphaHide(mtvtitle3);
                        break;
                    case 3:
                        AppAnim.setItemAlphaHide(mtvtitle4);
                        break;
                }
                break;
            case 2:
                AppAnim.viewBig(mtvtitle2);
                AppAnim.setItemAlphaShow(mtvtitle2);
                switch (nowindex) {
                    case 0:
                        AppAnim.setItemAlphaHide(mtvtitle1);
                        break;
                    case 2:
                        AppAnim.setItemAlphaHide(mtvtitle3);
                        break;
                    case 3:
                        AppAnim.setItemAlphaHide(mtvtitle4);
                        break;
                }
                break;
            case 3:
                AppAnim.viewBig(mtvtitle3);
                AppAnim.setItemAlphaShow(mtvtitle3);
                switch (nowindex) {
                    case 0:
                        AppAnim.setItemAlphaHide(mtvtitle1);
                        break;
                    case 1:
                        AppAnim.setItemAlphaHide(mtvtitle2);
                        break;
                    case 3:
                        AppAnim.setItemAlphaHide(mtvtitle4);
                        break;
                }
                break;
            case 4:
                AppAnim.viewBig(mtvtitle4);
                AppAnim.setItemAlphaShow(mtvtitle4);
                switch (nowindex) {
                    case 0:
                        AppAnim.setItemAlphaHide(mtvtitle1);
                        break;
                    case 1:
                        AppAnim.setItemAlphaHide(mtvtitle2);
                        break;
                    case 2:
                        AppAnim.setItemAlphaHide(mtvtitle3);
                        break;
                }
                break;
        }
    }

}
