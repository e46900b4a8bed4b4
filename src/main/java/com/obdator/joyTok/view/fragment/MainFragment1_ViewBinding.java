/*
 * Attaches MainFragment1's four view fields to views looked up by id in the given root, and clears
 * them again in unbind.
 */
package com.obdator.joyTok.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainFragment1_ViewBinding implements Unbinder {
  private MainFragment1 target;

  @UiThread
  public MainFragment1_ViewBinding(MainFragment1 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted field
    // name is used in that error message.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.mvpHomevideos = Utils.findRequiredViewAsType(source, R.id.mvp_homevideos, "field 'mvpHomevideos'", ViewPager.class);
    target.mviewSearch = Utils.findRequiredView(source, R.id.mview_search, "field 'mviewSearch'");
    target.mrlMaintitlebar = Utils.findRequiredViewAsType(source, R.id.mrl_maintitlebar, "field 'mrlMaintitlebar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment1 target = this.target;
    // target is nulled just below, so a second unbind call fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.mvpHomevideos = null;
    target.mviewSearch = null;
    target.mrlMaintitlebar = null;
  }
}
