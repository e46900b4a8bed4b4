/*
 * Shows a user's master-level summary: liveness numbers and a referrer avatar at the top, and
 * below them a two-tab pager of certification lists. initView builds the pager over two
 * CertificationListFragment pages (arguments "1" and "0"), links a MagicIndicator tab strip to the
 * ViewPager both ways, sets the title bar's right action, and then starts the network load.
 * getMyLivenessIndexInfo runs once from initView and again on each tap of the refresh view.
 * setInfo stores the result in info, which the avatar click then reads to open the referrer's home
 * page.
 */
package com.obdator.joyTok.view.fragment.mine.fun_park;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.obdator.joyTok.utils.ViewUtils;
import com.obdator.joyTok.view.fragment.login.ProFragment;
import com.obdator.joyTok.view.fragment.mine.userinfo.PersonalHomeFragment;
import com.obdator.mylibrary.utils.basebean.MyLivenessIndexInfo;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.GlideUitls;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.view.SelectableRoundedImageView;
import com.obdator.mylibrary.utils.view.TitleBar;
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

public class MasterLevelFragment extends BaseFragment {

    @BindView(R.id.task_title)
    TitleBar taskTitle;
    @BindView(R.id.activity_index)
    TextView activityIndex;
    @BindView(R.id.certification_title_mi)
    MagicIndicator certificationTitleMi;
    @BindView(R.id.certification_page)
    ViewPager certificationPage;
    @BindView(R.id.true_recommendations_num_tv)
    TextView trueRecommendationsNumTv;
    @BindView(R.id.alliance_active_index_tv)
    TextView allianceActiveIndexTv;
    @BindView(R.id.invite_people_iv)
    SelectableRoundedImageView invitePeopleIv;
    @BindView(R.id.invite_people_name)
    TextView invitePeopleName;
    @BindView(R.id.mView_upData)
    View mViewUpData;
    /**
     * Pages over mFragments through the child fragment manager, so the pages belong to this
     * fragment rather than to the activity.
     */
    private MyFragmentAdapter adapter;
    /**
     * Tab titles by position: index 0 pairs with the "1" list and index 1 with the "0" list. The
     * tab count comes from this array's length, while the page count comes from mFragments.size(),
     * so the two must stay the same length (both 2 here).
     */
    private String[] mTitles = new String[]{"已认证", "未认证"};
    /**
     * Page instances in tab order, filled in initView and returned directly by
     * MyFragmentAdapter.getItem.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Last successfully loaded info. It stays null until the first non-empty reply and is replaced
     * on each later one.
     */
    private MyLivenessIndexInfo info;

    public static MasterLevelFragment newInstance() {
        return new MasterLevelFragment();
    }

    @Override
    protected View setContentView() {
        // Inflated without a parent; this view is what onCreateView receives from the base class.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_master_level, null);
        return v;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this view. The Unbinder is kept
        // in the base-class field unbinder so the bindings can be released later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // With BEHAVIOR_SET_USER_VISIBLE_HINT, the adapter reports page visibility through
        // setUserVisibleHint instead of capping off-screen pages at STARTED.
        adapter = new MyFragmentAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        // Position 0 gets the "1" list, matching the first title.
        mFragments.add(CertificationListFragment.newInstance("1"));
        mFragments.add(CertificationListFragment.newInstance("0"));

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode stretches the two titles across the full width of the strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.white));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.color_4DA7FB));
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setBackgroundResource(0);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                // A tap on a title moves the pager to that index. The null check covers a click
                // that arrives after the views have been unbound.
                simplePagerTitleView.setOnClickListener(view -> {
                    if (certificationPage != null) {
                        certificationPage.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                //设置指示器模式
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Indicator sizes in dp, converted to pixels: a 3dp line with 2dp rounded ends,
                // raised 6dp from the bottom.
                indicator.setLineHeight(DpUtil.dp2px(3));
                indicator.setRoundRadius(DpUtil.dp2px(2));
                indicator.setYOffset(DpUtil.dp2px(6));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.color_4DA7FB));
                return indicator;
            }
        });
        certificationTitleMi.setNavigator(commonNavigator);
        // Pager scrolls and page selection now drive the indicator, while taps on the titles drive
        // the pager through the listener above.
        ViewPagerHelper.bind(certificationTitleMi, certificationPage);
        certificationPage.setAdapter(adapter);

        taskTitle.setOnClickToRight(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                // Opens ProFragment through ViewUtils.openGroup with the "activity_note" string
                // stored under a key of the same name.
                bundle.putString("activity_note", "activity_note");
                ViewUtils.openGroup(mContext, bundle, ProFragment.class);
            }
        });

        // Initial load of the header values.
        getMyLivenessIndexInfo();
    }

    /**
     * 我的大师信息
     */
    private void getMyLivenessIndexInfo() {
        // RxLife.asOnMain delivers the result on the main thread and ties the subscription to this
        // fragment's lifecycle, so callbacks stop once it goes away.
        MyConverter.getInstance().ef_getMyLivenessIndexInfo()
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<MyLivenessIndexInfo>>(mContext, true) {
                    @Override
                    public void onSuccess(Optional<MyLivenessIndexInfo> t) {
                        // An empty reply leaves the displayed values and info as they were.
                        if (t.get() != null) {
                            setInfo(t.get());
                        }
                    }
                });
    }

    /**
     * Stores info before updating any view, so the avatar click always uses the latest referrer.
     */
    private void setInfo(MyLivenessIndexInfo info) {
        this.info = info;
        // Each value is joined to "" so setText receives a String. A bare int passed to
        // setText(int) would instead be looked up as a resource id.
        activityIndex.setText("" + info.getLiveness_total());
        trueRecommendationsNumTv.setText("" + info.getValid_recommend_cnt());
        allianceActiveIndexTv.setText("" + info.getLeague_liveness_cnt());
        GlideUitls.load(mContext, info.getReferrer_avatar(), invitePeopleIv);
    }

    @OnClick({R.id.invite_people_iv, R.id.mView_upData})
    public void onViewClicked(View view) {
        // Drops taps that come too close together. The binding's DebouncingOnClickListener also
        // filters clicks before they reach this method.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.invite_people_iv:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                // info is only assigned in setInfo, so the referrer id comes from the last
                // successful load; before one there is no referrer to open.
                if (info == null) {
                    break;
                }
                bundle.putInt("user_id", info.getReferrer_uid());
                // Opens PersonalHomeFragment with type 2 and the referrer's uid, using the
                // base-class openGroup.
                openGroup(bundle, PersonalHomeFragment.class);
                break;
            case R.id.mView_upData:
                // Refetches the header. If the call fails, the current values stay on screen.
                getMyLivenessIndexInfo();
                break;
        }
    }

    /**
     * A non-static inner class, so it reads the enclosing fragment's mFragments directly.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance. FragmentPagerAdapter calls this only when the manager
            // holds no fragment for that position yet.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

    }
}
