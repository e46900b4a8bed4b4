/*
 * Connects a TestMineFragment to its inflated layout for the ButterKnife library. The constructor
 * looks up each view by id under the source view, casts it and stores it in the fragment's fields.
 * Eight of those views also get a debounced click listener that forwards to the fragment's
 * onViewClicked, and each of the eight is kept in this object's own fields. unbind is the only way
 * back: it clears every fragment field and detaches those listeners, and it may succeed once per
 * binding.
 */
package com.obdator.joyTok.view.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.IconFontTextView;
import com.obdator.mylibrary.utils.view.SelectableRoundedImageView;

public class TestMineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private TestMineFragment target;

  /**
   * This and the seven View fields below hold the views that got a click listener, kept only so
   * unbind can call setOnClickListener(null) on them; the fragment's own fields are cleared
   * separately.
   */
  private View mivMineHeardView;

  private View mtvEditInfoView;

  private View mtvDescView;

  private View mviewOpenMoreView;

  private View mtvAddTagView;

  private View llLikesNumView;

  private View llFollowsNumView;

  private View llFansNumView;

  /**
   * Every lookup is required: if an id is absent under source, or the view's type differs from
   * what the field needs, the library throws with the quoted description naming the field, so the
   * layout must contain all these ids before binding.
   */
  public TestMineFragment_ViewBinding(final TestMineFragment target, View source) {
    this.target = target;

    View view;
    // Views without click handling take a single call; findRequiredViewAsType does the lookup and
    // the cast together, and findRequiredView alone is enough where the field is a plain View.
    target.mviewVipTag = Utils.findRequiredView(source, R.id.mview_vipTag, "field 'mviewVipTag'");
    target.mtvAccount = Utils.findRequiredViewAsType(source, R.id.mtv_account, "field 'mtvAccount'", TextView.class);
    target.mtvLevel = Utils.findRequiredViewAsType(source, R.id.mtv_level, "field 'mtvLevel'", TextView.class);
    target.mtvTalentLevel = Utils.findRequiredViewAsType(source, R.id.mtv_TalentLevel, "field 'mtvTalentLevel'", TextView.class);
    // Clickable views are looked up uncast first, then cast for the fragment field; the uncast
    // reference gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.miv_mine_heard, "field 'mivMineHeard' and method 'onViewClicked'");
    target.mivMineHeard = Utils.castView(view, R.id.miv_mine_heard, "field 'mivMineHeard'", SelectableRoundedImageView.class);
    mivMineHeardView = view;
    // DebouncingOnClickListener suppresses a click that immediately follows another, so rapid taps
    // do not run the handler twice; all eight views route to the same onViewClicked, which
    // receives the clicked view and must tell them apart, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, so it keeps the fragment reachable
        // until unbind removes the listener.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_editInfo, "field 'mtvEditInfo' and method 'onViewClicked'");
    target.mtvEditInfo = Utils.castView(view, R.id.mtv_editInfo, "field 'mtvEditInfo'", TextView.class);
    mtvEditInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mtvUserName = Utils.findRequiredViewAsType(source, R.id.mtvUserName, "field 'mtvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mtv_desc, "field 'mtvDesc' and method 'onViewClicked'");
    target.mtvDesc = Utils.castView(view, R.id.mtv_desc, "field 'mtvDesc'", TextView.class);
    mtvDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mviewOpenMore' and method 'onViewClicked'");
    target.mviewOpenMore = Utils.castView(view, R.id.iv_more, "field 'mviewOpenMore'", IconFontTextView.class);
    mviewOpenMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mviewSex = Utils.findRequiredView(source, R.id.mview_sex, "field 'mviewSex'");
    target.mtvSex = Utils.findRequiredViewAsType(source, R.id.mtv_sex, "field 'mtvSex'", TextView.class);
    target.mtvAddress = Utils.findRequiredViewAsType(source, R.id.mtv_address, "field 'mtvAddress'", TextView.class);
    target.mviewTalentLevel = Utils.findRequiredView(source, R.id.mview_TalentLevel, "field 'mviewTalentLevel'");
    target.mviewLevel = Utils.findRequiredView(source, R.id.mview_level, "field 'mviewLevel'");
    target.mllSex = Utils.findRequiredViewAsType(source, R.id.mll_sex, "field 'mllSex'", LinearLayout.class);
    target.mtvAge = Utils.findRequiredViewAsType(source, R.id.mtv_age, "field 'mtvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mtv_add_tag, "field 'mtvAddTag' and method 'onViewClicked'");
    target.mtvAddTag = Utils.castView(view, R.id.mtv_add_tag, "field 'mtvAddTag'", TextView.class);
    mtvAddTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mviewBg = Utils.findRequiredViewAsType(source, R.id.mview_bg, "field 'mviewBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.testtablayout, "field 'tablayout'", XTabLayout.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.testappbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.tvLikesNum = Utils.findRequiredViewAsType(source, R.id.tv_likes_num, "field 'tvLikesNum'", TextView.class);
    target.tvFollowsNum = Utils.findRequiredViewAsType(source, R.id.tv_follows_num, "field 'tvFollowsNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.llFriends = Utils.findRequiredViewAsType(source, R.id.ll_friends, "field 'llFriends'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.testviewpager, "field 'viewpager'", ViewPager.class);
    target.constraintPersonInfo = Utils.findRequiredViewAsType(source, R.id.constraintPersonInfo_rl, "field 'constraintPersonInfo'", RelativeLayout.class);
    // The three counter rows for likes, follows and fans are bound after the plain fields but are
    // handled like the other clickable views, each with its own remembered View.
    view = Utils.findRequiredView(source, R.id.ll_likes_num, "field 'llLikesNum' and method 'onViewClicked'");
    target.llLikesNum = Utils.castView(view, R.id.ll_likes_num, "field 'llLikesNum'", LinearLayout.class);
    llLikesNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follows_num, "field 'llFollowsNum' and method 'onViewClicked'");
    target.llFollowsNum = Utils.castView(view, R.id.ll_follows_num, "field 'llFollowsNum'", LinearLayout.class);
    llFollowsNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans_num, "field 'llFansNum' and method 'onViewClicked'");
    target.llFansNum = Utils.castView(view, R.id.ll_fans_num, "field 'llFansNum'", LinearLayout.class);
    llFansNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases every view reference held for the fragment; after this the binding holds nothing and
   * cannot be reused.
   */
  @Override
  public void unbind() {
    TestMineFragment target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing, because the
    // first call already set target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field wipes, so the check above treats the binding as spent even if a
    // later step throws.
    this.target = null;

    // Every field assigned in the constructor is reset here, so fragment code that touches these
    // views after unbind gets a NullPointerException; a field added to the constructor needs a
    // matching line here.
    target.mviewVipTag = null;
    target.mtvAccount = null;
    target.mtvLevel = null;
    target.mtvTalentLevel = null;
    target.mivMineHeard = null;
    target.mtvEditInfo = null;
    target.mtvUserName = null;
    target.mtvDesc = null;
    target.mviewOpenMore = null;
    target.mviewSex = null;
    target.mtvSex = null;
    target.mtvAddress = null;
    target.mviewTalentLevel = null;
    target.mviewLevel = null;
    target.mllSex = null;
    target.mtvAge = null;
    target.mtvAddTag = null;
    target.mviewBg = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tablayout = null;
    target.appbarlayout = null;
    target.tvLikesNum = null;
    target.tvFollowsNum = null;
    target.tvFansNum = null;
    target.llFriends = null;
    target.viewpager = null;
    target.constraintPersonInfo = null;
    target.llLikesNum = null;
    target.llFollowsNum = null;
    target.llFansNum = null;

    // Removing each listener drops the anonymous listener and the fragment it captured; then the
    // remembered view itself is released.
    mivMineHeardView.setOnClickListener(null);
    mivMineHeardView = null;
    mtvEditInfoView.setOnClickListener(null);
    mtvEditInfoView = null;
    mtvDescView.setOnClickListener(null);
    mtvDescView = null;
    mviewOpenMoreView.setOnClickListener(null);
    mviewOpenMoreView = null;
    mtvAddTagView.setOnClickListener(null);
    mtvAddTagView = null;
    llLikesNumView.setOnClickListener(null);
    llLikesNumView = null;
    llFollowsNumView.setOnClickListener(null);
    llFollowsNumView = null;
    llFansNumView.setOnClickListener(null);
    llFansNumView = null;
  }
}
