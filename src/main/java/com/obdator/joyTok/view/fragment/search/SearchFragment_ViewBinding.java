/*
 * Connects SearchFragment's annotated fields to views found under a given root view, and routes
 * taps on the clear-input and close views to onViewClicked. The constructor looks up each required
 * view by id, casting it where the field type needs that. It keeps the two clickable views so
 * unbind can detach their listeners. unbind may run only once: it clears the target's fields and
 * listeners, and a second call throws.
 */
package com.obdator.joyTok.view.fragment.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View mviewDeleteinputView;

  private View mtvCloseView;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // The description strings name the field, and where there is one the method, in the error
    // raised when a required view is missing.
    target.metInput = Utils.findRequiredViewAsType(source, R.id.met_input, "field 'metInput'", EditText.class);
    target.mrlList = Utils.findRequiredViewAsType(source, R.id.mrl_list, "field 'mrlList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mview_deleteinput, "field 'mviewDeleteinput' and method 'onViewClicked'");
    target.mviewDeleteinput = view;
    mviewDeleteinputView = view;
    // Wrapped in DebouncingOnClickListener, so rapid repeat taps are filtered before onViewClicked
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_close, "field 'mtvClose' and method 'onViewClicked'");
    target.mtvClose = Utils.castView(view, R.id.mtv_close, "field 'mtvClose'", TextView.class);
    mtvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mrlListSearch = Utils.findRequiredViewAsType(source, R.id.mrl_list_search, "field 'mrlListSearch'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // Nulling target first marks the bindings as cleared, so a second unbind throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.metInput = null;
    target.mrlList = null;
    target.mviewDeleteinput = null;
    target.mtvClose = null;
    target.mrlListSearch = null;
    target.refresh = null;

    mviewDeleteinputView.setOnClickListener(null);
    mviewDeleteinputView = null;
    mtvCloseView.setOnClickListener(null);
    mtvCloseView = null;
  }
}
