/*
 * Assigns MyActiveIndexFragment's five bound views by id, checking each one's type and failing
 * with the field name if it is missing. unbind nulls those fields and throws if it is called a
 * second time. No click listeners are attached.
 */
package com.obdator.joyTok.view.fragment.mine.fun_park;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MyActiveIndexFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a repeated call reaches the IllegalStateException.
   */
  private MyActiveIndexFragment target;

  public MyActiveIndexFragment_ViewBinding(MyActiveIndexFragment target, View source) {
    this.target = target;

    target.myBeanTv = Utils.findRequiredViewAsType(source, R.id.my_bean_tv, "field 'myBeanTv'", TextView.class);
    target.baseActivityTv = Utils.findRequiredViewAsType(source, R.id.base_activity_tv, "field 'baseActivityTv'", TextView.class);
    target.bonusActivityTv = Utils.findRequiredViewAsType(source, R.id.bonus_activity_tv, "field 'bonusActivityTv'", TextView.class);
    target.myActiveIndexRv = Utils.findRequiredViewAsType(source, R.id.my_active_index_rv, "field 'myActiveIndexRv'", RecyclerView.class);
    // The view with id my_activity_ref is assigned to the field myBeanRef.
    target.myBeanRef = Utils.findRequiredViewAsType(source, R.id.my_activity_ref, "field 'myBeanRef'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyActiveIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind call fails at the check above.
    this.target = null;

    target.myBeanTv = null;
    target.baseActivityTv = null;
    target.bonusActivityTv = null;
    target.myActiveIndexRv = null;
    target.myBeanRef = null;
  }
}
