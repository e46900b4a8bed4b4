/*
 * Connects MyQrFragment's annotated view fields and its click handler to views in its layout. The
 * constructor finds each id in the source view, checks the view against the field's type and
 * assigns it on the target. The two clickable layouts also get a debouncing listener that calls
 * onViewClicked, and they are kept in local fields. unbind nulls the target's fields, removes both
 * listeners and throws if it is called a second time.
 */
package com.obdator.joyTok.view.fragment.mine;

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

public class MyQrFragment_ViewBinding implements Unbinder {
  private MyQrFragment target;

  private View mllSavephotoView;

  private View mllSaoyisaoView;

  public MyQrFragment_ViewBinding(final MyQrFragment target, View source) {
    this.target = target;

    View view;
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    // One lookup serves both the field and the listener, so the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.mll_savephoto, "field 'mllSavephoto' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout, so a different widget type under this
    // id fails here.
    target.mllSavephoto = Utils.castView(view, R.id.mll_savephoto, "field 'mllSavephoto'", LinearLayout.class);
    mllSavephotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mll_saoyisao, "field 'mllSaoyisao' and method 'onViewClicked'");
    target.mllSaoyisao = Utils.castView(view, R.id.mll_saoyisao, "field 'mllSaoyisao'", LinearLayout.class);
    mllSaoyisaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mivQr = Utils.findRequiredViewAsType(source, R.id.miv_qr, "field 'mivQr'", ImageView.class);
    target.mrlQr = Utils.findRequiredViewAsType(source, R.id.mrlQr, "field 'mrlQr'", RelativeLayout.class);
    target.mtvYaoqingma = Utils.findRequiredViewAsType(source, R.id.mtv_yaoqingma, "field 'mtvYaoqingma'", TextView.class);
    target.mllmyqr = Utils.findRequiredViewAsType(source, R.id.mllmyqr, "field 'mllmyqr'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is set to null, which marks the
    // binding as released.
    MyQrFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.mllSavephoto = null;
    target.mllSaoyisao = null;
    target.mivQr = null;
    target.mrlQr = null;
    target.mtvYaoqingma = null;
    target.mllmyqr = null;

    // Listeners are removed through the views kept here, because the target's fields were just set
    // to null.
    mllSavephotoView.setOnClickListener(null);
    mllSavephotoView = null;
    mllSaoyisaoView.setOnClickListener(null);
    mllSaoyisaoView = null;
  }
}
