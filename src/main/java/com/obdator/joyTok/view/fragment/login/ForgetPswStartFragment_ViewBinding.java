/*
 * ButterKnife binding for ForgetPswStartFragment: the constructor assigns the title bar, phone
 * input and get-code button from the inflated layout, and unbind nulls them.
 */
package com.obdator.joyTok.view.fragment.login;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.obdator.mylibrary.utils.view.TitleBar;

public class ForgetPswStartFragment_ViewBinding implements Unbinder {
    private ForgetPswStartFragment target;

    public ForgetPswStartFragment_ViewBinding(ForgetPswStartFragment target, View source) {
        this.target = target;

        // Each lookup throws if its ID is absent from the layout or its view has another type.
        target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", ClearableEditTextWithIcon.class);
        target.mbtnGetCode = Utils.findRequiredViewAsType(source, R.id.mbtn_getCode, "field 'mbtnGetCode'", Button.class);
    }

    @Override
    public void unbind() {
        ForgetPswStartFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtitlebar = null;
        target.inputPhone = null;
        target.mbtnGetCode = null;
    }
}
