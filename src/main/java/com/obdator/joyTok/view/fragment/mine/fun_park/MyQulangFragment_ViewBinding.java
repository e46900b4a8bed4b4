/*
 * Copies views from an inflated layout into MyQulangFragment's package-private fields by ID and
 * clears them again on unbind. Each lookup through Utils.findRequiredViewAsType requires the view
 * to exist with the given type, and the quoted field name goes into its error message.
 */
package com.obdator.joyTok.view.fragment.mine.fun_park;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MyQulangFragment_ViewBinding implements Unbinder {
	private MyQulangFragment target;
	
	public MyQulangFragment_ViewBinding(MyQulangFragment target, View source) {
		this.target = target;
		
		target.myQulangTv = Utils.findRequiredViewAsType(source, R.id.my_qulang_tv, "field 'myQulangTv'", TextView.class);
		target.earnedTodayTv = Utils.findRequiredViewAsType(source, R.id.earned_today_tv, "field 'earnedTodayTv'", TextView.class);
		target.freezingTv = Utils.findRequiredViewAsType(source, R.id.freezing_tv, "field 'freezingTv'", TextView.class);
		target.myQulangRv = Utils.findRequiredViewAsType(source, R.id.my_qulang_rv, "field 'myQulangRv'", RecyclerView.class);
		target.myQulangRef = Utils.findRequiredViewAsType(source, R.id.my_qulang_ref, "field 'myQulangRef'", TwinklingRefreshLayout.class);
	}
	
	@Override
	public void unbind() {
		MyQulangFragment target = this.target;
		// target is nulled on the first call, so a second unbind throws instead of passing
		// silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.myQulangTv = null;
		target.earnedTodayTv = null;
		target.freezingTv = null;
		target.myQulangRv = null;
		target.myQulangRef = null;
	}
}
