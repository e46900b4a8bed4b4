/*
 * ButterKnife binding for ForgetPswFragment: the constructor looks up each view by ID in the
 * inflated layout and assigns it to the fragment's package-private fields, and unbind clears them
 * again.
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
import com.obdator.mylibrary.utils.view.TitleBar;

public class ForgetPswFragment_ViewBinding implements Unbinder {
    private ForgetPswFragment target;

    public ForgetPswFragment_ViewBinding(ForgetPswFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an ID is missing or its view has another type, so the
        // layout must contain all seven views.
        target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        target.mtvFindpswinfo = Utils.findRequiredViewAsType(source, R.id.mtv_findpswinfo, "field 'mtvFindpswinfo'", TextView.class);
        target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", ClearableEditTextWithIcon.class);
        target.inputNewpsw = Utils.findRequiredViewAsType(source, R.id.input_newpsw, "field 'inputNewpsw'", ClearableEditTextWithIcon.class);
        target.mbtnSetpsw = Utils.findRequiredViewAsType(source, R.id.mbtn_setpsw, "field 'mbtnSetpsw'", Button.class);
        target.mtvCodetime = Utils.findRequiredViewAsType(source, R.id.mtv_codetime, "field 'mtvCodetime'", TextView.class);
        target.mivRefush = Utils.findRequiredViewAsType(source, R.id.miv_refush, "field 'mivRefush'", ImageView.class);
    }

    @Override
    public void unbind() {
        ForgetPswFragment target = this.target;
        // Nulling target first makes a second unbind fail with IllegalStateException instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the destroyed view tree.
        target.mtitlebar = null;
        target.mtvFindpswinfo = null;
        target.inputCode = null;
        target.inputNewpsw = null;
        target.mbtnSetpsw = null;
        target.mtvCodetime = null;
        target.mivRefush = null;
    }
}
