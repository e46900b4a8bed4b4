/*
 * Binds the views of a personal home page layout onto the matching fields of a
 * PersonalHomeFragment and later releases them. The constructor looks up each view by resource id
 * inside the given root view and assigns it straight into the fragment's fields, so those fields
 * must be reachable from this class. unbind clears the same fields and drops the fragment
 * reference, and it may run only once after construction. No click listeners are attached here, so
 * the fragment handles any interaction itself.
 */
package com.obdator.joyTok.view.fragment.mine.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.CircleImageView;
import com.obdator.mylibrary.utils.view.IconFontTextView;

public class PersonalHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value marks the bindings as already cleared.
   */
  private PersonalHomeFragment target;

  /**
   * source is the root that is searched, and each lookup throws an exception naming its field if
   * the id is absent or the view has another class, so a layout missing any of these ids cannot be
   * bound.
   */
  public PersonalHomeFragment_ViewBinding(PersonalHomeFragment target, View source) {
    this.target = target;

    // The lookups are independent of one another, so their order does not matter.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvAddfocus = Utils.findRequiredViewAsType(source, R.id.tv_addfocus, "field 'tvAddfocus'", TextView.class);
    target.rlDropdown = Utils.findRequiredViewAsType(source, R.id.rl_dropdown, "field 'rlDropdown'", RelativeLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvGetlikeCount = Utils.findRequiredViewAsType(source, R.id.tv_getlike_count, "field 'tvGetlikeCount'", TextView.class);
    target.tvFocusCount = Utils.findRequiredViewAsType(source, R.id.tv_focus_count, "field 'tvFocusCount'", TextView.class);
    target.llFocus = Utils.findRequiredViewAsType(source, R.id.ll_focus, "field 'llFocus'", LinearLayout.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.llFans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", IconFontTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvJoyNumber = Utils.findRequiredViewAsType(source, R.id.tv_joy_number, "field 'tvJoyNumber'", TextView.class);
    // These two views are bound as plain View with no type check, so any view class in the layout
    // satisfies them.
    target.viewVipTag = Utils.findRequiredView(source, R.id.view_vip_tag, "field 'viewVipTag'");
    target.viewUserSex = Utils.findRequiredView(source, R.id.view_user_sex, "field 'viewUserSex'");
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    target.llUserSex = Utils.findRequiredViewAsType(source, R.id.ll_user_sex, "field 'llUserSex'", LinearLayout.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.llFriends = Utils.findRequiredViewAsType(source, R.id.ll_friends, "field 'llFriends'", LinearLayout.class);
    target.mllinfo = Utils.findRequiredViewAsType(source, R.id.mllinfo, "field 'mllinfo'", LinearLayout.class);
    target.mccdinalayout = Utils.findRequiredViewAsType(source, R.id.mccdinalayout, "field 'mccdinalayout'", CoordinatorLayout.class);
    target.llGetlike = Utils.findRequiredViewAsType(source, R.id.ll_getlike, "field 'llGetlike'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local and the field is nulled before the views are cleared, so
    // a second unbind hits the exception below instead of repeating the work.
    PersonalHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so the fragment must not touch these views
    // after unbind. A field added to one list needs adding to the other.
    target.ivBg = null;
    target.ivHead = null;
    target.tvAddfocus = null;
    target.rlDropdown = null;
    target.tvNickname = null;
    target.tvSign = null;
    target.tvGetlikeCount = null;
    target.tvFocusCount = null;
    target.llFocus = null;
    target.tvFansCount = null;
    target.llFans = null;
    target.ivReturn = null;
    target.tvTitle = null;
    target.tvFocus = null;
    target.ivMore = null;
    target.toolbar = null;
    target.tablayout = null;
    target.appbarlayout = null;
    target.viewpager = null;
    target.tvJoyNumber = null;
    target.viewVipTag = null;
    target.viewUserSex = null;
    target.tvUserSex = null;
    target.llUserSex = null;
    target.tvUserAge = null;
    target.tvUserAddress = null;
    target.llFriends = null;
    target.mllinfo = null;
    target.mccdinalayout = null;
    target.llGetlike = null;
  }
}
