/*
 * Assigns NewTiBiAddressFragment's title bar, two edit fields and button from the inflated view by
 * id, each one required, and sets them back to null on unbind. No click listeners are set here, so
 * unbind has nothing else to release.
 */
package com.obdator.joyTok.view.fragment.mine.wallet;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.obdator.mylibrary.utils.view.TitleBar;

public class NewTiBiAddressFragment_ViewBinding implements Unbinder {
  private NewTiBiAddressFragment target;

  public NewTiBiAddressFragment_ViewBinding(NewTiBiAddressFragment target, View source) {
    this.target = target;

    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.metName = Utils.findRequiredViewAsType(source, R.id.met_name, "field 'metName'", ClearableEditTextWithIcon.class);
    target.metAdr = Utils.findRequiredViewAsType(source, R.id.met_adr, "field 'metAdr'", ClearableEditTextWithIcon.class);
    target.mbtnCreatAdr = Utils.findRequiredViewAsType(source, R.id.mbtn_creat_adr, "field 'mbtnCreatAdr'", Button.class);
  }

  @Override
  public void unbind() {
    NewTiBiAddressFragment target = this.target;
    // unbind works only once: target is set to null after this check, so a repeated call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.metName = null;
    target.metAdr = null;
    target.mbtnCreatAdr = null;
  }
}
