/*
 * Connects RechargeFragment to its inflated layout. The constructor looks up each view by id,
 * assigns it to the matching fragment field, and routes clicks on the copy view and share button
 * to onViewClicked. It keeps its own references to those two clickable views so unbind can detach
 * their listeners after the fragment fields are cleared. unbind may run once; a second call
 * throws.
 */
package com.obdator.joyTok.view.fragment.mine.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.TitleBar;

public class RechargeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RechargeFragment target;

  private View addressCopyView;

  private View shareAddressBtnView;

  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when the id is missing from the layout or the view has another
    // type, using the quoted text to name the field.
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TitleBar.class);
    target.addressQrCode = Utils.findRequiredViewAsType(source, R.id.address_qr_code, "field 'addressQrCode'", ImageView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.mrlQr = Utils.findRequiredViewAsType(source, R.id.mrl_qr, "field 'mrlQr'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.address_copy, "field 'addressCopy' and method 'onViewClicked'");
    target.addressCopy = view;
    addressCopyView = view;
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one before
    // forwarding it to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mllUsdtshare = Utils.findRequiredViewAsType(source, R.id.mll_usdtshare, "field 'mllUsdtshare'", LinearLayout.class);
    target.mllUsdtshareQr = Utils.findRequiredViewAsType(source, R.id.mll_usdtshare_qr, "field 'mllUsdtshareQr'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share_address_btn, "field 'shareAddressBtn' and method 'onViewClicked'");
    // castView throws with the quoted description when the found view is not a RelativeLayout.
    target.shareAddressBtn = Utils.castView(view, R.id.share_address_btn, "field 'shareAddressBtn'", RelativeLayout.class);
    shareAddressBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskTitle = null;
    target.addressQrCode = null;
    target.addressTv = null;
    target.mrlQr = null;
    target.addressCopy = null;
    target.mllUsdtshare = null;
    target.mllUsdtshareQr = null;
    target.shareAddressBtn = null;

    // Clearing the listeners drops the views' references to the fragment held through the captured
    // target.
    addressCopyView.setOnClickListener(null);
    addressCopyView = null;
    shareAddressBtnView.setOnClickListener(null);
    shareAddressBtnView = null;
  }
}
