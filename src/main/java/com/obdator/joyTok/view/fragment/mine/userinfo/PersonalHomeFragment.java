/*
 * Shows a user's profile page: a header with avatar, name, number, sign, counts, sex, area and
 * age, above two tabs of WorkFragment lists. newInstance stores type and id in the arguments, and
 * initView reads them back and stops early when no id is found. Otherwise it wires the click
 * listeners and loads either at once (type 2) or after 500 ms (type 1). Loading builds the tabs
 * and requests the page through MyConverter, and the result is kept in userPage and drawn by
 * setUserPage. EventBus events, handled on the main thread, later rewrite tab titles, replace
 * user_id or change the follow flag and redraw.
 */
package com.obdator.joyTok.view.fragment.mine.userinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.base.CommPagerAdapter;
import com.obdator.joyTok.view.fragment.homevideo.WorkFragment;
import com.obdator.joyTok.view.fragment.mine.SetUserInfosFragment;
import com.obdator.mylibrary.utils.AppLog;
import com.obdator.mylibrary.utils.basebean.UserPageBean;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.DialogUtils;
import com.obdator.mylibrary.utils.utils.GlideUitls;
import com.obdator.mylibrary.utils.utils.StringUtils;
import com.obdator.mylibrary.utils.view.CircleImageView;
import com.obdator.mylibrary.utils.view.IconFontTextView;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Subscription;

/**
 * description：查看个人信息界面
 */
