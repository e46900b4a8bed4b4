/*
 * Shows the logged-in user's profile: avatar, name, account number, counters, description, sex,
 * age, area and level badges, with two WorkFragment tabs in a ViewPager below. initView registers
 * with EventBus, reads the login info and, only when the uid is non-zero, builds the tabs, fills
 * the header and installs the scroll fade. onResume re-reads the login info and refills the
 * header, so the header reflects the stored data each time the fragment is shown. Taps open
 * dialogs, the right drawer or other fragments, and EventBus messages rewrite the tab titles with
 * counts.
 */
package com.obdator.joyTok.view.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.obdator.joyTok.MainActivity;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.base.CommPagerAdapter;
import com.obdator.joyTok.utils.ViewUtils;
import com.obdator.joyTok.view.fragment.homevideo.WorkFragment;
import com.obdator.joyTok.view.fragment.mine.SetUserInfosFragment;
import com.obdator.mylibrary.utils.AppLog;
import com.obdator.mylibrary.utils.basebean.LoginInfos;
import com.obdator.mylibrary.utils.db.GetDataManager;
import com.obdator.mylibrary.utils.db.bean.MyFansBean;
import com.obdator.mylibrary.utils.db.bean.MyFollowsBean;
import com.obdator.mylibrary.utils.db.bean.MyLoveVideos;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.DialogUtils;
import com.obdator.mylibrary.utils.utils.GlideUitls;
import com.obdator.mylibrary.utils.utils.StringUtils;
import com.obdator.mylibrary.utils.view.IconFontTextView;
import com.obdator.mylibrary.utils.view.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment4 extends BaseFragment {
    @BindView(R.id.mview_vipTag)
    View mviewVipTag;
    @BindView(R.id.miv_mine_heard)
    SelectableRoundedImageView mivMineHeard;
    @BindView(R.id.mtvUserName)
    TextView mtvUserName;
    @BindView(R.id.mview_bg)
    ImageView mviewBg;
    @BindView(R.id.mview_level)
    View mviewLevel;
    @BindView(R.id.mtv_level)
    TextView mtvLevel;
    @BindView(R.id.ll_likes_num)
    LinearLayout llLikesNum;
    @BindView(R.id.tv_likes_num)
    TextView tvLikesNum;
    @BindView(R.id.ll_fans_num)
    LinearLayout llFansNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.ll_follows_num)
    LinearLayout llFollowsNum;
    @BindView(R.id.tv_follows_num)
    TextView tvFollowsNum;
    @BindView(R.id.mtv_desc)
    TextView mtvDesc;
    @BindView(R.id.mtv_editInfo)
    TextView mtvEditInfo;
    @BindView(R.id.mtv_account)
    TextView mtvAccount;
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.mview_sex)
    View mviewSex;
    @BindView(R.id.mtv_sex)
    TextView mtvSex;
    @BindView(R.id.mtv_age)
    TextView mtvAge;
    @BindView(R.id.mtv_address)
    TextView mtvAddress;
    @BindView(R.id.mtv_add_tag)
    TextView mtvAddTag;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    IconFontTextView mviewOpenMore;
    @BindView(R.id.constraintPersonInfo_rl)
    RelativeLayout constraintPersonInfo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mtv_TalentLevel)
    TextView mtvTalentLevel;
    @BindView(R.id.mview_TalentLevel)
    View mviewTalentLevel;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.mll_sex)
    LinearLayout mllSex;
    @BindView(R.id.ll_friends)
    LinearLayout llFriends;

    /**
     * Index of the selected pager page, written by the page listener in initView; it is not read
     * anywhere in this class.
     */
    private int nowindex;
    /**
     * A uid of 0 is treated as "no logged-in user": initView and onResume both return early on it.
     */
    private int user_id = 0;
    /**
     * These three flags are set by setUserInfo and together decide whether the add-tag prompt is
     * shown and what it lists.
     */
    private boolean hasSex;
    private boolean hasAddress;
    private boolean hasBirth;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommPagerAdapter pagerAdapter;
    View rootView;

    @Override
    protected View setContentView() {
        // Inflated with a null parent, so layout_* attributes on the root element are not applied
        // against a container.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_main4appbar, null);
    }

    public static MainFragment4 newInstance() {
        return new MainFragment4();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView because the views only exist once the root has
        // been inflated; the result is stored in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, rootView);
        AppLog.sout("个人信息onCreateView");
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Drawer mode is switched on while this fragment is visible and off while it is hidden.
        super.onHiddenChanged(hidden);
        ((MainActivity) getActivity()).setDrawerMode(!hidden);
    }

    @Override
    public void initView() {
        super.initView();
        AppLog.sout("个人信息initView");
        // Registration happens before the uid check, so it also occurs when setup returns early.
        EventBus.getDefault().register(this);
        loginInfos = MyConverter.getLoginfos();
        user_id = loginInfos.getUid();
        // Returning here leaves the tab layout empty, so the tab-count checks in Event make those
        // updates do nothing.
        if (user_id == 0) {
            return;
        }
        setTabLayout();
        setUserInfo();
        toolbar.setContentInsetsAbsolute(0, 0);
        ViewUtils.clickStype(mtvEditInfo);
        setAppbarLayoutPercent();
        coordinatorLayoutBackTop();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                nowindex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setTabLayout() {
        // Titles carry a trailing space: trim is used for matching while the untrimmed text is
        // displayed, and Event later rewrites them as, for example, "喜欢 " followed by a count.
        String[] tabTitles = new String[]{"作品 ", "喜欢 "};
        // Type 1 is used for the works tab and type 2 for the likes tab, both for the same user.
        WorkFragment worksFragment = WorkFragment.newInstance(1, user_id);
        WorkFragment likesFragment = WorkFragment.newInstance(2, user_id);
        // The list is cleared before refilling so that repeated setup does not accumulate
        // fragments.
        fragments.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            if (tabTitles[i].trim().equals("作品")) {
                fragments.add(worksFragment);
            } else if (tabTitles[i].trim().equals("喜欢")) {
                fragments.add(likesFragment);
            }
            tablayout.addTab(tablayout.newTab().setText(tabTitles[i]));
        }
        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewpager.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewpager);
    }

    private void setAppbarLayoutPercent() {
        // alpha is how far the app bar has collapsed, from 0 when fully expanded to 1 when fully
        // collapsed; for example, an offset of -100 with a total scroll range of 400 gives 0.25.
        appbarlayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int[] location = new int[2];
            tablayout.getLocationInWindow(location);
            AppLog.sout("tablayout" + location[1]);
            float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
            // Above 0.95 the title fades in over the last 5% of the collapse: alpha 0.96 gives 1 -
            // 0.04 × 5 = 0.8, and 1.0 gives 1. Exactly 0.95 takes the else branch.
            if (alpha > 0.95) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setAlpha(1f - (1f - alpha) * 5f);
                constraintPersonInfo.setVisibility(View.INVISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
                constraintPersonInfo.setVisibility(View.VISIBLE);
                // The info block fades out linearly; alpha 0.25 leaves it at 0.75 opacity.
                float infoAlpha = 1 - alpha;
                AppLog.sout("alpha" + infoAlpha);

                constraintPersonInfo.setAlpha(infoAlpha);
            }
        });
    }

    private void coordinatorLayoutBackTop() {
        //CoordinatorLayout监听返回顶部
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbarlayout.getLayoutParams();
        CoordinatorLayout.Behavior layoutBehavior = layoutParams.getBehavior();
        // Only AppBarLayout.Behavior exposes the offset; resetting it to 0 puts the app bar back
        // at its fully expanded position.
        if (layoutBehavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutBehavior;
            int topAndBottomOffset = behavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                behavior.setTopAndBottomOffset(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.sout("个人信息onResume");
        // loginInfos is reloaded on every resume, so changes to the stored login info since the
        // last showing appear in the header.
        loginInfos = MyConverter.getLoginfos();
        user_id = loginInfos.getUid();
        if (user_id == 0) {
            return;
        }
        setUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.sout("个人信息onPause");
    }

    LoginInfos loginInfos;

    /**
     * Reads the loginInfos field, which must already be loaded. The follow and fan counts are the
     * row counts of the locally stored lists, not values from the login info.
     */
    private void setUserInfo() {
        GlideUitls.load(mContext, loginInfos.getAvatar(), mivMineHeard);
        mtvUserName.setText(loginInfos.getName());
        tvTitle.setText(loginInfos.getName());
        mtvAccount.setText(String.format("趣抖音号:%s", loginInfos.getJoy_number()));
        // Returning false leaves the long click unconsumed.
        mtvAccount.setOnLongClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText(null, "" + loginInfos.getJoy_number()));
            AppUtils.showCenterToast(mContext, "趣抖音号已经复制到剪贴板");
            return false;
        });
        List<MyFollowsBean> myFollowsBeans = GetDataManager.init().getAllList(MyFollowsBean.class);
        tvFollowsNum.setText(String.valueOf(myFollowsBeans.size()));
        List<MyFansBean> myFansBeans = GetDataManager.init().getAllList(MyFansBean.class);
        tvFansNum.setText(String.valueOf(myFansBeans.size()));
        tvLikesNum.setText(StringUtils.floadFormatStrNoPoint(loginInfos.getGetLikesCount()));
        // The description is clickable only while it is empty; the mtv_desc case in onViewClicked
        // then opens the edit screen.
        if (!TextUtils.isEmpty(loginInfos.getDesc())) {
            mtvDesc.setText(loginInfos.getDesc());
            mtvDesc.setClickable(false);
        } else {
            mtvDesc.setText("你还没有填写个人简介，点击添加...");
            mtvDesc.setClickable(true);
        }
        // Sex values other than 0, 1 and 2 match no case, which leaves hasSex and the sex views as
        // they were, and hasSex is false on the very first call.
        switch (loginInfos.getSex()) {
            case 0:
                hasSex = false;
                mtvSex.setText("性别暂无");
                mviewSex.setVisibility(View.GONE);
                mllSex.setVisibility(View.GONE);
                break;
            case 1:
                hasSex = true;
                mtvSex.setText("男");
                mviewSex.setBackgroundResource(R.mipmap.icon_man);
                mviewSex.setVisibility(View.VISIBLE);
                mllSex.setVisibility(View.VISIBLE);
                break;
            case 2:
                hasSex = true;
                mtvSex.setText("女");
                mviewSex.setBackgroundResource(R.mipmap.icon_women);
                mviewSex.setVisibility(View.VISIBLE);
                mllSex.setVisibility(View.VISIBLE);
                break;
        }
        mtvTalentLevel.setText(String.format("达人等级:  %s", loginInfos.getDaren_level_name()));
        // An empty level name falls back to the LV0 text.
        mtvLevel.setText(TextUtils.isEmpty(loginInfos.getLevel_name()) ? "账户等级:  LV0" : String.format("账户等级:  %s", loginInfos.getLevel_name()));
        mtvAddress.setText(TextUtils.isEmpty(loginInfos.getArea()) ? "暂无地址" : loginInfos.getArea());
        if (TextUtils.isEmpty(loginInfos.getArea())) {
            hasAddress = false;
            mtvAddress.setVisibility(View.GONE);
        } else {
            hasAddress = true;
            mtvAddress.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(loginInfos.getBirth())) {
            hasBirth = false;
            mtvAge.setVisibility(View.GONE);
        } else {
            hasBirth = true;
            mtvAge.setVisibility(View.VISIBLE);
            String year = "";
            // Only the first four characters are used as the year, and only when the birth string
            // has at least four.
            if (loginInfos.getBirth().length() >= 4) {
                year = loginInfos.getBirth().substring(0, 4);
            }
            String nowYear = AppUtils.pasTime(System.currentTimeMillis() / 1000, "yyyy");
            // Only the years are subtracted, so month and day are ignored and the result can be
            // one higher than the age before this year's birthday.
            int age = (int) (Double.parseDouble(nowYear) - Double.parseDouble(year));
            mtvAge.setText(age + "岁");
        }
        // The prompt lists only the missing items, joined with "、". For example, with sex set but
        // area and birth missing it reads "+增加地区、年龄等标签".
        if (hasBirth && hasAddress && hasSex) {
            mtvAddTag.setVisibility(View.GONE);
        } else {
            mtvAddTag.setVisibility(View.VISIBLE);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("+增加");
            if (!hasSex) {
                stringBuffer.append("性别");
                if (!hasAddress || !hasBirth) {
                    stringBuffer.append("、");
                }
            }
            if (!hasAddress) {
                stringBuffer.append("地区");
                if (!hasBirth) {
                    stringBuffer.append("、");
                }
            }
            if (!hasBirth) {
                stringBuffer.append("年龄");
            }
            stringBuffer.append("等标签");
            mtvAddTag.setText(stringBuffer.toString());
        }
        // Levels 1 to 5 each map to their own image; any other value, including 0 or a negative
        // one, shows level_0.
        int level = loginInfos.getLevelid();
        switch (level) {
            case 1:
                mviewLevel.setBackgroundResource(R.mipmap.level_1);
                break;
            case 2:
                mviewLevel.setBackgroundResource(R.mipmap.level_2);
                break;
            case 3:
                mviewLevel.setBackgroundResource(R.mipmap.level_3);
                break;
            case 4:
                mviewLevel.setBackgroundResource(R.mipmap.level_4);
                break;
            case 5:
                mviewLevel.setBackgroundResource(R.mipmap.level_5);
                break;
            default:
                mviewLevel.setBackgroundResource(R.mipmap.level_0);
                break;
        }
        // Values 1 to 4 map to class_b, class_c, class_a and class_s in that order; any other
        // value hides the badge.
        int daren = loginInfos.getDaren_level();
        switch (daren) {
            case 1:
                mviewTalentLevel.setVisibility(View.VISIBLE);
                mviewTalentLevel.setBackgroundResource(R.mipmap.class_b);
                break;
            case 2:
                mviewTalentLevel.setVisibility(View.VISIBLE);
                mviewTalentLevel.setBackgroundResource(R.mipmap.class_c);
                break;
            case 3:
                mviewTalentLevel.setVisibility(View.VISIBLE);
                mviewTalentLevel.setBackgroundResource(R.mipmap.class_a);
                break;
            case 4:
                mviewTalentLevel.setVisibility(View.VISIBLE);
                mviewTalentLevel.setBackgroundResource(R.mipmap.class_s);
                break;
            default:
                mviewTalentLevel.setVisibility(View.GONE);
                break;
        }

    }

    @OnClick({R.id.miv_mine_heard, R.id.iv_more, R.id.ll_likes_num, R.id.ll_fans_num, R.id.ll_follows_num, R.id.mtv_desc, R.id.mtv_editInfo, R.id.mtv_add_tag})
    public void onViewClicked(View view) {
        // Taps that come too soon after the previous one are ignored.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.miv_mine_heard:
                // The avatar is read fresh from MyConverter rather than from the loginInfos field,
                // and the dialog opens only when it is non-empty.
                String image = MyConverter.getLoginfos().getAvatar();
                if (!TextUtils.isEmpty(image)) {
                    DialogUtils.showBigDialog(mContext, MyConverter.getLoginfos().getAvatar());
                }
                break;
            case R.id.iv_more:
                ((MainActivity) getActivity()).openRight();
                break;
            case R.id.ll_likes_num:
                // loginInfos is null until initView has run, so this guard stops the dialog from
                // reading an unset field.
                if (loginInfos == null) return;
                DialogUtils.likesDialog(mContext, loginInfos.getName(), "" + loginInfos.getGetLikesCount());
                break;
            case R.id.ll_fans_num:
                // MainFragment2 receives an index in the bundle: 1 for the fans counter here, 0
                // for the follows counter below.
                Bundle bundle1 = new Bundle();
                bundle1.putInt("index", 1);
                openGroup(bundle1, MainFragment2.class);
                break;
            case R.id.ll_follows_num:
                Bundle bundle = new Bundle();
                bundle.putInt("index", 0);
                openGroup(bundle, MainFragment2.class);
                break;
            case R.id.mtv_add_tag:
            case R.id.mtv_editInfo:
            case R.id.mtv_desc:
                openGroup(SetUserInfosFragment.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Delivered on the main thread because of ThreadMode.MAIN, so the tab views can be changed
        // directly.
        switch (event.getType()) {
            case 20:
                //刷新喜欢的数量
                if (tablayout.getTabCount() == 2) {
                    int count = GetDataManager.init().getAllList(MyLoveVideos.class).size();
                    tablayout.getTabAt(1).setText("喜欢 " + count);
                }
                break;
            // Types 90 and 91 cast the event model to int and write it into the works or likes tab
            // title; the tab-count check skips the update when the tabs were never built.
            case 90:
                //作品数
                if (tablayout != null && tablayout.getTabCount() > 1)
                    tablayout.getTabAt(0).setText("作品 " + (int) event.getModel());
                break;
            case 91:
                //喜欢数
                if (tablayout != null && tablayout.getTabCount() > 1)
                    tablayout.getTabAt(1).setText("喜欢 " + (int) event.getModel());
                break;
        }
    }
}
