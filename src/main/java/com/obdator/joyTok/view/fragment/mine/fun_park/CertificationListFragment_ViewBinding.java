/*
 * Connects CertificationListFragment's RecyclerView and refresh layout fields to views found by id
 * under the given root; unbind clears both fields and succeeds only once, throwing
 * IllegalStateException on a second call.
 */
package com.obdator.joyTok.view.fragment.mine.fun_park;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CertificationListFragment_ViewBinding implements Unbinder {
  private CertificationListFragment target;

  public CertificationListFragment_ViewBinding(CertificationListFragment target, View source) {
    this.target = target;

    // Both lookups are required: an absent id or a view of another type makes the library throw
    // with the quoted field description, so the fragment's layout must contain both ids.
    target.certificationListRv = Utils.findRequiredViewAsType(source, R.id.certification_list_rv, "field 'certificationListRv'", RecyclerView.class);
    target.certificationListRef = Utils.findRequiredViewAsType(source, R.id.certification_list_ref, "field 'certificationListRef'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CertificationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.certificationListRv = null;
    target.certificationListRef = null;
  }
}
