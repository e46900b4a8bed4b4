/*
 * Connects a CertificationFragment to its inflated view. The constructor looks up the title bar,
 * both input fields, the start button and three text views by id and stores them in the fragment,
 * and gives the start button a debouncing listener that calls the no-argument onViewClicked.
 * unbind may run once; it nulls those fields and detaches the button's listener through the view
 * kept in mbtnStartClickView.
 */
package com.obdator.joyTok.view.fragment.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.obdator.mylibrary.utils.view.TitleBar;

public class CertificationFragment_ViewBinding implements Unbinder {
  private CertificationFragment target;

  private View mbtnStartClickView;

  public CertificationFragment_ViewBinding(final CertificationFragment target, View source) {
    this.target = target;

    View view;
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.metName = Utils.findRequiredViewAsType(source, R.id.met_name, "field 'metName'", ClearableEditTextWithIcon.class);
    target.metYouid = Utils.findRequiredViewAsType(source, R.id.met_youid, "field 'metYouid'", ClearableEditTextWithIcon.class);
    view = Utils.findRequiredView(source, R.id.mbtn_start, "field 'mbtnStart' and method 'onViewClicked'");
    target.mbtnStart = Utils.castView(view, R.id.mbtn_start, "field 'mbtnStart'", Button.class);
    mbtnStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, so the clicked view is dropped. This debouncing listener is
        // the only repeat-tap guard on the button, because onViewClicked has no isFastClick check.
        target.onViewClicked();
      }
    });
    // Every id looked up here must exist in fragment_certification, since findRequiredViewAsType
    // throws when a view is missing.
    target.mtvPro = Utils.findRequiredViewAsType(source, R.id.mtv_pro, "field 'mtvPro'", TextView.class);
    target.mtvName = Utils.findRequiredViewAsType(source, R.id.mtv_name, "field 'mtvName'", TextView.class);
    target.mtvYouid = Utils.findRequiredViewAsType(source, R.id.mtv_youid, "field 'mtvYouid'", TextView.class);
  }

  @Override
  public void unbind() {
    CertificationFragment target = this.target;
    // A second unbind throws here, because the first call set target to null and the click view
    // would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.metName = null;
    target.metYouid = null;
    target.mbtnStart = null;
    target.mtvPro = null;
    target.mtvName = null;
    target.mtvYouid = null;

    mbtnStartClickView.setOnClickListener(null);
    mbtnStartClickView = null;
  }
}
