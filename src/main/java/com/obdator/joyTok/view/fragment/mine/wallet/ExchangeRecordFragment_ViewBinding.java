/*
 * Connects an ExchangeRecordFragment to its layout. The constructor finds the title bar, record
 * list and refresh layout in the given root view by id and type and assigns them to the fragment's
 * fields; unbind nulls them again.
 */
package com.obdator.joyTok.view.fragment.mine.wallet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ExchangeRecordFragment_ViewBinding implements Unbinder {
  private ExchangeRecordFragment target;

  public ExchangeRecordFragment_ViewBinding(ExchangeRecordFragment target, View source) {
    this.target = target;

    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TitleBar.class);
    target.exchangeRecordRv = Utils.findRequiredViewAsType(source, R.id.exchange_record_rv, "field 'exchangeRecordRv'", RecyclerView.class);
    target.exchangeRecordRef = Utils.findRequiredViewAsType(source, R.id.exchange_record_ref, "field 'exchangeRecordRef'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExchangeRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.taskTitle = null;
    target.exchangeRecordRv = null;
    target.exchangeRecordRef = null;
  }
}
