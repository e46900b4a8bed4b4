/*
 * Binds four views of HomeMainAliYunVideoFragment's layout (a CircleProgress, a RelativeLayout,
 * the RecyclerView and a SwipeRefreshLayout) to its fields by view id. unbind sets each field back
 * to null and drops the reference to the fragment.
 */
package com.obdator.joyTok.view.fragment.homevideo;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.CircleProgress;

public class HomeMainAliYunVideoFragment_ViewBinding implements Unbinder {
  private HomeMainAliYunVideoFragment target;

  public HomeMainAliYunVideoFragment_ViewBinding(HomeMainAliYunVideoFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of a different class fails here, so the
    // fragment never sees a null field after binding.
    target.mcirlcprogress = Utils.findRequiredViewAsType(source, R.id.mcirlcprogress, "field 'mcirlcprogress'", CircleProgress.class);
    target.mrlTimeliwu = Utils.findRequiredViewAsType(source, R.id.mrl_timeliwu, "field 'mrlTimeliwu'", RelativeLayout.class);
    target.mrlVideos = Utils.findRequiredViewAsType(source, R.id.mrl_videos, "field 'mrlVideos'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeMainAliYunVideoFragment target = this.target;
    // The target is nulled first, so an unbind after bindings are cleared throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mcirlcprogress = null;
    target.mrlTimeliwu = null;
    target.mrlVideos = null;
    target.refresh = null;
  }
}
