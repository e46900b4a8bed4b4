/*
 * Connects an AccountSafeFragment to its inflated view. The constructor finds the title bar and
 * the phone text by id and stores them in the fragment, then finds four clickable rows and gives
 * each one a debouncing listener that calls onViewClicked with the tapped view. The rows have no
 * fragment fields, so their views are kept only here, which is what lets unbind detach their
 * listeners. unbind may run once; it clears the fragment's fields and the listeners.
 */
package com.obdator.joyTok.view.fragment.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.TitleBar;

public class AccountSafeFragment_ViewBinding implements Unbinder {
  private AccountSafeFragment target;

  private View mllCertificationClickView;

  private View mllBiaddressClickView;

  private View mllSetloginpswClickView;

  private View mllSetsafepswClickView;

  public AccountSafeFragment_ViewBinding(final AccountSafeFragment target, View source) {
    this.target = target;

    View view;
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.mtvPhone = Utils.findRequiredViewAsType(source, R.id.mtv_phone, "field 'mtvPhone'", TextView.class);
    // findRequiredView throws, naming the method, if the layout lacks this id. Every id listed in
    // the fragment's @OnClick must therefore exist in fragment_account_safe.
    view = Utils.findRequiredView(source, R.id.mll_certification, "method 'onViewClicked'");
    mllCertificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through lets the single switch in onViewClicked tell the four rows apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mll_biaddress, "method 'onViewClicked'");
    mllBiaddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mll_setloginpsw, "method 'onViewClicked'");
    mllSetloginpswClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mll_setsafepsw, "method 'onViewClicked'");
    mllSetsafepswClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSafeFragment target = this.target;
    // Guards against a second unbind, which would otherwise hit listener views that were already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.mtvPhone = null;

    mllCertificationClickView.setOnClickListener(null);
    mllCertificationClickView = null;
    mllBiaddressClickView.setOnClickListener(null);
    mllBiaddressClickView = null;
    mllSetloginpswClickView.setOnClickListener(null);
    mllSetloginpswClickView = null;
    mllSetsafepswClickView.setOnClickListener(null);
    mllSetsafepswClickView = null;
  }
}
