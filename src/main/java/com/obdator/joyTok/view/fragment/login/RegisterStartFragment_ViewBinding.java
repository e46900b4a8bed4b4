/*
 * Binds RegisterStartFragment's four view fields to the views with matching ids in its inflated
 * layout and clears them again on unbind.
 */
package com.obdator.joyTok.view.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;

public class RegisterStartFragment_ViewBinding implements Unbinder {
    private RegisterStartFragment target;

    public RegisterStartFragment_ViewBinding(RegisterStartFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, and the quoted field name goes into that error.
        target.mivExit = Utils.findRequiredViewAsType(source, R.id.miv_exit, "field 'mivExit'", ImageView.class);
        target.mtvLoginInfo = Utils.findRequiredViewAsType(source, R.id.mtv_login_info, "field 'mtvLoginInfo'", TextView.class);
        target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", ClearableEditTextWithIcon.class);
        target.mbtnGetCode = Utils.findRequiredViewAsType(source, R.id.mbtn_getCode, "field 'mbtnGetCode'", Button.class);
    }

    @Override
    public void unbind() {
        RegisterStartFragment target = this.target;
        // Unbinding is allowed only once. target is cleared just below, so a second call fails
        // here instead of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mivExit = null;
        target.mtvLoginInfo = null;
        target.inputPhone = null;
        target.mbtnGetCode = null;
    }
}
