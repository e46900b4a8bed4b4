/*
 * Connects TodayProgressFragment to its layout: the constructor looks up the history list, the
 * progress dial, the refresh layout and the two text views by id inside source and writes them
 * into the fragment's fields. unbind nulls the same five fields. A binding instance can be unbound
 * once; after that its target is gone and any further unbind call throws.
 */
package com.obdator.joyTok.view.fragment.mine.fun_park;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.littlejie.circleprogress.DialProgress;

public class TodayProgressFragment_ViewBinding implements Unbinder {
  private TodayProgressFragment target;

  public TodayProgressFragment_ViewBinding(TodayProgressFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // requested class, naming the quoted field in the message; so all five views must exist in the
    // inflated layout.
    target.historyProgressRv = Utils.findRequiredViewAsType(source, R.id.history_progress_rv, "field 'historyProgressRv'", RecyclerView.class);
    target.dialProgressBar = Utils.findRequiredViewAsType(source, R.id.dial_progress_bar, "field 'dialProgressBar'", DialProgress.class);
    target.refreshToday = Utils.findRequiredViewAsType(source, R.id.refresh_today, "field 'refreshToday'", TwinklingRefreshLayout.class);
    target.todayProgressTv = Utils.findRequiredViewAsType(source, R.id.today_progress_tv, "field 'todayProgressTv'", TextView.class);
    target.settlementTodayTv = Utils.findRequiredViewAsType(source, R.id.settlement_today_tv, "field 'settlementTodayTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TodayProgressFragment target = this.target;
    // The target is read into a local and the field cleared before the views are nulled, so a
    // repeated call fails here instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyProgressRv = null;
    target.dialProgressBar = null;
    target.refreshToday = null;
    target.todayProgressTv = null;
    target.settlementTodayTv = null;
  }
}
