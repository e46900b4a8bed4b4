/*
 * Binds ThumbsUpFragment's list and refresh layout to their fields by view id, and clears them
 * again in unbind. findRequiredViewAsType fails at once if either view is missing or has another
 * type.
 */
package com.obdator.joyTok.view.fragment.friends;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ThumbsUpFragment_ViewBinding implements Unbinder {
  private ThumbsUpFragment target;

  public ThumbsUpFragment_ViewBinding(ThumbsUpFragment target, View source) {
    this.target = target;

    target.mrvList = Utils.findRequiredViewAsType(source, R.id.mrv_list, "field 'mrvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ThumbsUpFragment target = this.target;
    // Each binding can be released only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrvList = null;
    target.refresh = null;
  }
}
