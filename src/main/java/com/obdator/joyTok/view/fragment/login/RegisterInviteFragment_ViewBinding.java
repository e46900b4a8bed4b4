/*
 * Assigns the three view fields of RegisterInviteFragment from the inflated layout and nulls them
 * again on unbind.
 */
package com.obdator.joyTok.view.fragment.login;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.obdator.mylibrary.utils.view.TitleBar;

public class RegisterInviteFragment_ViewBinding implements Unbinder {
    private RegisterInviteFragment target;

    /**
     * findRequiredViewAsType throws if a view is missing from source or has another type, naming
     * the field.
     */
    public RegisterInviteFragment_ViewBinding(RegisterInviteFragment target, View source) {
        this.target = target;

        target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        target.inputInviteCode = Utils.findRequiredViewAsType(source, R.id.input_inviteCode, "field 'inputInviteCode'", ClearableEditTextWithIcon.class);
        target.mbtnStartregister = Utils.findRequiredViewAsType(source, R.id.mbtn_startregister, "field 'mbtnStartregister'", Button.class);
    }

    @Override
    public void unbind() {
        // unbind works once; a second call finds target already null and throws
        // IllegalStateException.
        RegisterInviteFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtitlebar = null;
        target.inputInviteCode = null;
        target.mbtnStartregister = null;
    }
}
