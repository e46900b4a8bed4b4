/*
 * Connects HistoricalMissionFragment's RecyclerView and refresh layout fields to views found by id
 * under the given root; unbind nulls both fields and may succeed once, throwing
 * IllegalStateException after that.
 */
package com.obdator.joyTok.view.fragment.mine.fun_park;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HistoricalMissionFragment_ViewBinding implements Unbinder {
  private HistoricalMissionFragment target;

  public HistoricalMissionFragment_ViewBinding(HistoricalMissionFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing or the view has
    // another type, so the layout must provide both ids before the fragment uses these fields.
    target.historicalMissionRv = Utils.findRequiredViewAsType(source, R.id.historical_mission_rv, "field 'historicalMissionRv'", RecyclerView.class);
    target.historicalMissionRef = Utils.findRequiredViewAsType(source, R.id.historical_mission_ref, "field 'historicalMissionRef'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HistoricalMissionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields marks the binding as spent, which the check above
    // relies on for a repeated call.
    this.target = null;

    target.historicalMissionRv = null;
    target.historicalMissionRef = null;
  }
}
