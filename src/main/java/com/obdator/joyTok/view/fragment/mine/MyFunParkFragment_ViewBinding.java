/*
 * Wires four clickable views in the fun-park fragment's layout to the fragment's single
 * onViewClicked handler, and detaches them again later. The constructor looks up each id in the
 * source view and keeps the view in a field. It then sets a debouncing click listener on it that
 * passes the clicked view to the target. unbind clears the target and removes every listener, and
 * it works only once after construction.
 */
package com.obdator.joyTok.view.fragment.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;

public class MyFunParkFragment_ViewBinding implements Unbinder {
  private MyFunParkFragment target;

  private View mllTaskcenterView;

  private View mllYangyangView;

  private View mllFundouView;

  private View mllMasterLevelView;

  public MyFunParkFragment_ViewBinding(final MyFunParkFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so a layout lacking any of
    // these four ids breaks binding as soon as it is constructed; the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.mll_taskcenter, "method 'onViewClicked'");
    // The fragment has no field for this view, so it is kept here only so unbind can remove its
    // listener later.
    mllTaskcenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mll_yangyang, "method 'onViewClicked'");
    mllYangyangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mll_fundou, "method 'onViewClicked'");
    mllFundouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mll_master_level, "method 'onViewClicked'");
    mllMasterLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call fails here instead of calling methods on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    mllTaskcenterView.setOnClickListener(null);
    mllTaskcenterView = null;
    mllYangyangView.setOnClickListener(null);
    mllYangyangView = null;
    mllFundouView.setOnClickListener(null);
    mllFundouView = null;
    mllMasterLevelView.setOnClickListener(null);
    mllMasterLevelView = null;
  }
}
