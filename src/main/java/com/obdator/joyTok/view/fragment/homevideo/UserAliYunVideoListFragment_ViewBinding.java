/*
 * Generated ButterKnife binding: the constructor looks up the fragment's five view fields by id,
 * and unbind clears them.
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
import com.obdator.mylibrary.utils.view.TitleBar;

public class UserAliYunVideoListFragment_ViewBinding implements Unbinder {
  private UserAliYunVideoListFragment target;

  public UserAliYunVideoListFragment_ViewBinding(UserAliYunVideoListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type.
    target.mcirlcprogress = Utils.findRequiredViewAsType(source, R.id.mcirlcprogress, "field 'mcirlcprogress'", CircleProgress.class);
    target.mrlTimeliwu = Utils.findRequiredViewAsType(source, R.id.mrl_timeliwu, "field 'mrlTimeliwu'", RelativeLayout.class);
    target.mrlVideos = Utils.findRequiredViewAsType(source, R.id.mrl_videos, "field 'mrlVideos'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    UserAliYunVideoListFragment target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once the fragment's view is
    // gone.
    target.mcirlcprogress = null;
    target.mrlTimeliwu = null;
    target.mrlVideos = null;
    target.refresh = null;
    target.mtitlebar = null;
  }
}
