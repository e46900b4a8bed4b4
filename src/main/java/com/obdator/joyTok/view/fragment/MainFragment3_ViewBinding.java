/*
 * Binds MainFragment3's views from an inflated source view and later releases them. The
 * constructor looks up eight required views by id and stores each in a field on the fragment. Four
 * of them, the linear layouts, also get a debounced click listener that forwards to the fragment's
 * onViewClicked. This class keeps its own references to those four views so that unbind can detach
 * the listeners. unbind clears the fragment's fields and is meant to run exactly once.
 */
package com.obdator.joyTok.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MainFragment3_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private MainFragment3 target;

  /**
   * Kept only so unbind can remove the click listeners; the fragment's own fields are cleared
   * separately.
   */
  private View mllMyfunsView;
  private View mllZanView;
  private View mllCallmeView;
  private View mllCommnetView;

  public MainFragment3_ViewBinding(final MainFragment3 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, naming this description, when the id is absent from source, so the
    // layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.mll_myfuns, "field 'mllMyfuns' and method 'onViewClicked'");
    target.mllMyfuns = Utils.castView(view, R.id.mll_myfuns, "field 'mllMyfuns'", LinearLayout.class);
    mllMyfunsView = view;
    // All four clickable layouts forward to the same onViewClicked, which has to tell them apart
    // by the clicked view; the debouncing base class drops clicks that follow too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mll_zan, "field 'mllZan' and method 'onViewClicked'");
    target.mllZan = Utils.castView(view, R.id.mll_zan, "field 'mllZan'", LinearLayout.class);
    mllZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mll_callme, "field 'mllCallme' and method 'onViewClicked'");
    target.mllCallme = Utils.castView(view, R.id.mll_callme, "field 'mllCallme'", LinearLayout.class);
    mllCallmeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mll_commnet, "field 'mllCommnet' and method 'onViewClicked'");
    target.mllCommnet = Utils.castView(view, R.id.mll_commnet, "field 'mllCommnet'", LinearLayout.class);
    mllCommnetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These four views are bound as fields only, with no listener, so unbind just nulls them.
    target.viewShare = Utils.findRequiredViewAsType(source, R.id.view_share, "field 'viewShare'", ConstraintLayout.class);
    target.mrlNewslist = Utils.findRequiredViewAsType(source, R.id.mrl_newslist, "field 'mrlNewslist'", RecyclerView.class);
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MainFragment3 target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mllMyfuns = null;
    target.mllZan = null;
    target.mllCallme = null;
    target.mllCommnet = null;
    target.viewShare = null;
    target.mrlNewslist = null;
    target.mtitlebar = null;
    target.refresh = null;

    // Listeners are removed through the views retained here, since the fragment's fields were
    // already nulled above.
    mllMyfunsView.setOnClickListener(null);
    mllMyfunsView = null;
    mllZanView.setOnClickListener(null);
    mllZanView = null;
    mllCallmeView.setOnClickListener(null);
    mllCallmeView = null;
    mllCommnetView.setOnClickListener(null);
    mllCommnetView = null;
  }
}
