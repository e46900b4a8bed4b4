/*
 * ButterKnife view binding for CommentListFragment. The constructor finds the title bar,
 * RecyclerView and refresh layout by id in the inflated view and assigns them to the fragment.
 * findRequiredViewAsType fails when a view is absent or of another type. unbind sets those fields
 * and its own target reference back to null.
 */
package com.obdator.joyTok.view.fragment.systemnotice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CommentListFragment_ViewBinding implements Unbinder {
  private CommentListFragment target;

  public CommentListFragment_ViewBinding(CommentListFragment target, View source) {
    this.target = target;

    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TitleBar.class);
    target.commentListRv = Utils.findRequiredViewAsType(source, R.id.comment_list_rv, "field 'commentListRv'", RecyclerView.class);
    target.commentListRef = Utils.findRequiredViewAsType(source, R.id.comment_list_ref, "field 'commentListRef'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommentListFragment target = this.target;
    // The target reference is dropped on the first unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskTitle = null;
    target.commentListRv = null;
    target.commentListRef = null;
  }
}
