/*
 * Shows the signed-in user's profile page: on its first display it reads the login info from
 * MyConverter, and when the uid is non-zero it builds two WorkFragment tabs, fills the header
 * views, hooks the app bar's collapse fade and resets the app bar to its expanded offset. initView
 * and onHiddenChanged share that one-time setup through the show flag, and it needs the
 * ButterKnife binding from onCreateView to exist first. onResume repaints the header from fresh
 * login info. A main-thread EventBus subscriber keeps the like-tab count in step and stores the
 * changed info. onViewClicked routes header taps to dialogs, the drawer or other fragments.
 */
package com.obdator.joyTok.view.fragment.mine;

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
import com.obdator.joyTok.view.fragment.MainFragment2;
import com.obdator.joyTok.view.fragment.homevideo.WorkFragment;
import com.obdator.mylibrary.utils.AppLog;
import com.obdator.mylibrary.utils.basebean.LoginInfos;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.DialogUtils;
import com.obdator.mylibrary.utils.utils.GlideUitls;
import com.obdator.mylibrary.utils.utils.SPHelper;
import com.obdator.mylibrary.utils.view.IconFontTextView;
import com.obdator.mylibrary.utils.view.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestMineFragment extends BaseFragment {

    @BindView(R.id.mview_bg)
    ImageView mviewBg;
    @BindView(R.id.iv_more)
    IconFontTextView mviewOpenMore;
    @BindView(R.id.miv_mine_heard)
    SelectableRoundedImageView mivMineHeard;
    @BindView(R.id.mtv_level)
    TextView mtvLevel;
    @BindView(R.id.mtv_sex)
    TextView mtvSex;
    @BindView(R.id.mview_vipTag)
    View mviewVipTag;
    @BindView(R.id.mtvUserName)
    TextView mtvUserName;
    @BindView(R.id.mtv_address)
    TextView mtvAddress;
    @BindView(R.id.mtv_desc)
    TextView mtvDesc;
    @BindView(R.id.mtv_editInfo)
    TextView mtvEditInfo;
    @BindView(R.id.testappbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.testtablayout)
    XTabLayout tablayout;
    @BindView(R.id.testviewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_follows_num)
    TextView tvFollowsNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_likes_num)
    TextView tvLikesNum;
    @BindView(R.id.mtv_TalentLevel)
    TextView mtvTalentLevel;
    @BindView(R.id.mview_TalentLevel)
    View mviewTalentLevel;
    @BindView(R.id.ll_friends)
    LinearLayout llFriends;
    @BindView(R.id.mview_sex)
    View mviewSex;
    @BindView(R.id.mtv_age)
    TextView mtvAge;
    @BindView(R.id.mll_sex)
    LinearLayout mllSex;
    @BindView(R.id.mtv_add_tag)
    TextView mtvAddTag;
    @BindView(R.id.mview_level)
    View mviewLevel;
    @BindView(R.id.mtv_account)
    TextView mtvAccount;
    @BindView(R.id.constraintPersonInfo_rl)
    RelativeLayout constraintPersonInfo;
    @BindView(R.id.ll_follows_num)
    LinearLayout llFollowsNum;
    @BindView(R.id.ll_fans_num)
    LinearLayout llFansNum;
    @BindView(R.id.ll_likes_num)
    LinearLayout llLikesNum;

    /**
     * Holds the two tab pages; setTabLayout clears it before refilling so that a repeated build
     * does not add duplicate pages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommPagerAdapter pagerAdapter;
    LoginInfos loginInfos = null;
    /**
     * Zero is treated as "no signed-in user": each entry point returns before touching views or
     * tabs when getUid() gives 0.
     */
    private int user_id = 0;
    /**
     * Guards the one-time setup shared by initView and onHiddenChanged so whichever runs first
     * does it and the other skips it; it is set before the uid check, so a zero uid on that first
     * pass leaves the setup undone for this instance.
     */
    private boolean show;
    //是否显示个人信息
    private boolean hasSex = false;
    /**
     * Together with hasSex, these flags are rewritten on each setUserInfo call and decide whether
     * mtvAddTag is shown and which missing labels its text lists.
     */
    private boolean hasAddress = false;
    private boolean hasBirth = false;


    @Override
    protected View setContentView() {
        // Inflating with a null parent means the root's layout_ attributes are not applied at
        // inflate time.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_test_mine, null);
    }

    public static TestMineFragment newInstance() {
        return new TestMineFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens on the view returned by the base class, so every @BindView field stays
        // null until this point and the setup methods below depend on it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ((MainActivity) getActivity()).setDrawerMode(!hidden);
        // Same one-time setup as in initView, for the case where this fragment first becomes
        // visible through show/hide rather than through initView.
        if (!hidden && !show) {
            show = true;
            loginInfos = MyConverter.getLoginfos();
            user_id = loginInfos.getUid();
            if (user_id == 0) {
                return;
            }
            setTabLayout();
            setUserInfo();
            toolbar.setContentInsetsAbsolute(0, 0);
            ViewUtils.clickStype(mtvEditInfo);
            setAppbarLayoutPercent();
            coordinatorLayoutBackTop();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Registration lets Event receive MessageEvent posts on the main thread.
        EventBus.getDefault().register(this);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        if (!show) {
            show = true;
            loginInfos = MyConverter.getLoginfos();
            user_id = loginInfos.getUid();
            if (user_id == 0) {
                return;
            }
            setTabLayout();
            setUserInfo();
            toolbar.setContentInsetsAbsolute(0, 0);
            ViewUtils.clickStype(mtvEditInfo);
            setAppbarLayoutPercent();
            coordinatorLayoutBackTop();
        }
    }

    private void setTabLayout() {
        // Titles carry a trailing space so setUserInfo can append a count ("作品 " plus 12 gives "作品
        // 12"); trim() strips it for matching, giving page 0 type 1 and page 1 type 2, both for
        // the current user_id.
        String[] mTitles = new String[]{"作品 ", "喜欢 "};
        fragments.clear();
        for (int i = 0; i < mTitles.length; i++) {
            if (mTitles[i].trim().equals("作品")) {
                fragments.add(WorkFragment.newInstance(1, user_id));
            } else if (mTitles[i].trim().equals("喜欢")) {
                fragments.add(WorkFragment.newInstance(2, user_id));
            }
            tablayout.addTab(tablayout.newTab().setText(mTitles[i]));
        }
        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, mTitles);
        viewpager.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewpager);
    }

    private void setAppbarLayoutPercent() {
        appbarlayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // The fraction runs from 0 when fully expanded to 1 when fully collapsed; with a range
            // of 400, an offset of -200 gives 0.5 and an offset of -390 gives 0.975.
            float scrollRangePercent = Math.abs(1.0f * verticalOffset) / (appBarLayout.getTotalScrollRange());
            // 接近完全折叠时显示标题，否则淡出个人信息区域
            if (scrollRangePercent > 0.95) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setAlpha(1.0f - (1.0f - scrollRangePercent) * 5.0f);
                constraintPersonInfo.setVisibility(View.INVISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
                constraintPersonInfo.setVisibility(View.VISIBLE);
                float alpha = 1.0f - scrollRangePercent;
                AppLog.sout("alpha" + alpha);
                constraintPersonInfo.setAlpha(alpha);
            }
        });
    }

    private void coordinatorLayoutBackTop() {
        // The cast assumes the app bar sits directly in a CoordinatorLayout; only an
        // AppBarLayout.Behavior is adjusted, and other behaviors are left alone.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbarlayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                // An offset of zero places the app bar fully expanded, so the page opens showing
                // the whole profile header.
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login info is re-read on every resume and the header repainted; the tabs and their pages
        // are not rebuilt here.
        loginInfos = MyConverter.getLoginfos();
        user_id = loginInfos.getUid();
        if (user_id == 0) {
            return;
        }
        setUserInfo();
    }

    private void setUserInfo() {
        // Tabs exist only after setTabLayout has run, so when the page resumes before that the
        // labels are skipped instead of being looked up at absent indexes.
        if (tablayout.getTabCount() == 2) {
            tablayout.getTabAt(0).setText("作品 " + loginInfos.getWorksCount());
            tablayout.getTabAt(1).setText("喜欢 " + loginInfos.getLikeVideoCount());
        }
        GlideUitls.load(mContext, loginInfos.getAvatar(), mivMineHeard);
        mtvUserName.setText(loginInfos.getName());
        tvTitle.setText(loginInfos.getName());
        mtvAccount.setText(String.format("趣抖音号:%s", loginInfos.getJoy_number()));
        // The listener reads the loginInfos field when pressed, so it copies the number current at
        // that moment; returning false leaves the long click unconsumed.
        mtvAccount.setOnLongClickListener(view -> {
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(null, loginInfos.getJoy_number() + ""));
            AppUtils.showCenterToast(mContext, "趣抖音号已经复制到剪贴板");
            return false;
        });
        tvFollowsNum.setText(loginInfos.getFollowsCount() + "");
        tvFansNum.setText(loginInfos.getFansCount() + "");
        tvLikesNum.setText(loginInfos.getGetLikesCount() + "");
        // The description is clickable only while empty, so its tap (bound to open the info editor
        // in onViewClicked) works only as the "add a bio" prompt.
        if (!TextUtils.isEmpty(loginInfos.getDesc())) {
            mtvDesc.setText(loginInfos.getDesc());
            mtvDesc.setClickable(false);
        } else {
            mtvDesc.setText("你还没有填写个人简介，点击添加...");
            mtvDesc.setClickable(true);
        }
        //---标签（性别、地址、年龄）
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
        //达人等级
        mtvTalentLevel.setText(String.format("达人等级:  %s", loginInfos.getDaren_level_name()));
        // An empty level name falls back to the fixed LV0 label instead of printing an empty
        // value.
        mtvLevel.setText(TextUtils.isEmpty(loginInfos.getLevel_name())?"账户等级:  LV0":String.format("账户等级:  %s", loginInfos.getLevel_name()));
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
            String sBirthYear = "";
            // Only a birth string of four or more characters supplies a year, taken from its
            // first four characters.
            if (loginInfos.getBirth().length() >= 4) {
                // The age is the current four-digit year minus these four characters, both parsed
                // as doubles and truncated to an int before "岁" is appended.
                sBirthYear = loginInfos.getBirth().substring(0, 4);
            }
            String year = AppUtils.pasTime(System.currentTimeMillis() / 1000, "yyyy");//获取当前年份
            int iyear = (int) (Double.parseDouble(year) - Double.parseDouble(sBirthYear));
            mtvAge.setText(iyear + "岁");
        }
        //--填写标签
        if (hasBirth && hasAddress && hasSex) {
            mtvAddTag.setVisibility(View.GONE);
        } else {
            mtvAddTag.setVisibility(View.VISIBLE);
            StringBuffer sbs = new StringBuffer();
            sbs.append("+增加");
            if (!hasSex) {
                sbs.append("性别");
                if (!hasAddress || !hasBirth) {
                    sbs.append("、");
                }
            }
            if (!hasAddress) {
                sbs.append("地区");
                if (!hasBirth) {
                    sbs.append("、");
                }
            }
            if (!hasBirth) {
                sbs.append("年龄");
            }
            sbs.append("等标签");
            mtvAddTag.setText(sbs.toString());
        }
        //-----------------------账户等级图标
        switch (loginInfos.getLevelid()) {
            default:
                mviewLevel.setBackgroundResource(R.mipmap.level_0);
                break;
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
        }
        //-----------------------判断是否达人等级
        switch (loginInfos.getDaren_level()) {
            default:
                mviewTalentLevel.setVisibility(View.GONE);
                break;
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
        }
    }
    @OnClick({R.id.iv_more, R.id.miv_mine_heard, R.id.mtv_editInfo, R.id.mtv_desc, R.id.mtv_add_tag, R.id.ll_follows_num, R.id.ll_fans_num, R.id.ll_likes_num})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any dialog or fragment is opened, so one tap cannot
        // open the same screen twice.
        if (AppUtils.isFastClick()) {
            return;
        }
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.iv_more:
                ((MainActivity) getActivity()).openRight();
                break;
            case R.id.mtv_editInfo:
            case R.id.mtv_desc:
            case R.id.mtv_add_tag:
                openGroup(SetUserInfosFragment.class);
                break;
            case R.id.miv_mine_heard:
                // Reads the login info afresh rather than the field, so the avatar dialog works
                // even if the field was never loaded.
                if (!TextUtils.isEmpty(MyConverter.getLoginfos().getAvatar())) {
                    DialogUtils.showBigDialog(mContext, MyConverter.getLoginfos().getAvatar());
                }
                break;
            case R.id.ll_follows_num:
                // Follows and fans both open MainFragment2; the "index" extra (0 for follows, 1
                // for fans) tells it which list to show.
                bundle = new Bundle();
                bundle.putInt("index", 0);
                openGroup(bundle, MainFragment2.class);
                break;
            case R.id.ll_fans_num:
                bundle = new Bundle();
                bundle.putInt("index", 1);
                openGroup(bundle, MainFragment2.class);
                break;
            case R.id.ll_likes_num:
                // The field stays null until an entry point has loaded the login info, so the
                // likes dialog is skipped before then.
                if (loginInfos==null){
                    return;
                }
                DialogUtils.likesDialog(mContext,loginInfos.getName(),loginInfos.getGetLikesCount()+"");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Type 20 carries a list of strings whose element 1 is a like flag: "1" adds one like and
        // any other number removes one, so a count of 5 becomes 6 or 4.
        if (messageEvent.getType() == 20) {
            List<String> mlist = (List<String>) messageEvent.getModel();
            int likeType = Integer.parseInt(mlist.get(1));
            if (tablayout.getTabCount() == 2) {
                int count = loginInfos.getLikeVideoCount();
                int like = likeType == 1 ? count + 1 : count - 1;
                tablayout.getTabAt(1).setText("喜欢 " + like);
                loginInfos.setLikeVideoCount(like);
                // The updated info is written back under "USERINFOS" so that the new like count is
                // kept in the stored copy as well as on screen.
                SPHelper.getInstance().putObject("USERINFOS", loginInfos);
            }
        }

    }

}
