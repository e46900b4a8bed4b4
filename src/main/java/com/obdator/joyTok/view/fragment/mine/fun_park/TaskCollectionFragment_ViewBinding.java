/*
 * Connects TaskCollectionFragment to its layout: the constructor finds the RecyclerView and the
 * refresh layout by id in source and stores them in the fragment. unbind nulls both fields and may
 * be called only once.
 */
package com.obdator.joyTok.view.fragment.mine.fun_park;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TaskCollectionFragment_ViewBinding implements Unbinder {
  private TaskCollectionFragment target;

  public TaskCollectionFragment_ViewBinding(TaskCollectionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or has another view class; the quoted
    // field name appears in that message.
    target.taskCollectionList = Utils.findRequiredViewAsType(source, R.id.task_collection_list, "field 'taskCollectionList'", RecyclerView.class);
    target.taskCollectionRef = Utils.findRequiredViewAsType(source, R.id.task_collection_ref, "field 'taskCollectionRef'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TaskCollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskCollectionList = null;
    target.taskCollectionRef = null;
  }
}
