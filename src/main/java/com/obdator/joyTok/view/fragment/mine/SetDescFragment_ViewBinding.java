/*
 * Assigns SetDescFragment's title bar and two text inputs from its layout by id, checking each
 * view's type, and sets those three fields to null on unbind. No click listeners are bound here,
 * because the fragment sets its title action itself. Calling unbind a second time throws.
 */
package com.obdator.joyTok.view.fragment.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.TitleBar;

public class SetDescFragment_ViewBinding implements Unbinder {
  private SetDescFragment target;

  public SetDescFragment_ViewBinding(SetDescFragment target, View source) {
    this.target = target;

    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.metDesc = Utils.findRequiredViewAsType(source, R.id.met_desc, "field 'metDesc'", EditText.class);
    target.metName = Utils.findRequiredViewAsType(source, R.id.met_name, "field 'metName'", EditText.class);
  }

  @Override
  public void unbind() {
    SetDescFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.metDesc = null;
    target.metName = null;
  }
}
