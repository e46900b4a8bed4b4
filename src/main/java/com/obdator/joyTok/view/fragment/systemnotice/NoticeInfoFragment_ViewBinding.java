/*
 * Finds NoticeInfoFragment's title bar and text view by id and stores them in its fields. unbind
 * sets both fields back to null. Calling unbind a second time throws, because the target reference
 * is cleared the first time.
 */
package com.obdator.joyTok.view.fragment.systemnotice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.TitleBar;

public class NoticeInfoFragment_ViewBinding implements Unbinder {
  private NoticeInfoFragment target;

  @UiThread
  public NoticeInfoFragment_ViewBinding(NoticeInfoFragment target, View source) {
    this.target = target;

    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.mtvInfo = Utils.findRequiredViewAsType(source, R.id.mtv_info, "field 'mtvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.mtvInfo = null;
  }
}
