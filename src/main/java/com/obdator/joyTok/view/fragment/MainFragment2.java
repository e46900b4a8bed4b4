/*
 * Shows a two-page pager of FriendsItemFragment lists, created with arguments 1 and 2, under a
 * MagicIndicator strip whose titles carry a count that starts at 0. initView reads the arguments
 * and hides the back button and info view when the type flag is set. It then registers with
 * EventBus and builds the adapter, navigator and indicator. Last, it binds the indicator to the
 * pager and selects the start page. After that the pager and title strip stay in step through
 * ViewPagerHelper and the title click listeners, while Event rewrites a title's count whenever a
 * type-12 message arrives.
 */
package com.obdator.joyTok.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.utils.DpUtil;
import com.obdator.joyTok.view.fragment.friends.FriendsItemFragment;
import com.obdator.mylibrary.utils.AppLog;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment2 extends BaseFragment {
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.mvp_friends)
    ViewPager mvpFriends;
    /**
     * Title i labels pager page i. Event rewrites the shown title views, not this array, so
     * getTitleView still reads the zero counts if it is called again.
     */
    private String[] mTitles = {"关注 0", "粉丝 0"};
    /**
     * Filled in initView with the two child fragments; MyFragmentAdapter serves them by position,
     * so their order must match mTitles.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private MyFragmentAdapter adapter;
    /**
     * True hides the back button and info view; only the "type" argument sets it, and newInstance
     * always passes true.
     */
    private boolean type;
    /**
     * Start page for the pager. newInstance puts no "index" argument, so getInt falls back to 0
     * and the first page opens.
     */
    private int index = 0;
    @BindView(R.id.mrl_back)
    RelativeLayout mrlBack;
    @BindView(R.id.mrl_titlebar)
    RelativeLayout mrlTitlebar;
    @BindView(R.id.mview_info)
    View mviewInfo;

    @Override
    protected View setContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_main2, null);
        return view;
    }

    public static MainFragment2 newInstance() {
        Bundle args = new Bundle();
        args.putBoolean("type", true);
        MainFragment2 fragment = new MainFragment2();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Kept as a field so Event can reach the title views by page index after setup.
     */
    CommonNavigator commonNavigator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the click handler to the inflated view; the returned
        // handle goes into the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // Without arguments, index and type keep their defaults of 0 and false, so the back button
        // and info view stay visible.
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            type = getArguments().getBoolean("type");
        }
        if (type) {
            mviewInfo.setVisibility(View.GONE);
            mrlBack.setVisibility(View.GONE);
        }
        // Registers this fragment so Event receives MessageEvent posts on the main thread.
        EventBus.getDefault().register(this);
        // With BEHAVIOR_SET_USER_VISIBLE_HINT the child fragments learn about page changes through
        // setUserVisibleHint instead of having their lifecycle capped at STARTED while off screen.
        adapter = new MyFragmentAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        // Arguments 1 and 2 line up with the tab numbers that Event reads from its model: 1 for
        // page 0, 2 for page 1.
        mFragments.add(FriendsItemFragment.newInstance(1));
        mFragments.add(FriendsItemFragment.newInstance(2));
        commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the two titles evenly across the strip's width instead of letting
        // the strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Normal and selected colours are both white, so only the indicator line marks the
                // selected page.
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.white));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.white));
                simplePagerTitleView.setText(mTitles[position]);
                simplePagerTitleView.setBackgroundResource(0);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click may come after unbind has set mvpFriends to null, hence the
                        // check.
                        if (mvpFriends != null) {
                            mvpFriends.setCurrentItem(position);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 130 dp width set below rather than
                // matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DpUtil.dp2px(130));
                indicator.setLineHeight(DpUtil.dp2px(2));
                indicator.setRoundRadius(DpUtil.dp2px(15)); // 线横切面上下两边的弧长
                indicator.setYOffset(DpUtil.dp2px(5));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.Yellow));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks to the indicator so the line slides
        // along with a swipe.
        ViewPagerHelper.bind(indicator, mvpFriends);
        mvpFriends.setAdapter(adapter);
        // Set after setAdapter, since before that the pager has no pages to select.
        mvpFriends.setCurrentItem(index);
        // This listener only logs scroll offset and state; the indicator follows the pager through
        // the ViewPagerHelper binding above.
        mvpFriends.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                AppLog.sout("positionOffset" + positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                AppLog.sout("state" + state);
            }
        });
    }


    private void customer_service() {
        MyConverter.getInstance()
                .customer_service()
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<Object>>(mContext) {
                    @Override
                    public void onSuccess(Optional<Object> optional) {

                    }
                });
    }


    @OnClick(R.id.mrl_back)
    public void onViewClicked(View view) {
        // A tap that AppUtils treats as too soon after the previous one is dropped before any
        // action.
        if (AppUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.mrl_back:
                // finish comes from BaseFragment; only the back button is bound to this handler.
                finish();
                break;
        }
    }

    /**
     * Serves the prebuilt fragments. FragmentPagerAdapter keeps a page's fragment once it is
     * created and finds it again by tag, so getItem is normally called only the first time a
     * position is shown.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

    }

    /**
     * Handles only type 12; other types are ignored. The model must be a list of two Integers, tab
     * number then count. For example, [2, 37] puts 37 in page 1's title, and a tab number other
     * than 1 or 2 changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 12:
                // model: [tab (1 = following, 2 = fans), count]
                List<Integer> list = (List<Integer>) event.getModel();
                switch (list.get(0)) {
                    case 1:
                        ((SimplePagerTitleView) commonNavigator.getPagerTitleView(0)).setText(String.format("关注 %s", list.get(1)));

                        break;
                    case 2:
                        ((SimplePagerTitleView) commonNavigator.getPagerTitleView(1)).setText(String.format("粉丝 %s", list.get(1)));
                        break;
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Logs only; nothing is reloaded on resume or pause.
        AppLog.sout("Fragment2 运行");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.sout("Fragment2 暂停");
    }
}
