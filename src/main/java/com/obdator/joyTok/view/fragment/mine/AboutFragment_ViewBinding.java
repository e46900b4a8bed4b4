/*
 * Connects an AboutFragment to its inflated view. The constructor looks up each required view by
 * id, casts it into the fragment's fields, and installs debouncing click listeners that forward to
 * onViewClicked; unbind reverses all of that exactly once. The two click views are held here as
 * well as in the fragment, so unbind can still detach their listeners after the fragment's fields
 * are cleared.
 */
package com.obdator.joyTok.view.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.TitleBar;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View mllToappnetClickView;

  private View mtvCopyClickView;

  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    // The view is looked up once and then serves both as the mllToappnet field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.mll_toappnet, "field 'mllToappnet' and method 'onViewClicked'");
    target.mllToappnet = Utils.castView(view, R.id.mll_toappnet, "field 'mllToappnet'", LinearLayout.class);
    mllToappnetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_copy, "field 'mtvCopy' and method 'onViewClicked'");
    target.mtvCopy = Utils.castView(view, R.id.mtv_copy, "field 'mtvCopy'", TextView.class);
    mtvCopyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.mllToappnet = null;
    target.mtvCopy = null;

    // Listeners are detached so the views no longer reach the fragment through the anonymous
    // listener classes.
    mllToappnetClickView.setOnClickListener(null);
    mllToappnetClickView = null;
    mtvCopyClickView.setOnClickListener(null);
    mtvCopyClickView = null;
  }
}
