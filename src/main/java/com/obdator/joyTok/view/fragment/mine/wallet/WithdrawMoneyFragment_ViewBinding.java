/*
 * Connects WithdrawMoneyFragment to its inflated layout. The constructor assigns each bound field
 * from the source view by id and routes clicks on the address-book view, the send-all text and the
 * confirm button to onViewClicked. Lookups and listener setup are interleaved in the order the
 * fields appear. unbind clears the fragment's fields, then detaches the three listeners it kept
 * references to, and it can run only once.
 */
package com.obdator.joyTok.view.fragment.mine.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.obdator.mylibrary.utils.view.TitleBar;

public class WithdrawMoneyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null here makes a second unbind throw IllegalStateException.
   */
  private WithdrawMoneyFragment target;

  private View mviewToaddressView;

  private View mtvSendallView;

  private View mbtnOkView;

  public WithdrawMoneyFragment_ViewBinding(final WithdrawMoneyFragment target, View source) {
    // Holding the target lets unbind reach the fragment fields, and its null value marks the
    // bindings as cleared.
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // naming the field from the quoted text.
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.metAdr = Utils.findRequiredViewAsType(source, R.id.met_adr, "field 'metAdr'", ClearableEditTextWithIcon.class);
    // This view is stored as a plain View, so no cast is needed, unlike the send-all and confirm
    // views that go through castView.
    view = Utils.findRequiredView(source, R.id.mview_toaddress, "field 'mview_toaddress' and method 'onViewClicked'");
    target.mview_toaddress = view;
    mviewToaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.metMoney = Utils.findRequiredViewAsType(source, R.id.met_money, "field 'metMoney'", ClearableEditTextWithIcon.class);
    target.mtvYue = Utils.findRequiredViewAsType(source, R.id.mtv_yue, "field 'mtvYue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mtv_sendall, "field 'mtvSendall' and method 'onViewClicked'");
    // castView throws with the quoted description when the view is not a TextView.
    target.mtvSendall = Utils.castView(view, R.id.mtv_sendall, "field 'mtvSendall'", TextView.class);
    mtvSendallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mtvShouxu = Utils.findRequiredViewAsType(source, R.id.mtv_shouxu, "field 'mtvShouxu'", TextView.class);
    target.mtvTruemoney = Utils.findRequiredViewAsType(source, R.id.mtv_truemoney, "field 'mtvTruemoney'", TextView.class);
    target.metTags = Utils.findRequiredViewAsType(source, R.id.met_tags, "field 'metTags'", ClearableEditTextWithIcon.class);
    view = Utils.findRequiredView(source, R.id.mbtn_ok, "field 'mbtnOk' and method 'onViewClicked'");
    target.mbtnOk = Utils.castView(view, R.id.mbtn_ok, "field 'mbtnOk'", Button.class);
    mbtnOkView = view;
    // Each click listener is debounced and forwards the clicked view, whose id selects the branch
    // in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainChainName = Utils.findRequiredViewAsType(source, R.id.main_chain_name, "field 'mainChainName'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawMoneyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.metAdr = null;
    target.mview_toaddress = null;
    target.metMoney = null;
    target.mtvYue = null;
    target.mtvSendall = null;
    target.mtvShouxu = null;
    target.mtvTruemoney = null;
    target.metTags = null;
    target.mbtnOk = null;
    target.mainChainName = null;

    // Clearing the listeners drops the views' references to the fragment held through the captured
    // target.
    mviewToaddressView.setOnClickListener(null);
    mviewToaddressView = null;
    mtvSendallView.setOnClickListener(null);
    mtvSendallView = null;
    mbtnOkView.setOnClickListener(null);
    mbtnOkView = null;
  }
}
