/*
 * Shows a two-page swipeable area with a tab indicator and a search entry, and handles an
 * expired-login event. initView registers the fragment on EventBus, fills the page list through
 * the pager adapter, builds the title strip from mTitles, binds it to the ViewPager and opens on
 * page 1. Selecting a page writes Cache.CANPLAY (true only on page 1) and posts a MessageEvent.
 * Hiding or showing this fragment is passed on to both pages. The page list and the titles are
 * matched by index, so their order and count must agree.
 */
package com.obdator.joyTok.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.fileCache.Cache;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.utils.DpUtil;
import com.obdator.joyTok.view.fragment.homevideo.HomeMainAliYunVideoFragment;
import com.obdator.joyTok.view.fragment.homevideo.VideoLoveFragment;
import com.obdator.joyTok.view.fragment.login.LoginActivity;
import com.obdator.joyTok.view.fragment.search.SearchFragment;
import com.obdator.mylibrary.utils.AppLog;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;

import java.util.ArrayList;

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

public class MainFragment1 extends BaseFragment {


    @BindView(R.id.mrl_maintitlebar)
    RelativeLayout mrlMaintitlebar;

    /**
     * Pages in pager order: index 0 pairs with mTitles[0] and index 1 with mTitles[1]. The adapter
     * counts this list while the navigator counts mTitles, so both must hold the same number of
     * entries.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] mTitles = {"推荐","精选"};

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.mvp_homevideos)
    ViewPager mvpHomevideos;
    @BindView(R.id.mview_search)
    View mviewSearch;

    /**
     * Index of the selected page, updated in onPageSelected; it starts at 1 to match the
     * setCurrentItem(1) call in initView.
     */
    public int nowIndex = 1;

    /**
     * Pixel offset seen by the previous scroll callback; it is -1 before any scroll.
     */
    private int lastValue = -1;

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_main1, null);
    }

    public static MainFragment1 newInstance() {
        return new MainFragment1();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // Registration happens here, so the Event handler below only receives posts once initView
        // has run.
        EventBus.getDefault().register(this);
        // The pages are added in the adapter's instance initializer, so they exist before the
        // ViewPager asks for items.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            {
                fragments.add(VideoLoveFragment.newInstance());
                fragments.add(HomeMainAliYunVideoFragment.newInstance(1));
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return (fragments != null) ? fragments.size() : 0;
            }
        };

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext,R.color.blackName));
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setBackgroundResource(0);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                //设置可点击使用viewpager切换页面
                simplePagerTitleView.setOnClickListener(v -> {
                    // Tapping a title moves the pager to that index; the null check covers a click
                    // arriving after the views are unbound.
                    if (mvpHomevideos != null) {
                        mvpHomevideos.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 26 dp width set below rather than
                // sizing it to the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DpUtil.dp2px(26));
                indicator.setLineHeight(DpUtil.dp2px(2));
                indicator.setRoundRadius(DpUtil.dp2px(15));
                indicator.setYOffset(DpUtil.dp2px(10));
                indicator.setColors(ContextCompat.getColor(mContext,R.color.white));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);

        mvpHomevideos.setOffscreenPageLimit(2);
        // ViewPagerHelper.bind makes the indicator's selection and scroll position follow the
        // ViewPager.
        ViewPagerHelper.bind(indicator, mvpHomevideos);
        mvpHomevideos.setAdapter(pagerAdapter);
        mvpHomevideos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset is 0 when a page is fully settled, so only a scroll in progress
                // is logged. Comparing against the previous pixel offset tells whether the offset
                // grew or shrank.
                if (positionOffset != 0){
                    if (lastValue >= positionOffsetPixels){
                        AppLog.sout("右边 滑动");

                    }else {
                        if (lastValue < positionOffsetPixels){
                            AppLog.sout("左边 滑动");
                        }
                    }
                }
                lastValue = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                nowIndex = position;
                // Page 1 writes true to Cache.CANPLAY and posts event 13; page 0 writes false and
                // posts 14.
                if (position == 1){
                    Cache.CANPLAY.putValue(true,mContext);
                    EventBus.getDefault().post(new MessageEvent<String>(13, ""));
                }else {
                    Cache.CANPLAY.putValue(false,mContext);
                    EventBus.getDefault().post(new MessageEvent<String>(14, ""));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Moving from the pager's initial page 0 to page 1 fires onPageSelected, so startup also
        // writes true to Cache.CANPLAY and posts event 13.
        mvpHomevideos.setCurrentItem(1);


        mviewSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                openGroup(SearchFragment.class);
            }
        });



    }

    /**
     * Calling hide or show on this fragment does not call onHiddenChanged on its child fragments,
     * so the change is passed down by hand to each page.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        for (int i=0;i<fragments.size();i++){
            fragments.get(i).onHiddenChanged(hidden);
        }
    }

    /**
     * Delivered on the main thread, so it can open the login screen directly. Type 5 writes false
     * to Cache.LOGINTYPE, so the login-gated tabs in MainFragment open LoginActivity on their next
     * tap. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        //接收 登录以后的信息
        int type = messageEvent.getType();
        if (type == 5) {
            //登录过期
            Cache.LOGINTYPE.putValue(false,mContext);
            openGroup(LoginActivity.class);
        }
    }
}
