/*
 * Assigns the eight view fields of RegisterInPutPswFragment from the inflated layout and nulls
 * them again on unbind; the fragment calls it through ButterKnife.bind in onCreateView.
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

public class RegisterInPutPswFragment_ViewBinding implements Unbinder {
    private RegisterInPutPswFragment target;

    /**
     * Each lookup finds the id inside source and casts it to the field's type; ButterKnife's
     * findRequiredViewAsType throws if the view is missing or of another type, naming the field in
     * the message.
     */
    public RegisterInPutPswFragment_ViewBinding(RegisterInPutPswFragment target, View source) {
        this.target = target;

        target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        target.mtvFindpswinfo = Utils.findRequiredViewAsType(source, R.id.mtv_findpswinfo, "field 'mtvFindpswinfo'", TextView.class);
        target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", ClearableEditTextWithIcon.class);
        target.inputNewpsw = Utils.findRequiredViewAsType(source, R.id.input_newpsw, "field 'inputNewpsw'", ClearableEditTextWithIcon.class);
        target.inputNewpsw_ = Utils.findRequiredViewAsType(source, R.id.input_newpsw_, "field 'inputNewpsw_'", ClearableEditTextWithIcon.class);
        target.mbtnNext = Utils.findRequiredViewAsType(source, R.id.mbtn_next, "field 'mbtnNext'", Button.class);
        target.mtvCodetime = Utils.findRequiredViewAsType(source, R.id.mtv_codetime, "field 'mtvCodetime'", TextView.class);
        target.mivRefush = Utils.findRequiredViewAsType(source, R.id.miv_refush, "field 'mivRefush'", ImageView.class);
    }

    /**
     * Can only succeed once: the first call clears target, so a second call throws
     * IllegalStateException. After it, the fragment's view fields are null, which the countdown's
     * try/catch absorbs.
     */
    @Override
    public void unbind() {
        RegisterInPutPswFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtitlebar = null;
        target.mtvFindpswinfo = null;
        target.inputCode = null;
        target.inputNewpsw = null;
        target.inputNewpsw_ = null;
        target.mbtnNext = null;
        target.mtvCodetime = null;
        target.mivRefush = null;
    }
}
