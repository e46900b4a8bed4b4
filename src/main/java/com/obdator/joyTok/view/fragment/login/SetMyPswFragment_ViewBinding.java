/*
 * Binds SetMyPswFragment's title bar, two password fields and button to the views with matching
 * ids in its layout, and clears them again on unbind.
 */
package com.obdator.joyTok.view.fragment.login;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.obdator.mylibrary.utils.view.TitleBar;

public class SetMyPswFragment_ViewBinding implements Unbinder {
    private SetMyPswFragment target;

    public SetMyPswFragment_ViewBinding(SetMyPswFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The quoted field
        // name appears in that error message.
        target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        target.inputNewpsw = Utils.findRequiredViewAsType(source, R.id.input_newpsw, "field 'inputNewpsw'", ClearableEditTextWithIcon.class);
        target.inputNewpswagain = Utils.findRequiredViewAsType(source, R.id.input_newpswagain, "field 'inputNewpswagain'", ClearableEditTextWithIcon.class);
        target.mbtnSetpsw = Utils.findRequiredViewAsType(source, R.id.mbtn_setpsw, "field 'mbtnSetpsw'", Button.class);
    }

    @Override
    public void unbind() {
        SetMyPswFragment target = this.target;
        // target is set to null right after this check, so unbind works only once and a repeat
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtitlebar = null;
        target.inputNewpsw = null;
        target.inputNewpswagain = null;
        target.mbtnSetpsw = null;
    }
}
