/*
 * Binds MainFragment's tab bar and content containers to the inflated layout by resource id. It
 * attaches debounced click listeners to four tab containers and to the add-video view, and all of
 * them report to the fragment's onViewClicked. unbind clears the fragment's view fields and then
 * uses the separately held click views to remove the listeners, in that order.
 */
package com.obdator.joyTok.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * This and the four fields below keep the five clickable views so unbind can detach their
   * listeners once the fragment's fields are nulled.
   */
  private View mrlTable1ClickView;

  private View mrlTable2ClickView;

  private View mviewAddvideoClickView;

  private View mrlTable3ClickView;

  private View mrlTable4ClickView;

  /**
   * Each tab has three bound parts: a title TextView, a line view and a clickable RelativeLayout.
   * Any missing or wrongly typed id throws, and binding stops at that point.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.mtvtitle1 = Utils.findRequiredViewAsType(source, R.id.mtvtitle1, "field 'mtvtitle1'", TextView.class);
    target.mviewLine1 = Utils.findRequiredView(source, R.id.mview_line1, "field 'mviewLine1'");
    view = Utils.findRequiredView(source, R.id.mrl_table1, "field 'mrlTable1' and method 'onViewClicked'");
    target.mrlTable1 = Utils.castView(view, R.id.mrl_table1, "field 'mrlTable1'", RelativeLayout.class);
    mrlTable1ClickView = view;
    // The debounced listener ignores rapid repeat taps. Every tab forwards to the same
    // onViewClicked, which receives the tapped view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mtvtitle2 = Utils.findRequiredViewAsType(source, R.id.mtvtitle2, "field 'mtvtitle2'", TextView.class);
    target.mviewLine2 = Utils.findRequiredView(source, R.id.mview_line2, "field 'mviewLine2'");
    view = Utils.findRequiredView(source, R.id.mrl_table2, "field 'mrlTable2' and method 'onViewClicked'");
    target.mrlTable2 = Utils.castView(view, R.id.mrl_table2, "field 'mrlTable2'", RelativeLayout.class);
    mrlTable2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mviewAddvideo is assigned without castView, so any view class works for this id.
    view = Utils.findRequiredView(source, R.id.mview_addvideo, "field 'mviewAddvideo' and method 'onViewClicked'");
    target.mviewAddvideo = view;
    mviewAddvideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mtvtitle3 = Utils.findRequiredViewAsType(source, R.id.mtvtitle3, "field 'mtvtitle3'", TextView.class);
    target.mviewLine3 = Utils.findRequiredView(source, R.id.mview_line3, "field 'mviewLine3'");
    view = Utils.findRequiredView(source, R.id.mrl_table3, "field 'mrlTable3' and method 'onViewClicked'");
    target.mrlTable3 = Utils.castView(view, R.id.mrl_table3, "field 'mrlTable3'", RelativeLayout.class);
    mrlTable3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mtvtitle4 = Utils.findRequiredViewAsType(source, R.id.mtvtitle4, "field 'mtvtitle4'", TextView.class);
    target.mviewLine4 = Utils.findRequiredView(source, R.id.mview_line4, "field 'mviewLine4'");
    view = Utils.findRequiredView(source, R.id.mrl_table4, "field 'mrlTable4' and method 'onViewClicked'");
    target.mrlTable4 = Utils.castView(view, R.id.mrl_table4, "field 'mrlTable4'", RelativeLayout.class);
    mrlTable4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mllMainAll = Utils.findRequiredViewAsType(source, R.id.mll_mainAll, "field 'mllMainAll'", LinearLayout.class);
    target.mframes = Utils.findRequiredViewAsType(source, R.id.mframes, "field 'mframes'", FrameLayout.class);
    // The field name mll_menu is used exactly as the fragment declares it.
    target.mll_menu = Utils.findRequiredViewAsType(source, R.id.mll_menu, "field 'mll_menu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // unbind may run only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvtitle1 = null;
    target.mviewLine1 = null;
    target.mrlTable1 = null;
    target.mtvtitle2 = null;
    target.mviewLine2 = null;
    target.mrlTable2 = null;
    target.mviewAddvideo = null;
    target.mtvtitle3 = null;
    target.mviewLine3 = null;
    target.mrlTable3 = null;
    target.mtvtitle4 = null;
    target.mviewLine4 = null;
    target.mrlTable4 = null;
    target.mllMainAll = null;
    target.mframes = null;
    target.mll_menu = null;

    // Removing each listener drops the view's reference to the listener, and through it to the
    // fragment. The click-view fields are then nulled so this binding holds no views either.
    mrlTable1ClickView.setOnClickListener(null);
    mrlTable1ClickView = null;
    mrlTable2ClickView.setOnClickListener(null);
    mrlTable2ClickView = null;
    mviewAddvideoClickView.setOnClickListener(null);
    mviewAddvideoClickView = null;
    mrlTable3ClickView.setOnClickListener(null);
    mrlTable3ClickView = null;
    mrlTable4ClickView.setOnClickListener(null);
    mrlTable4ClickView = null;
  }
}
