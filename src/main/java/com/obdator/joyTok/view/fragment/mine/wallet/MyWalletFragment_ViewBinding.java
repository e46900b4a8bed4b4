/*
 * Looks up each view of MyWalletFragment by id into its fields, failing if a required view is
 * missing, and routes clicks on six views to onViewClicked. The six click views are also kept here
 * so unbind can detach their listeners after it clears the fragment's fields. unbind works once,
 * and a second call throws.
 */
package com.obdator.joyTok.view.fragment.mine.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MyWalletFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets this to null, and a null value marks the bindings as already
   * released.
   */
  private MyWalletFragment target;

  /**
   * These six fields exist only so unbind can remove each view's click listener.
   */
  private View viewEyeshow;

  private View viewTibi;

  private View viewChongbi;

  private View viewHuzhuan;

  private View viewShandui;

  private View viewChoosetype;

  public MyWalletFragment_ViewBinding(final MyWalletFragment target, View source) {
    this.target = target;

    View view;
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.mtvMoney = Utils.findRequiredViewAsType(source, R.id.mtv_money, "field 'mtvMoney'", TextView.class);
    target.mtvUsdt = Utils.findRequiredViewAsType(source, R.id.mtv_usdt, "field 'mtvUsdt'", TextView.class);
    // Uses findRequiredView because the field is a plain View. The description string names both
    // the field and the method in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.mview_eyeshow, "field 'mviewEyeshow' and method 'onViewClicked'");
    target.mviewEyeshow = view;
    viewEyeshow = view;
    // Each of the six listeners forwards to onViewClicked, which branches on the view id, so they
    // all share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mtvTitle1 = Utils.findRequiredViewAsType(source, R.id.mtv_title1, "field 'mtvTitle1'", TextView.class);
    target.mtvUsdtcanuse = Utils.findRequiredViewAsType(source, R.id.mtv_usdtcanuse, "field 'mtvUsdtcanuse'", TextView.class);
    target.mtvTitle2 = Utils.findRequiredViewAsType(source, R.id.mtv_title2, "field 'mtvTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mll_tibi, "field 'mllTibi' and method 'onViewClicked'");
    // The view is looked up once as a View for the listener, then cast for the typed field; both
    // refer to the same view.
    target.mllTibi = Utils.castView(view, R.id.mll_tibi, "field 'mllTibi'", 
      LinearLayout.class);
    viewTibi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mll_chongbi, "field 'mllChongbi' and method 'onViewClicked'");
    target.mllChongbi = Utils.castView(view, R.id.mll_chongbi, "field 'mllChongbi'", 
      LinearLayout.class);
    viewChongbi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mll_huzhuan, "field 'mllHuzhuan' and method 'onViewClicked'");
    target.mllHuzhuan = Utils.castView(view, R.id.mll_huzhuan, "field 'mllHuzhuan'", 
      LinearLayout.class);
    viewHuzhuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mll_shandui, "field 'mllShandui' and method 'onViewClicked'");
    target.mllShandui = Utils.castView(view, R.id.mll_shandui, "field 'mllShandui'", 
      LinearLayout.class);
    viewShandui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mview_choosetype, "field 'mviewChoosetype' and method 'onViewClicked'");
    target.mviewChoosetype = view;
    viewChoosetype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding only assign their field.
    target.mrlList = Utils.findRequiredViewAsType(source, R.id.mrl_list, "field 'mrlList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.mtvUsdtfrozen = Utils.findRequiredViewAsType(source, R.id.mtv_usdtfrozen, "field 'mtvUsdtfrozen'", TextView.class);
  }

  @Override
  public void unbind() {
    MyWalletFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.mtvMoney = null;
    target.mtvUsdt = null;
    target.mviewEyeshow = null;
    target.mtvTitle1 = null;
    target.mtvUsdtcanuse = null;
    target.mtvTitle2 = null;
    target.mllTibi = null;
    target.mllChongbi = null;
    target.mllHuzhuan = null;
    target.mllShandui = null;
    target.mviewChoosetype = null;
    target.mrlList = null;
    target.refresh = null;
    target.mtvUsdtfrozen = null;

    // Removes the listeners, each of which holds a reference to target, so the views no longer
    // keep the fragment reachable.
    viewEyeshow.setOnClickListener(null);
    viewEyeshow = null;
    viewTibi.setOnClickListener(null);
    viewTibi = null;
    viewChongbi.setOnClickListener(null);
    viewChongbi = null;
    viewHuzhuan.setOnClickListener(null);
    viewHuzhuan = null;
    viewShandui.setOnClickListener(null);
    viewShandui = null;
    viewChoosetype.setOnClickListener(null);
    viewChoosetype = null;
  }
}
