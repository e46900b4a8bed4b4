/*
 * Connects LoginActivity's annotated fields to their views by id and routes clicks on the
 * code-login row and the password toggle to onViewClicked. unbind undoes both and may run only
 * once.
 */
package com.obdator.joyTok.view.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.obdator.mylibrary.utils.view.TitleBar;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View mllCodeLoginView;

  private View mrlPswshowView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time if the id is absent or the view has another type,
    // so the layout must contain every one of these views.
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", ClearableEditTextWithIcon.class);
    target.inputPsw = Utils.findRequiredViewAsType(source, R.id.input_psw, "field 'inputPsw'", ClearableEditTextWithIcon.class);
    target.mviewPswnoshow = Utils.findRequiredView(source, R.id.mview_pswnoshow, "field 'mviewPswnoshow'");
    target.mviewPswshow = Utils.findRequiredView(source, R.id.mview_pswshow, "field 'mviewPswshow'");
    target.mtvLoginInfo = Utils.findRequiredViewAsType(source, R.id.mtv_login_info, "field 'mtvLoginInfo'", TextView.class);
    target.mbtnLogin = Utils.findRequiredViewAsType(source, R.id.mbtn_login, "field 'mbtnLogin'", Button.class);
    target.mtvForgetpsw = Utils.findRequiredViewAsType(source, R.id.mtv_forgetpsw, "field 'mtvForgetpsw'", TextView.class);
    // mll_code_login is both a field and a click target, so its view is kept for unbind.
    // mrl_pswshow below has no field and is kept only so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.mll_code_login, "field 'mllCodeLogin' and method 'onViewClicked'");
    target.mllCodeLogin = Utils.castView(view, R.id.mll_code_login, "field 'mllCodeLogin'", LinearLayout.class);
    mllCodeLoginView = view;
    // The debouncing listener drops clicks that arrive right after another one, on top of the
    // isFastClick check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mrl_pswshow, "method 'onViewClicked'");
    mrlPswshowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.inputPhone = null;
    target.inputPsw = null;
    target.mviewPswnoshow = null;
    target.mviewPswshow = null;
    target.mtvLoginInfo = null;
    target.mbtnLogin = null;
    target.mtvForgetpsw = null;
    target.mllCodeLogin = null;

    // Removing the listeners drops their references to the activity.
    mllCodeLoginView.setOnClickListener(null);
    mllCodeLoginView = null;
    mrlPswshowView.setOnClickListener(null);
    mrlPswshowView = null;
  }
}
