/*
 * Binds the fragment's three view fields from the inflated layout, and unbind sets them back to
 * null. findRequiredViewAsType fails when a view is missing or has another type.
 */
package com.obdator.joyTok.view.fragment.friends;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class FriendsItemFragment_ViewBinding implements Unbinder {
  private FriendsItemFragment target;

  public FriendsItemFragment_ViewBinding(FriendsItemFragment target, View source) {
    this.target = target;

    target.mrvList = Utils.findRequiredViewAsType(source, R.id.mrv_list, "field 'mrvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TitleBar.class);
  }

  @Override
  public void unbind() {
    FriendsItemFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrvList = null;
    target.refresh = null;
    target.taskTitle = null;
  }
}
