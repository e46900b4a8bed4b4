/*
 * Hosts the app's two-page main screen: a pager whose page 0 is MainFragment and page 1 is
 * MainUserInfoFragment, plus a navigation drawer opened from the end edge whose header entries
 * open further pages through openGroup. initView wires the drawer, the adapter and the pager
 * listener, and registers with EventBus. Other screens use events to switch pages, toggle pager
 * scrolling and ask for member data to reload, and page changes are broadcast back as events. When
 * the login flag in Cache is set, onCreate and event type 1 fetch member info and then four id
 * lists, each reissued on error until its request has completed once.
 */
package com.obdator.joyTok;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.fileCache.Cache;
import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.navigation.NavigationView;
import com.obdator.joyTok.base.BaseActivity;
import com.obdator.joyTok.utils.ViewUtils;
import com.obdator.joyTok.view.fragment.MainFragment;
import com.obdator.joyTok.view.fragment.mine.CertificationFragment;
import com.obdator.joyTok.view.fragment.mine.MainSetFragment;
import com.obdator.joyTok.view.fragment.mine.MyFunParkFragment;
import com.obdator.joyTok.view.fragment.mine.MyQrFragment;
import com.obdator.joyTok.view.fragment.mine.fun_park.MyQulangFragment;
import com.obdator.joyTok.view.fragment.mine.userinfo.MainUserInfoFragment;
import com.obdator.joyTok.view.fragment.mine.wallet.MyWalletFragment;
import com.obdator.mylibrary.utils.AppLog;
import com.obdator.mylibrary.utils.basebean.LoginInfos;
import com.obdator.mylibrary.utils.db.GetDataManager;
import com.obdator.mylibrary.utils.db.bean.MyFansBean;
import com.obdator.mylibrary.utils.db.bean.MyFollowsBean;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.view.ViewPagerMain;
import com.jaeger.library.StatusBarUtil;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.mvp_main)
    public ViewPagerMain mvpMain;



    @Override
    public int getContentViewId() {
        return R.layout.activity_home;
    }


    /**
     * Index of the page last selected in mvpMain. onKeyDown uses it to decide whether back returns
     * to page 0 or starts the exit sequence. It starts at 0, matching the pager's first page.
     */
    private int choosePos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Runs the network fetches once per creation; they return at once when the login flag is
        // false.
        getMemberInfo();
    }


    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.setDarkMode(mContext);
        // Registration here is what lets Event receive messages; Event works on mvpMain, so the
        // views must be bound by then.
        EventBus.getDefault().register(this);
        // The header entries are not bound by ButterKnife, so they are looked up inside the
        // inflated header, and every one of them routes to onClick.
        View headerView = navigationView.inflateHeaderView(R.layout.navigationview_header);
        LinearLayout mll_mywallet = headerView.findViewById(R.id.mll_mywallet);
        LinearLayout mll_myqr = headerView.findViewById(R.id.mll_myqr);
        LinearLayout mll_collection = headerView.findViewById(R.id.mll_collection);
        LinearLayout mll_renzheng = headerView.findViewById(R.id.mll_renzheng);
        LinearLayout mll_vip = headerView.findViewById(R.id.mll_vip);
        LinearLayout mll_funpark = headerView.findViewById(R.id.mll_funpark);
        LinearLayout mll_dashang = headerView.findViewById(R.id.mll_dashang);
        LinearLayout mll_setting = headerView.findViewById(R.id.mll_setting);
        LinearLayout mll_myfun = headerView.findViewById(R.id.mll_myfun);
        mll_mywallet.setOnClickListener(this);
        mll_myqr.setOnClickListener(this);
        mll_collection.setOnClickListener(this);
        mll_renzheng.setOnClickListener(this);
        mll_vip.setOnClickListener(this);
        mll_funpark.setOnClickListener(this);
        mll_dashang.setOnClickListener(this);
        mll_setting.setOnClickListener(this);
        mll_myfun.setOnClickListener(this);
        // Starts locked closed so a swipe cannot open the drawer; setDrawerMode and openRight
        // change that later.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Moves the pager left by the drawer's visible width so the content follows it.
                // With a 600 px drawer at offset 0.5, width is 300 and translationX becomes -300;
                // at offset 0 it returns to 0.
                int width = (int) (navigationView.getWidth() * slideOffset);
                AppLog.sout("测边滑动距离" + width);
                mvpMain.setTranslationX(-width);
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Passes false to ViewPagerMain.setopen only once the drawer has fully closed.
                mvpMain.setopen(false);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        ViewUtils.setDrawerLeftEdgeSize(mContext, drawerLayout, 1);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            // Both pages are created once when the adapter is built, so getItem hands back the
            // same instance every time: 0 is MainFragment, 1 is MainUserInfoFragment.
            ArrayList<Fragment> fragments;

            {
                fragments = new ArrayList<>();
                fragments.add(MainFragment.newInstance());
                fragments.add(new MainUserInfoFragment());
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments != null ? fragments.size() : 0;
            }
        };

        mvpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                AppLog.sout("mainactivity positionOffset:" + positionOffset);
                // Called on every scroll frame, so while userinfoishow is false and nowPlayUserId
                // is non-empty, event 17 with that id is posted many times during a single swipe.
                if (!userinfoishow) {

                    if(!TextUtils.isEmpty(nowPlayUserId)) {
                        EventBus.getDefault().post(new MessageEvent(17, nowPlayUserId));
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

                // Page 1 stores CANPLAY as false in Cache and posts type 4; any other page posts
                // type 6.
                choosePos = position;
                if (position == 1) {
                    Cache.CANPLAY.putValue(false, mContext);
                    EventBus.getDefault().post(new MessageEvent(4, ""));
                } else {
                    EventBus.getDefault().post(new MessageEvent(6, ""));

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mvpMain.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both pages in place, so neither is torn down
        // when the user swipes to the other.
        mvpMain.setOffscreenPageLimit(2);
        mvpMain.setScrollview(drawerLayout);

    }

    /**
     * Read by the page-scroll listener; this class never assigns it, so it stays false unless it
     * is set from outside.
     */
    public static boolean userinfoishow;

    @Override
    public void onClick(View v) {
        // Ignores the click when AppUtils.isFastClick reports a fast click, before any page is
        // opened.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            // The mll_myqr, mll_myfun, mll_mywallet and mll_funpark entries are gated. With a
            // level id of 0, the certification page opens instead, along with a toast asking for
            // real-name verification.
            case R.id.mll_myqr:
                if (MyConverter.getLevelid() == 0) {
                    openGroup(CertificationFragment.class);
                    ToastUtils.showShort("请完成实名认证");
                } else {
                    openGroup(MyQrFragment.class);
                }
                break;
            case R.id.mll_myfun:
                if (MyConverter.getLevelid() == 0) {
                    openGroup(CertificationFragment.class);
                    ToastUtils.showShort("请完成实名认证");
                } else {
                    openGroup(MyQulangFragment.class);
                }
                break;
            case R.id.mll_mywallet:
                if (MyConverter.getLevelid() == 0) {
                    openGroup(CertificationFragment.class);
                    ToastUtils.showShort("请完成实名认证");
                } else {
                    openGroup(MyWalletFragment.class);
                }
                break;
            case R.id.mll_funpark:
                if (MyConverter.getLevelid() == 0) {
                    openGroup(CertificationFragment.class);
                    ToastUtils.showShort("请完成实名认证");
                } else {
                    openGroup(MyFunParkFragment.class);
                }
                break;
            // The mll_dashang, mll_vip and mll_collection entries only show a toast saying the
            // feature is not yet available.
            case R.id.mll_dashang:
                ToastUtils.showShort("功能暂未开放");
                break;
            // Opens certification directly, with no level check, unlike the gated entries.
            case R.id.mll_renzheng:
                openGroup(CertificationFragment.class);
                break;
            case R.id.mll_vip:
                ToastUtils.showShort("功能暂未开放");
                break;
            case R.id.mll_collection:
                ToastUtils.showShort("功能暂未开放");
                break;

            case R.id.mll_setting:
                openGroup(MainSetFragment.class);
                break;
        }

    }

    /**
     * Runs on the main thread because the cases touch the pager view. Types not listed here are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case 1:
                getMemberInfo();
                break;
            case 7:
                mvpMain.setCurrentItem(0);
                break;
            case 13:
                mvpMain.setScrollable(true);
                break;
            case 14:
                mvpMain.setScrollable(false);

                break;
            case 15:
                // Types 15 and 16 cast the event model to Boolean, so the poster must supply a
                // Boolean; any other type throws ClassCastException here.
                mvpMain.setcanOpen((Boolean) messageEvent.getModel());
                break;
            case 16:
                mvpMain.setInterceptable((Boolean) messageEvent.getModel());
                break;
            case 18:
                mvpMain.setCurrentItem(1);
                break;
        }


    }

    /**
     * Opens the drawer at the end edge. This works even while the drawer is locked closed, because
     * the lock only blocks user gestures.
     */
    public void openRight() {
        drawerLayout.openDrawer(Gravity.END);
    }

    public void setDrawerMode(boolean canopen) {
        if (drawerLayout != null) {
            // true unlocks the drawer for swipes (LOCK_MODE_UNDEFINED falls back to the default
            // behaviour) and false locks it closed again. The null check covers calls made before
            // the views are bound.
            drawerLayout.setDrawerLockMode(canopen ? DrawerLayout.LOCK_MODE_UNDEFINED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown, so this branch alone decides what it does.
        // On page 1 it returns to page 0; anywhere else it goes through the double-press exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (choosePos == 1) {
                if (mvpMain != null) {
                    mvpMain.setCurrentItem(0);
                }
            } else {
                exit();
            }

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time of the last unconfirmed back press. 0 means there has been none yet, so the first press
     * always shows the toast, because the current time minus 0 exceeds 2000.
     */
    private long firstTime = 0;

    private void exit() {
        long secondTime = System.currentTimeMillis();
        // Example: a press at t sets firstTime. A second press at t+1500 gives 1500, which is not
        // above 2000, so the app exits. A second press at t+2500 shows the toast again and
        // restarts the window.
        if (secondTime - firstTime > 2000) {                                         //如果两次按键时间间隔大于2秒，则不退出
            AppUtils.showCenterToast(mContext, getResources().getString(R.string.try_again));
            firstTime = secondTime;//更新firstTime
        } else {
            //结束程序
            finish();

            // finish closes this activity, and System.exit then ends the whole process.
            System.exit(0);                                                          //两次按键小于2秒时，退出应用
        }
    }

    private void getMemberInfo() {
        // Requires the login flag from Cache; without it, neither member info nor the id lists are
        // requested.
        if (!Cache.LOGINTYPE.getValue(mContext))
            return;
        // RxLife.asOnMain delivers results on the main thread and ties the subscription to this
        // activity's lifecycle.
        MyConverter.getInstance().user_memberInfo().as(RxLife.asOnMain(this)).subscribe(new RxObserver<Optional<LoginInfos>>(mContext) {
            @Override
            public void onSuccess(Optional<LoginInfos> optional) {
            }
        });
        // Called right after subscribing, without waiting for the member info result.
        getFansAndFollows();
    }


    private void getFansAndFollows() {

        if (!Cache.LOGINTYPE.getValue(mContext))
            return;
        // The four requests are independent and each has its own retry flag, so a failure in one
        // does not affect the others.
        get_fans_list();
        get_follow_list();
        get_video_like_list();
        get_user_works_list();

    }

    /**
     * Becomes true in onComplete and is never reset, so after the first completed fans request,
     * later errors are not retried, even on a later getMemberInfo.
     */
    private boolean getfans;

    private void get_fans_list() {

        MyConverter.getInstance().get_fans_list(String.valueOf(MyConverter.getMyUser_id())).as(RxLife.asOnMain(this)).subscribe(new RxObserver<Optional<List<Integer>>>(mContext) {
            @Override
            public void onSuccess(Optional<List<Integer>> integerOptional) {
                // isNull covers a response with no id list; nothing is stored in that case.
                if (integerOptional.isNull()) {
                    return;
                }
                List<MyFansBean> myfans = new ArrayList<>();
                // Each id becomes a MyFansBean holding the id as text: [12, 40] gives beans with
                // userIds "12" and "40".
                for (Integer integer : integerOptional.get()) {
                    MyFansBean fansBean = new MyFansBean();
                    fansBean.setUserId(String.valueOf(integer));
                    myfans.add(fansBean);
                }
                // An empty list skips the GetDataManager call entirely.
                if (myfans.size() != 0) {
                    GetDataManager.init().addFansIds(myfans);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Reissues the same request before passing the error on to RxObserver, as long as
                // getfans is still false.
                if (!getfans) {
                    get_fans_list();
                }
                super.onError(code, msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                getfans = true;
            }
        });

    }

    /**
     * Same retry rule as getfans, applied to the follow list.
     */
    private boolean getfollow;

    private void get_follow_list() {
        MyConverter.getInstance().get_follow_list(String.valueOf(MyConverter.getMyUser_id())).as(RxLife.asOnMain(this)).subscribe(new RxObserver<Optional<List<Integer>>>(mContext) {
            @Override
            public void onSuccess(Optional<List<Integer>> integerOptional) {
                if (integerOptional.isNull()) {
                    return;
                }
                // Mirrors the fans handling: ids become MyFollowsBean entries, which are stored
                // through addFollowIds only when the list is non-empty.
                List<MyFollowsBean> myfollows = new ArrayList<>();
                for (Integer integer : integerOptional.get()) {
                    MyFollowsBean followsBean = new MyFollowsBean();
                    followsBean.setUserId(String.valueOf(integer));
                    myfollows.add(followsBean);
                }
                if (myfollows.size() != 0) {
                    GetDataManager.init().addFollowIds(myfollows);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (!getfollow) {
                    get_follow_list();
                }
                super.onError(code, msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                getfollow = true;
            }
        });
    }



    /**
     * Retry flag for the liked-video request, set in onComplete like the others.
     */
    private boolean getvideo_like;

    private void get_video_like_list() {
        MyConverter.getInstance().get_video_like_list(MyConverter.getMyUser_id()).as(RxLife.asOnMain(this)).subscribe(new RxObserver<Optional<List<Integer>>>(mContext) {
            @Override
            public void onSuccess(Optional<List<Integer>> integerOptional) {

            }

            @Override
            public void onError(int code, String msg) {
                // Same retry-while-not-completed rule as get_fans_list.
                if (!getvideo_like) {
                    get_video_like_list();
                }
                super.onError(code, msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                getvideo_like = true;
            }
        });
    }



    /**
     * Retry flag for the user works request, set in onComplete.
     */
    private boolean getmyuserwork;

    private void get_user_works_list() {
        MyConverter.getInstance().get_user_works_list(MyConverter.getMyUser_id()).as(RxLife.asOnMain(this)).subscribe(new RxObserver<Optional<List<Integer>>>(mContext) {
            @Override
            public void onSuccess(Optional<List<Integer>> integerOptional) {

            }

            @Override
            public void onError(int code, String msg) {
                // Same retry-while-not-completed rule as get_fans_list.
                if (!getmyuserwork) {
                    get_user_works_list();
                }
                super.onError(code, msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                getmyuserwork = true;
            }
        });
    }



    /**
     * Read by the page-scroll listener as the id sent with event 17. This class never assigns it,
     * so while it is null or empty the event is not posted.
     */
    public static String nowPlayUserId;
}
