/*
 * Connects ProFragment's three view fields to their ids inside the fragment's view, and clears
 * them on unbind, which may run only once.
 */
package com.obdator.joyTok.view.fragment.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.TitleBar;

public class ProFragment_ViewBinding implements Unbinder {
  private ProFragment target;

  public ProFragment_ViewBinding(ProFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the view or the view has another type.
    target.mtitebar = Utils.findRequiredViewAsType(source, R.id.mtitebar, "field 'mtitebar'", TitleBar.class);
    target.mtvInfo = Utils.findRequiredViewAsType(source, R.id.mtv_info, "field 'mtvInfo'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitebar = null;
    target.mtvInfo = null;
    target.rootView = null;
  }
}
