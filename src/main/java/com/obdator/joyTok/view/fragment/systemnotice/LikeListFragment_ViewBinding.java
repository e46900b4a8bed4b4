/*
 * Finds the three views of LikeListFragment by id and stores them in its fields. unbind sets those
 * fields back to null. No click listeners are bound here. A second unbind throws, because the
 * target reference is cleared on the first call.
 */
package com.obdator.joyTok.view.fragment.systemnotice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class LikeListFragment_ViewBinding implements Unbinder {
  private LikeListFragment target;

  @UiThread
  public LikeListFragment_ViewBinding(LikeListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TitleBar.class);
    target.likeListRv = Utils.findRequiredViewAsType(source, R.id.like_list_rv, "field 'likeListRv'", RecyclerView.class);
    target.likeListRef = Utils.findRequiredViewAsType(source, R.id.like_list_ref, "field 'likeListRef'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskTitle = null;
    target.likeListRv = null;
    target.likeListRef = null;
  }
}
