/*
 * Looks up the transfer history screen's title, list and refresh layout by id and stores them in
 * an InternalTransferRecordsFragment. No click handlers are attached. unbind nulls those fields
 * and may run only once.
 */
package com.obdator.joyTok.view.fragment.mine.wallet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class InternalTransferRecordsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the binding as cleared.
   */
  private InternalTransferRecordsFragment target;

  public InternalTransferRecordsFragment_ViewBinding(InternalTransferRecordsFragment target,
      View source) {
    this.target = target;

    // Every lookup is required; a missing id throws, and the message names the field.
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TitleBar.class);
    target.internalTransferRecordsRv = Utils.findRequiredViewAsType(source, R.id.internal_transfer_records_rv, "field 'internalTransferRecordsRv'", RecyclerView.class);
    target.internalTransferRecordsRef = Utils.findRequiredViewAsType(source, R.id.internal_transfer_records_ref, "field 'internalTransferRecordsRef'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InternalTransferRecordsFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskTitle = null;
    target.internalTransferRecordsRv = null;
    target.internalTransferRecordsRef = null;
  }
}
