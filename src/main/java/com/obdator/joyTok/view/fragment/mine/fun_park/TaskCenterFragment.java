/*
 * Hosts four child pages in a ViewPager under a tab strip, with a title bar whose right action
 * opens MasterLevelFragment through openGroup. initView fills mFragments and builds a
 * CommonNavigator whose tabs come from mTitles. It links the indicator to the pager through
 * ViewPagerHelper, then attaches MyFragmentAdapter, which serves pages from mFragments. Tab count
 * and page count come from two separate structures, so mTitles and mFragments must stay the same
 * length and in matching order.
 */
package com.obdator.joyTok.view.fragment.mine.fun_park;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.utils.DpUtil;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.view.TitleBar;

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

public class TaskCenterFragment extends BaseFragment {
    private MyFragmentAdapter adapter;
    @BindView(R.id.task_title)
    TitleBar taskTitle;
    @BindView(R.id.task_tab_mic)
    MagicIndicator taskTabMic;
    @BindView(R.id.task_page_vp)
    ViewPager taskPageVp;

    /**
     * Tab labels by index; the label at index i must name the page at index i of mFragments.
     */
    private String[] mTitles = new String[]{"我的勋章", "今日进度", "任务领取", "历史任务"};
    /**
     * Filled in initView in tab order; the adapter hands out these same instances.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    public static TaskCenterFragment newInstance() {
        return new TaskCenterFragment();
    }

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_task_center, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initView() {
        super.initView();
        taskTitle.setOnClickToRight(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                openGroup(MasterLevelFragment.class);
            }
        });
        // The child fragment manager keeps the pages nested inside this fragment, and this
        // behavior constant makes the adapter report the current page through setUserVisibleHint.
        adapter = new MyFragmentAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        mFragments.add(MyMedalFragment.newInstance());
        mFragments.add(TodayProgressFragment.newInstance());
        mFragments.add(TaskCollectionFragment.newInstance());
        mFragments.add(HistoricalMissionFragment.newInstance());
        CommonNavigator mCommonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the four tabs evenly across the strip width instead of letting them
        // scroll.
        mCommonNavigator.setAdjustMode(true);//自适应大小和间隔
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_666666));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.color_3C8EFD));
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setBackgroundResource(0);
                simplePagerTitleView.setTextSize(14.5f);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                // The null check covers a click that arrives after unbind has cleared the bound
                // pager field.
                simplePagerTitleView.setOnClickListener(v -> {
                    if (taskPageVp != null) {
                        taskPageVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY sizes the line by the indicator's own line width rather than by the
                // tab; the 3dp height, 15dp radius and 6dp offset are converted to pixels through
                // DpUtil.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DpUtil.dp2px(3));
                indicator.setRoundRadius(DpUtil.dp2px(15));
                indicator.setYOffset(DpUtil.dp2px(6));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.color_3C8EFD));
                return indicator;
            }
        });
        taskTabMic.setNavigator(mCommonNavigator);
        // Binds page scroll and selection to the tab strip, so the tab highlight and indicator
        // follow swipes.
        ViewPagerHelper.bind(taskTabMic, taskPageVp);
        // A limit of 4 exceeds the three neighbours any page can have, so all four pages stay
        // created once built.
        taskPageVp.setOffscreenPageLimit(4);
        taskPageVp.setAdapter(adapter);
    }

    class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the page's fragment is not already in the
            // fragment manager.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
