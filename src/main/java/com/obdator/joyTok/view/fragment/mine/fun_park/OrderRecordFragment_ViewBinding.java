/*
 * Fills OrderRecordFragment's three package-private view fields from the inflated layout by ID,
 * each required to exist with the given type, and nulls them on unbind. target is cleared on the
 * first unbind, so a second call throws IllegalStateException.
 */
package com.obdator.joyTok.view.fragment.mine.fun_park;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class OrderRecordFragment_ViewBinding implements Unbinder {
	private OrderRecordFragment target;
	
	public OrderRecordFragment_ViewBinding(OrderRecordFragment target, View source) {
		this.target = target;
		
		target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TitleBar.class);
		target.orderRecordRv = Utils.findRequiredViewAsType(source, R.id.order_record_rv, "field 'orderRecordRv'", RecyclerView.class);
		target.orderRecordRef = Utils.findRequiredViewAsType(source, R.id.order_record_ref, "field 'orderRecordRef'", TwinklingRefreshLayout.class);
	}
	
	@Override
	public void unbind() {
		OrderRecordFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.taskTitle = null;
		target.orderRecordRv = null;
		target.orderRecordRef = null;
	}
}
