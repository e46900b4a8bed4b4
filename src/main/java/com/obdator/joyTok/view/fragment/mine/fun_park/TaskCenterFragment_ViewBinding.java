/*
 * Connects TaskCenterFragment to its layout: the constructor finds the title bar, the tab
 * indicator and the ViewPager by id inside source and stores them in the fragment's fields. unbind
 * clears those fields again and works once per instance.
 */
package com.obdator.joyTok.view.fragment.mine.fun_park;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TaskCenterFragment_ViewBinding implements Unbinder {
  private TaskCenterFragment target;

  public TaskCenterFragment_ViewBinding(TaskCenterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TitleBar.class);
    target.taskTabMic = Utils.findRequiredViewAsType(source, R.id.task_tab_mic, "field 'taskTabMic'", MagicIndicator.class);
    target.taskPageVp = Utils.findRequiredViewAsType(source, R.id.task_page_vp, "field 'taskPageVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TaskCenterFragment target = this.target;
    // target is nulled on the first call, so a second unbind on the same instance throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskTitle = null;
    target.taskTabMic = null;
    target.taskPageVp = null;
  }
}
