/*
 * Fills VideoLoveFragment's two view fields by id from the inflated view and fails if either view
 * is missing or has the wrong type. unbind clears both fields and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.obdator.joyTok.view.fragment.homevideo;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.TitleBar;

public class VideoLoveFragment_ViewBinding implements Unbinder {
  private VideoLoveFragment target;

  public VideoLoveFragment_ViewBinding(VideoLoveFragment target, View source) {
    this.target = target;

    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TitleBar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VideoLoveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskTitle = null;
    target.container = null;
  }
}
