/*
 * ButterKnife view binding for AppNoticeInfosFragment. The constructor looks up the title bar,
 * list and refresh layout by id in the inflated view and stores them on the fragment.
 * findRequiredViewAsType fails when a view is missing or has the wrong type. unbind clears the
 * fields and the target.
 */
package com.obdator.joyTok.view.fragment.systemnotice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class AppNoticeInfosFragment_ViewBinding implements Unbinder {
  private AppNoticeInfosFragment target;

  public AppNoticeInfosFragment_ViewBinding(AppNoticeInfosFragment target, View source) {
    this.target = target;

    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.mrlList = Utils.findRequiredViewAsType(source, R.id.mrl_list, "field 'mrlList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AppNoticeInfosFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.mrlList = null;
    target.refresh = null;
  }
}
