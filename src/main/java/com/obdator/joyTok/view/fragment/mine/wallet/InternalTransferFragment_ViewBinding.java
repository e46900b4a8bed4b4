/*
 * Looks up the transfer screen's views by id and stores them in an InternalTransferFragment. A
 * click on the confirm view is sent to the fragment's onViewClicked. unbind clears those fields
 * and the listener, and it may run only once.
 */
package com.obdator.joyTok.view.fragment.mine.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.TitleBar;

public class InternalTransferFragment_ViewBinding implements Unbinder {
  private InternalTransferFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field is nulled.
   */
  private View confirmTransferClickView;

  public InternalTransferFragment_ViewBinding(final InternalTransferFragment target, View source) {
    this.target = target;

    View view;
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TitleBar.class);
    target.usdtNumTv = Utils.findRequiredViewAsType(source, R.id.usdt_num_tv, "field 'usdtNumTv'", TextView.class);
    target.otherJoyTokEdt = Utils.findRequiredViewAsType(source, R.id.other_joy_tok_edt, "field 'otherJoyTokEdt'", EditText.class);
    target.transferNumEdt = Utils.findRequiredViewAsType(source, R.id.transfer_num_edt, "field 'transferNumEdt'", EditText.class);
    // The description names both the field and onViewClicked; it appears in the error if this id
    // is missing from source.
    view = Utils.findRequiredView(source, R.id.confirm_transfer, "field 'confirmTransfer' and method 'onViewClicked'");
    target.confirmTransfer = Utils.castView(view, R.id.confirm_transfer, "field 'confirmTransfer'", TextView.class);
    confirmTransferClickView = view;
    // Repeat clicks in quick succession are dropped before onViewClicked is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InternalTransferFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskTitle = null;
    target.usdtNumTv = null;
    target.otherJoyTokEdt = null;
    target.transferNumEdt = null;
    target.confirmTransfer = null;

    // The saved view is used because target.confirmTransfer is already null at this point.
    confirmTransferClickView.setOnClickListener(null);
    confirmTransferClickView = null;
  }
}
