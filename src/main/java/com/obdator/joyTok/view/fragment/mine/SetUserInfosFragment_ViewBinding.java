/*
 * Connects SetUserInfosFragment to its layout. The constructor fills the fragment's view fields by
 * ID and routes clicks on seven rows to onViewClicked through debouncing listeners. unbind undoes
 * all of this exactly once. It must run before the fragment's views are discarded, and a second
 * call throws.
 */
package com.obdator.joyTok.view.fragment.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.SelectableRoundedImageView;
import com.obdator.mylibrary.utils.view.TitleBar;

public class SetUserInfosFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here marks the bindings as already
   * released.
   */
  private SetUserInfosFragment target;

  /**
   * The clickable rows are kept so that unbind can detach their listeners; the fragment itself
   * holds no reference to them.
   */
  private View setNameView;
  private View setJoyTokView;
  private View setInfoView;
  private View setSexView;
  private View setBirthdayView;
  private View setAddressView;
  private View setHeardIconView;

  public SetUserInfosFragment_ViewBinding(final SetUserInfosFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the stated type, otherwise it throws an
    // exception that names the field. A layout without one of these IDs fails here rather than
    // later.
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.mivMineHeard = Utils.findRequiredViewAsType(source, R.id.miv_mine_heard, "field 'mivMineHeard'", SelectableRoundedImageView.class);
    target.mtvName = Utils.findRequiredViewAsType(source, R.id.mtv_name, "field 'mtvName'", TextView.class);
    target.mtvJoytok = Utils.findRequiredViewAsType(source, R.id.mtv_joytok, "field 'mtvJoytok'", TextView.class);
    target.mtvInfo = Utils.findRequiredViewAsType(source, R.id.mtv_info, "field 'mtvInfo'", TextView.class);
    target.mtvSex = Utils.findRequiredViewAsType(source, R.id.mtv_sex, "field 'mtvSex'", TextView.class);
    target.mtvBirthday = Utils.findRequiredViewAsType(source, R.id.mtv_birthday, "field 'mtvBirthday'", TextView.class);
    target.mtvAddress = Utils.findRequiredViewAsType(source, R.id.mtv_address, "field 'mtvAddress'", TextView.class);
    setNameView = Utils.findRequiredView(source, R.id.mll_setName, "method 'onViewClicked'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession before passing the
    // view on to the fragment's single handler, which switches on the view's ID.
    setNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    setJoyTokView = Utils.findRequiredView(source, R.id.mll_setJoyTok, "method 'onViewClicked'");
    setJoyTokView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    setInfoView = Utils.findRequiredView(source, R.id.mll_setInfo, "method 'onViewClicked'");
    setInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    setSexView = Utils.findRequiredView(source, R.id.mll_setSex, "method 'onViewClicked'");
    setSexView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    setBirthdayView = Utils.findRequiredView(source, R.id.mll_setBirthday, "method 'onViewClicked'");
    setBirthdayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    setAddressView = Utils.findRequiredView(source, R.id.mll_setAddress, "method 'onViewClicked'");
    setAddressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    setHeardIconView = Utils.findRequiredView(source, R.id.mrl_set_heardicon, "method 'onViewClicked'");
    setHeardIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetUserInfosFragment target = this.target;
    // A second unbind is rejected, so clearing cannot run twice on a fragment that may already
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding on to views from a destroyed layout.
    target.mtitlebar = null;
    target.mivMineHeard = null;
    target.mtvName = null;
    target.mtvJoytok = null;
    target.mtvInfo = null;
    target.mtvSex = null;
    target.mtvBirthday = null;
    target.mtvAddress = null;

    // Each listener is removed before the reference is dropped, so a view that outlives the
    // binding no longer calls back into the fragment.
    setNameView.setOnClickListener(null);
    setNameView = null;
    setJoyTokView.setOnClickListener(null);
    setJoyTokView = null;
    setInfoView.setOnClickListener(null);
    setInfoView = null;
    setSexView.setOnClickListener(null);
    setSexView = null;
    setBirthdayView.setOnClickListener(null);
    setBirthdayView = null;
    setAddressView.setOnClickListener(null);
    setAddressView = null;
    setHeardIconView.setOnClickListener(null);
    setHeardIconView = null;
  }
}
