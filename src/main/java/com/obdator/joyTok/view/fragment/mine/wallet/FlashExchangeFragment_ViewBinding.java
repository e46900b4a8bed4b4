/*
 * Looks up the views of the flash exchange layout by id and stores them in the
 * FlashExchangeFragment's fields. It also routes clicks on three of those views to the fragment's
 * onViewClicked. The constructor does all binding at once, and every lookup is required. unbind
 * later clears the fragment's fields and detaches the three click listeners. unbind may run only
 * once per binding.
 */
package com.obdator.joyTok.view.fragment.mine.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.TitleBar;

public class FlashExchangeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the binding as already cleared.
   */
  private FlashExchangeFragment target;

  /**
   * Kept here so unbind can still reach the clicked view and remove its listener after the
   * fragment's own field is nulled.
   */
  private View mtvAllexchangClickView;

  private View mviewConverClickView;

  private View mbtnOkClickView;

  /**
   * Precondition: source must contain every listed id; if one is missing, Utils.findRequiredView
   * throws, and its message uses the description string that names the field.
   */
  public FlashExchangeFragment_ViewBinding(final FlashExchangeFragment target, View source) {
    this.target = target;

    View view;
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.metInput = Utils.findRequiredViewAsType(source, R.id.met_input, "field 'metInput'", EditText.class);
    target.viewusdt1 = Utils.findRequiredView(source, R.id.viewusdt1, "field 'viewusdt1'");
    target.mtvUsdt1 = Utils.findRequiredViewAsType(source, R.id.mtv_usdt1, "field 'mtvUsdt1'", TextView.class);
    target.mviewline = Utils.findRequiredView(source, R.id.mviewline, "field 'mviewline'");
    target.mtvHunlv = Utils.findRequiredViewAsType(source, R.id.mtv_hunlv, "field 'mtvHunlv'", TextView.class);
    target.mtvHunlvinfo = Utils.findRequiredViewAsType(source, R.id.mtv_hunlvinfo, "field 'mtvHunlvinfo'", TextView.class);
    target.mtvUsdtnum = Utils.findRequiredViewAsType(source, R.id.mtv_usdtnum, "field 'mtvUsdtnum'", TextView.class);
    // The description names both the field and the click method, so an error for a missing view
    // points to both users of this id.
    view = Utils.findRequiredView(source, R.id.mtv_allexchang, "field 'mtvAllexchang' and method 'onViewClicked'");
    target.mtvAllexchang = Utils.castView(view, R.id.mtv_allexchang, "field 'mtvAllexchang'", TextView.class);
    mtvAllexchangClickView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession. Only then
    // does it call doClick, which hands the view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this one handler, so onViewClicked must tell them apart
        // by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mview_conver, "field 'mviewConver' and method 'onViewClicked'");
    // This view is stored as a plain View with no cast, because only its click is used and no
    // widget type is needed.
    target.mviewConver = view;
    mviewConverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views bound from here on need no listener, so they are only looked up and stored.
    target.mtvDuihuan = Utils.findRequiredViewAsType(source, R.id.mtv_duihuan, "field 'mtvDuihuan'", TextView.class);
    target.viewusdt2 = Utils.findRequiredView(source, R.id.viewusdt2, "field 'viewusdt2'");
    target.mtvUsdt2 = Utils.findRequiredViewAsType(source, R.id.mtv_usdt2, "field 'mtvUsdt2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mbtn_ok, "field 'mbtnOk' and method 'onViewClicked'");
    target.mbtnOk = Utils.castView(view, R.id.mbtn_ok, "field 'mbtnOk'", Button.class);
    mbtnOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mtvShouxu = Utils.findRequiredViewAsType(source, R.id.mtv_shouxu, "field 'mtvShouxu'", TextView.class);
    target.mtvuse = Utils.findRequiredViewAsType(source, R.id.mtvuse, "field 'mtvuse'", TextView.class);
    target.mtvReturns = Utils.findRequiredViewAsType(source, R.id.mtv_returns, "field 'mtvReturns'", TextView.class);
  }

  /**
   * Must run at most once; it gives up the fragment first so that a second call fails fast.
   */
  @Override
  public void unbind() {
    FlashExchangeFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the fragment from holding views once this binding is cleared.
    target.mtitlebar = null;
    target.metInput = null;
    target.viewusdt1 = null;
    target.mtvUsdt1 = null;
    target.mviewline = null;
    target.mtvHunlv = null;
    target.mtvHunlvinfo = null;
    target.mtvUsdtnum = null;
    target.mtvAllexchang = null;
    target.mviewConver = null;
    target.mtvDuihuan = null;
    target.viewusdt2 = null;
    target.mtvUsdt2 = null;
    target.mbtnOk = null;
    target.mtvShouxu = null;
    target.mtvuse = null;
    target.mtvReturns = null;

    // The saved click views are used here because the fragment's fields were already nulled above.
    mtvAllexchangClickView.setOnClickListener(null);
    mtvAllexchangClickView = null;
    mviewConverClickView.setOnClickListener(null);
    mviewConverClickView = null;
    mbtnOkClickView.setOnClickListener(null);
    mbtnOkClickView = null;
  }
}
