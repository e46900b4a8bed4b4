/*
 * Connects MainFragment2's view fields to its layout and routes the back button's clicks to
 * onViewClicked. The constructor finds each view in source by id and assigns it to the fragment,
 * and Utils raises an error when a view is missing or of the wrong type. Clicks on mrl_back pass
 * through a DebouncingOnClickListener, which drops repeat clicks that come in quick succession.
 * unbind clears every field and the listener, and a second call throws IllegalStateException.
 */
package com.obdator.joyTok.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainFragment2_ViewBinding implements Unbinder {
  private MainFragment2 target;

  /**
   * Held so unbind can remove the listener from the same view after the fragment's field has been
   * cleared.
   */
  private View mrlBackView;

  public MainFragment2_ViewBinding(final MainFragment2 target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.mvpFriends = Utils.findRequiredViewAsType(source, R.id.mvp_friends, "field 'mvpFriends'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mrl_back, "field 'mrlBack' and method 'onViewClicked'");
    target.mrlBack = Utils.castView(view, R.id.mrl_back, "field 'mrlBack'", RelativeLayout.class);
    mrlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mrlTitlebar = Utils.findRequiredViewAsType(source, R.id.mrl_titlebar, "field 'mrlTitlebar'", RelativeLayout.class);
    target.mviewInfo = Utils.findRequiredView(source, R.id.mview_info, "field 'mviewInfo'");
  }

  @Override
  public void unbind() {
    MainFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.mvpFriends = null;
    target.mrlBack = null;
    target.mrlTitlebar = null;
    target.mviewInfo = null;

    mrlBackView.setOnClickListener(null);
    mrlBackView = null;
  }
}
