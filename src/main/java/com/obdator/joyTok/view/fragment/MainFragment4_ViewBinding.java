/*
 * Binds MainFragment4's profile screen to its inflated layout by looking up each required view by
 * resource id and storing it in the fragment's fields. Eight of those views also get a debounced
 * click listener that forwards to the fragment's single onViewClicked handler. The constructor
 * wires everything at bind time, and unbind reverses it: it clears the fragment's view fields and
 * detaches the listeners. Each listening view is also held in its own field here, because the
 * fragment's copies are nulled before the listeners are removed.
 */
package com.obdator.joyTok.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.IconFontTextView;
import com.obdator.mylibrary.utils.view.SelectableRoundedImageView;

public class MainFragment4_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and uses that null to reject a second call.
   */
  private MainFragment4 target;

  /**
   * This and the seven fields below keep each clickable view so unbind can remove its listener
   * after the fragment's own reference to it is already cleared.
   */
  private View mivMineHeardClickView;

  private View mtvEditInfoClickView;

  private View mtvDescClickView;

  private View mviewOpenMoreClickView;

  private View mtvAddTagClickView;

  private View llLikesNumClickView;

  private View llFollowsNumClickView;

  private View llFansNumClickView;

  /**
   * source is the root of the inflated layout. Every lookup is required, so a layout that lacks
   * one of these ids, or holds it under an incompatible view type, makes ButterKnife throw here
   * and binding never completes.
   */
  public MainFragment4_ViewBinding(final MainFragment4 target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View with no type check, so the layout may use any view class for this id.
    target.mviewVipTag = Utils.findRequiredView(source, R.id.mview_vipTag, "field 'mviewVipTag'");
    target.mtvAccount = Utils.findRequiredViewAsType(source, R.id.mtv_account, "field 'mtvAccount'", TextView.class);
    target.mtvLevel = Utils.findRequiredViewAsType(source, R.id.mtv_level, "field 'mtvLevel'", TextView.class);
    target.mtvTalentLevel = Utils.findRequiredViewAsType(source, R.id.mtv_TalentLevel, "field 'mtvTalentLevel'", TextView.class);
    // The description names both the field and the click method, so a missing id reports both uses
    // in the exception message.
    view = Utils.findRequiredView(source, R.id.miv_mine_heard, "field 'mivMineHeard' and method 'onViewClicked'");
    // castView reuses the view already found instead of looking it up a second time. The shared
    // local view is then overwritten for each clickable id.
    target.mivMineHeard = Utils.castView(view, R.id.miv_mine_heard, "field 'mivMineHeard'", SelectableRoundedImageView.class);
    mivMineHeardClickView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before ButterKnife re-enables
    // clicks on the next main-thread pass, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart, for example by p0.getId().
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_editInfo, "field 'mtvEditInfo' and method 'onViewClicked'");
    target.mtvEditInfo = Utils.castView(view, R.id.mtv_editInfo, "field 'mtvEditInfo'", TextView.class);
    mtvEditInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mtvUserName = Utils.findRequiredViewAsType(source, R.id.mtvUserName, "field 'mtvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mtv_desc, "field 'mtvDesc' and method 'onViewClicked'");
    target.mtvDesc = Utils.castView(view, R.id.mtv_desc, "field 'mtvDesc'", TextView.class);
    mtvDescClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id iv_more is stored in the field mviewOpenMore, and the view must be an
    // IconFontTextView or the cast throws.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mviewOpenMore' and method 'onViewClicked'");
    target.mviewOpenMore = Utils.castView(view, R.id.iv_more, "field 'mviewOpenMore'", IconFontTextView.class);
    mviewOpenMoreClickView = view;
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
    mtvAddTagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mviewBg = Utils.findRequiredViewAsType(source, R.id.mview_bg, "field 'mviewBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.tvLikesNum = Utils.findRequiredViewAsType(source, R.id.tv_likes_num, "field 'tvLikesNum'", TextView.class);
    target.tvFollowsNum = Utils.findRequiredViewAsType(source, R.id.tv_follows_num, "field 'tvFollowsNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.llFriends = Utils.findRequiredViewAsType(source, R.id.ll_friends, "field 'llFriends'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.constraintPersonInfo = Utils.findRequiredViewAsType(source, R.id.constraintPersonInfo_rl, "field 'constraintPersonInfo'", RelativeLayout.class);
    // The three count rows below are the click targets; the TextViews inside them (tvLikesNum and
    // the others) are bound only for display.
    view = Utils.findRequiredView(source, R.id.ll_likes_num, "field 'llLikesNum' and method 'onViewClicked'");
    target.llLikesNum = Utils.castView(view, R.id.ll_likes_num, "field 'llLikesNum'", LinearLayout.class);
    llLikesNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follows_num, "field 'llFollowsNum' and method 'onViewClicked'");
    target.llFollowsNum = Utils.castView(view, R.id.ll_follows_num, "field 'llFollowsNum'", LinearLayout.class);
    llFollowsNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans_num, "field 'llFansNum' and method 'onViewClicked'");
    target.llFansNum = Utils.castView(view, R.id.ll_fans_num, "field 'llFansNum'", LinearLayout.class);
    llFansNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If any earlier lookup throws, the listeners already attached stay on their views, but no
    // binding object is returned to unbind them.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  /**
   * Called once, when the fragment's view hierarchy goes away; the fragment must not touch any
   * bound field afterwards.
   */
  @Override
  public void unbind() {
    MainFragment4 target = this.target;
    // A second unbind fails fast instead of dereferencing the click-view fields, which are already
    // null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding the discarded views, so a later
    // access shows up as a NullPointerException and not as a silent update of a dead screen.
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
    target.coordinatorLayout = null;

    // Each listener captures target, so clearing it breaks the path from a surviving view back to
    // the fragment. The field is nulled after each listener is removed.
    mivMineHeardClickView.setOnClickListener(null);
    mivMineHeardClickView = null;
    mtvEditInfoClickView.setOnClickListener(null);
    mtvEditInfoClickView = null;
    mtvDescClickView.setOnClickListener(null);
    mtvDescClickView = null;
    mviewOpenMoreClickView.setOnClickListener(null);
    mviewOpenMoreClickView = null;
    mtvAddTagClickView.setOnClickListener(null);
    mtvAddTagClickView = null;
    llLikesNumClickView.setOnClickListener(null);
    llLikesNumClickView = null;
    llFollowsNumClickView.setOnClickListener(null);
    llFollowsNumClickView = null;
    llFansNumClickView.setOnClickListener(null);
    llFansNumClickView = null;
  }
}