public class PersonalHomeFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_joy_number)
    TextView tvJoyNumber;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_getlike_count)
    TextView tvGetlikeCount;
    @BindView(R.id.tv_focus_count)
    TextView tvFocusCount;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_addfocus)
    TextView tvAddfocus;
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_more)
    IconFontTextView ivMore;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.mccdinalayout)
    CoordinatorLayout mccdinalayout;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.ll_getlike)
    LinearLayout llGetlike;
    @BindView(R.id.ll_focus)
    LinearLayout llFocus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_friends)
    LinearLayout llFriends;
    @BindView(R.id.rl_dropdown)
    RelativeLayout rlDropdown;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.mllinfo)
    LinearLayout mllinfo;
    @BindView(R.id.tv_user_sex)
    TextView tvUserSex;
    @BindView(R.id.ll_user_sex)
    LinearLayout llUserSex;
    @BindView(R.id.view_user_sex)
    View viewUserSex;
    @BindView(R.id.view_vip_tag)
    View viewVipTag;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.tv_user_age)
    TextView tvUserAge;
    /**
     * Pages for the ViewPager, rebuilt by setTabLayout in the same order as the tab titles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommPagerAdapter pagerAdapter;
    /**
     * 1 or 2 from the arguments; it decides how initView loads the page and what the return button
     * does.
     */
    int type = 1;
    /**
     * 0 means no id was found, which makes initView return before any listener is attached.
     */
    private int user_id = 0;//上个界面带过来的userid
    private int mPage = 1;
    private UserPageBean userPage;
    private Subscription subscription;


    /**
     * Arguments are kept by the framework when the fragment is recreated, so initView can read
     * type and id back from them.
     */
    public static PersonalHomeFragment newInstance(int type, int id) {
        PersonalHomeFragment fragment = new PersonalHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_personal_home, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        AppLog.sout("个人界面onCreateView");
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        // Removes the toolbar's start and end content insets so its children reach both edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        //区分自己的主页还是其它人的主页
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            // Type 2 takes the id from the "user_id" key and type 1 from the "id" key that
            // newInstance writes.
            if (type == 2) {
                user_id = getArguments().getInt("user_id");

            } else if (type == 1) {
                user_id = getArguments().getInt("id");
            }
        }
        // Missing arguments or a missing key leave 0, so the page stays empty and no click is
        // handled.
        if (user_id == 0) {
            return;
        }
        setAppbarLayoutPercent();

        tvAddfocus.setOnClickListener(this);
        ivReturn.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        ivBg.setOnClickListener(this);
        llFocus.setOnClickListener(this);
        llFans.setOnClickListener(this);
        tvFocus.setOnClickListener(this);
        llGetlike.setOnClickListener(this);
        // Type 2 loads at once. Type 1 waits 500 ms, and the getView check skips loading if the
        // view was destroyed in the meantime. Any other type loads nothing.
        switch (type) {
            case 2:
                setUserInfo();
                break;
            case 1:
                //延迟加载用户信息
                new Handler().postDelayed(() -> {
                    if (getView() != null) setUserInfo();
                }, 500);
                break;
        }
    }

    /**
     * Needs bound views: it builds the tabs first, then starts the request whose result fills the
     * header.
     */
    public void setUserInfo() {
        setTabLayout();
        get_user_page();
    }

    private void setTabLayout() {
        // The labels end in a space so counts can be appended later ("作品 " plus 12 gives "作品 12").
        // The comparison trims that space, so "作品 " maps to WorkFragment type 1 and "喜欢 " to type
        // 2.
        final String[] strings = new String[]{"作品 ", "喜欢 "};
        fragments.clear();
        for (int i = 0; i < strings.length; i++) {
            String t = strings[i];
            if (t.trim().equals("作品")) {
                fragments.add(WorkFragment.newInstance(1, user_id));
            } else if (t.trim().equals("喜欢")) {
                fragments.add(WorkFragment.newInstance(2, user_id));
            }
            tablayout.addTab(tablayout.newTab().setText(strings[i]));
        }
        // The adapter gets the same label array as page titles, and setupWithViewPager keeps tab
        // selection and pager swipes in step.
        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, strings);
        viewpager.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewpager);
    }


    /**
     * Draws every header field from userPage, which must be non-null. It runs after each
     * successful request and again when a type 19 event changes the follow flag.
     */
    private void setUserPage() {
        GlideUitls.load(mContext, userPage.getAvatar(), ivHead);
        tvNickname.setText(userPage.getName());
        tvTitle.setText(userPage.getName());
        tvJoyNumber.setText("趣抖音号: " + userPage.getJoy_number());
        // A long press copies the number as plain text and shows a toast; returning false reports
        // the long click as not consumed.
        tvJoyNumber.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, userPage.getJoy_number() + "");
                clipboard.setPrimaryClip(clip);
                AppUtils.showCenterToast(mContext, "趣抖音号已经复制到剪贴板");
                return false;
            }
        });
        // With no description, the text depends on the viewer. When getMyUser_id is -1 or belongs
        // to another user, a neutral placeholder shows. When it equals user_id, the text becomes a
        // prompt whose tap opens the edit screen through onClick's tv_sign case.
        if (!TextUtils.isEmpty(userPage.getDesc())) {
            tvSign.setText(userPage.getDesc());
        } else {
            if (MyConverter.getMyUser_id() == -1) {
                tvSign.setText("该用户还没有填写个人简介...");
            } else if (MyConverter.getMyUser_id() == user_id) {
                tvSign.setText("你还没有填写个人简介，点击添加...");
                tvSign.setOnClickListener(this);
            } else {
                tvSign.setText("该用户还没有填写个人简介...");
            }

        }
        tvGetlikeCount.setText(StringUtils.floadFormatStrNoPoint(userPage.getGetLikesCount()));
        tvFocusCount.setText(StringUtils.floadFormatStrNoPoint(userPage.getFollowsCount()));
        tvFansCount.setText(StringUtils.floadFormatStrNoPoint(userPage.getFansCount()));
        // Both buttons show the follow state when getMyUser_id is -1 or differs from user_id, and
        // read as edit buttons on the viewer's own page. The text tests is_follow == 1 but the
        // background tests == 0. So 1 gives "已关注" on shap_btn_s2, 0 gives "未关注" on shap_comm_red2,
        // and a value such as 2 gives "未关注" on shap_btn_s2.
        if (MyConverter.getMyUser_id() == -1) {
            tvAddfocus.setText(userPage.getIs_follow() == 1 ? "已关注" : "未关注");
            tvFocus.setText(userPage.getIs_follow() == 1 ? "已关注" : "未关注");
            tvAddfocus.setBackgroundResource(userPage.getIs_follow() == 0 ? R.drawable.shap_comm_red2 : R.drawable.shap_btn_s2);
            tvFocus.setBackgroundResource(userPage.getIs_follow() == 0 ? R.drawable.shap_comm_red2 : R.drawable.shap_btn_s2);
        } else {
            if (MyConverter.getMyUser_id() == user_id) {
                tvAddfocus.setText("编辑资料");
                tvFocus.setText("编辑");
                tvAddfocus.setBackgroundResource(R.drawable.shap_btn_s2);
                tvFocus.setBackgroundResource(R.drawable.shap_btn_s2);
            } else {
                tvAddfocus.setText(userPage.getIs_follow() == 1 ? "已关注" : "未关注");
                tvFocus.setText(userPage.getIs_follow() == 1 ? "已关注" : "未关注");
                tvAddfocus.setBackgroundResource(userPage.getIs_follow() == 0 ? R.drawable.shap_comm_red2 : R.drawable.shap_btn_s2);
                tvFocus.setBackgroundResource(userPage.getIs_follow() == 0 ? R.drawable.shap_comm_red2 : R.drawable.shap_btn_s2);
            }
        }
        // Sex 1 and 2 show a label and icon, and 0 hides the row. Any other value leaves these
        // views as they were.
        switch (userPage.getSex()) {
            case 1:
                tvUserSex.setText("男");
                viewUserSex.setBackgroundResource(R.mipmap.icon_man);
                viewUserSex.setVisibility(View.VISIBLE);
                llUserSex.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvUserSex.setText("女");
                viewUserSex.setBackgroundResource(R.mipmap.icon_women);
                viewUserSex.setVisibility(View.VISIBLE);
                llUserSex.setVisibility(View.VISIBLE);
                break;
            case 0:
                tvUserSex.setText("性别暂无");
                viewUserSex.setVisibility(View.GONE);
                llUserSex.setVisibility(View.GONE);
                break;
        }
        // An empty or null area hides the address view.
        if (TextUtils.isEmpty(userPage.getArea())) {
            tvUserAddress.setVisibility(View.GONE);
        } else {
            tvUserAddress.setVisibility(View.VISIBLE);
            tvUserAddress.setText(TextUtils.isEmpty(userPage.getArea()) ? "暂无地址" : userPage.getArea());
        }
        if (TextUtils.isEmpty(userPage.getBirth())) {
            tvUserAge.setVisibility(View.GONE);
        } else {
            tvUserAge.setVisibility(View.VISIBLE);
            String birth = "";
            // The first four characters are the year, and age is the current year minus it,
            // ignoring month and day. Birth must have at least four characters and start with a
            // number, or parseDouble throws.
            if (userPage.getBirth().length() >= 4) {
                birth = userPage.getBirth().substring(0, 4);
            }
            // pasTime is given the current time in seconds with the pattern "yyyy", and the result
            // is parsed as the current year. The cast to int truncates the difference before "岁"
            // is appended.
            double year = Double.parseDouble(AppUtils.pasTime(System.currentTimeMillis() / 1000, "yyyy"));
            double birthday = Double.parseDouble(birth);
            int age = (int) (year - birthday);
            tvUserAge.setText(age + "岁");
        }
    }

    /**
     * 设置AppBarLayoutz滑动时渐隐渐现（定义一个设置动画的方法）
     */
    private void setAppbarLayoutPercent() {
        //添加偏移量监听事件
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            //verticalOffset：偏移值，往上滑为负值
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {    //修改透明度
                //偏移量百分比，垂直偏移量绝对值与可以滚动总值相除大于80%时显示标题和关注按钮
                float f = Math.abs(verticalOffset * 1.0f)
                        / appBarLayout.getTotalScrollRange();
                // f runs from 0 when the bar is fully expanded to 1 when it is fully collapsed.
                // Above 0.8 the title and compact follow button fade in with al = 1 - (1 - f) * 5:
                // f = 0.9 gives 0.5, f = 1 gives 1, and just above 0.8 gives nearly 0. At or below
                // 0.8 both are hidden.
                if (f > 0.8) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvFocus.setVisibility(View.VISIBLE);
                    float al = (1 - ((1 - f)) * 5);
                    tvTitle.setAlpha(al);
                    tvFocus.setAlpha(al);
                } else {
                    tvTitle.setVisibility(View.GONE);
                    tvFocus.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 告诉coordinatorlayout回到头部
     */
    private void coordinatorLayoutBackTop() {
        // Setting the behavior's offset to 0 puts the bar back fully expanded. Nothing changes if
        // the behavior is not an AppBarLayout.Behavior or the offset is already 0.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbarlayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
                // The avatar only enlarges once the page has loaded and has an avatar address.
                if (userPage == null || TextUtils.isEmpty(userPage.getAvatar())) {
                    return;
                }
                DialogUtils.showBigDialog(mContext, userPage.getAvatar());
                break;
            case R.id.iv_return:
                // Type 1 posts an event of type 7 with an empty message for another subscriber to
                // act on; type 2 closes the page with finish().
                if (type == 1) {
                    EventBus.getDefault().post(new MessageEvent<>(7, ""));
                    return;
                } else if (type == 2) {
                    finish();
                    return;
                }
                break;
            case R.id.ll_getlike:
                if (userPage == null) {
                    return;
                }
                DialogUtils.likesDialog(mContext, userPage.getName(), userPage.getGetLikesCount() + "");
                break;
            case R.id.tv_addfocus:
            case R.id.tv_focus:
                // On the viewer's own page the button opens the edit screen. Otherwise it sends a
                // follow request for user_id, and the labels only change when a type 19 event for
                // this user arrives.
                if (MyConverter.getMyUser_id() == user_id) {
                    openGroup(SetUserInfosFragment.class);
                    return;
                }
                followOrNot(user_id);

                break;
            case R.id.tv_sign:
                openGroup(SetUserInfosFragment.class);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Tab titles are rebuilt from the label plus the count in the model, so type 92 with 12
        // gives "作品 12". The tab-count check skips this until setTabLayout has added both tabs.
        switch (event.getType()) {
            case 92:
                if (tablayout != null && tablayout.getTabCount() > 1) {
                    tablayout.getTabAt(0).setText("作品 " + (int) event.getModel());
                }
                break;
            case 93:
                if (tablayout != null && tablayout.getTabCount() > 1) {
                    tablayout.getTabAt(1).setText("喜欢 " + (int) event.getModel());
                }
                break;
            case 94:
                // Only replaces the id; nothing is reloaded, and later requests and follow checks
                // use the new value.
                user_id = (int) event.getModel();
                break;
            case 19:
                // The model is a list of strings: the user id, then the follow flag. Before the
                // page has loaded there is nothing to update.
                List<String> isfollow = (List<String>) event.getModel();
                int fansUserid = Integer.parseInt(isfollow.get(0));
                int isFol = Integer.parseInt(isfollow.get(1));
                // For example, ["42", "1"] while user_id is 42 and the page has loaded sets
                // is_follow to 1 and redraws "已关注".
                if (fansUserid == user_id && userPage != null) {
                    userPage.setIs_follow(isFol);
                    setUserPage();
                }
                break;
        }
    }

    /**
     * 请求用户信息
     */
    private void get_user_page() {
        // An id of -1 sends no request.
        if (user_id == -1) {
            return;
        }
        // RxLife.asOnMain delivers the result on the main thread and ends the subscription with
        // this fragment's lifecycle, so onSuccess does not run against a destroyed view.
        MyConverter.getInstance().get_user_page(user_id)
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<UserPageBean>>(mContext) {
                    @Override
                    public void onSuccess(Optional<UserPageBean> userPageBeanOptional) {
                        // An empty result leaves userPage unset, so the header stays blank and the
                        // avatar and likes clicks return early.
                        if (!userPageBeanOptional.isNull()) {
                            userPage = userPageBeanOptional.get();
                            setUserPage();
                        }
                    }
                });
    }

    /**
     * 解除或关注
     */
    private void followOrNot(int followUserId) {
        // The id is sent as a string, and the empty onSuccess means a reply changes nothing on
        // this page.
        MyConverter.getInstance()
                .followOrNot(String.valueOf(followUserId))
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<Object>>(mContext, true) {
                    @Override
                    public void onSuccess(Optional<Object> objectOptional) {

                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The lifecycle overrides only log resume, pause, view destruction and destruction, then
        // defer to BaseFragment.
        AppLog.sout("个人界面运行");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.sout("个人界面暂停");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLog.sout("个人界面销毁页面");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.sout("个人界面销毁");
    }
}
