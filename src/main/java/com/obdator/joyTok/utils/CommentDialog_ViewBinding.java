/*
 * Connects a CommentDialog to its inflated layout: the constructor assigns recyclerView and
 * mllInput and routes clicks on mview_out and miv_exit to onViewClicked, and unbind undoes all of
 * it.
 */
package com.obdator.joyTok.utils;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;

public class CommentDialog_ViewBinding implements Unbinder {
  private CommentDialog target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View mviewOutView;

  private View mivExitView;

  public CommentDialog_ViewBinding(CommentDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws an exception naming the field or method when the id is absent
    // or the view has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.mllInput = Utils.findRequiredViewAsType(source, R.id.mll_input, "field 'mllInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mview_out, "method 'onViewClicked'");
    mviewOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_exit, "method 'onViewClicked'");
    mivExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mllInput = null;

    mviewOutView.setOnClickListener(null);
    mviewOutView = null;
    mivExitView.setOnClickListener(null);
    mivExitView = null;
  }
}
