/*
 * Links CustomerServiceFragment's annotated fields to views found by id under the given root view,
 * and sends clicks on the three clickable views to onViewClicked. Each lookup must succeed, and
 * mtvSendmsg is also cast to TextView. unbind clears those fields, removes the click listeners and
 * drops the target, so calling it a second time throws IllegalStateException.
 */
package com.obdator.joyTok.view.fragment.systemnotice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.ResizeFrameLayout;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CustomerServiceFragment_ViewBinding implements Unbinder {
  private CustomerServiceFragment target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after it has
   * already nulled the target's own fields.
   */
  private View view7f0904c0;

  private View view7f0904c3;

  private View view7f090494;

  public CustomerServiceFragment_ViewBinding(CustomerServiceFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails right here; the quoted text names the field
    // in that error.
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.mrvChat = Utils.findRequiredViewAsType(source, R.id.mrv_chat, "field 'mrvChat'", RecyclerView.class);
    target.metInput = Utils.findRequiredViewAsType(source, R.id.met_input, "field 'metInput'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mview_choosephoto, "field 'mviewChoosephoto' and method 'onViewClicked'");
    target.mviewChoosephoto = view;
    view7f0904c0 = view;
    // All three listeners forward to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mview_deleteinput, "field 'mviewDeleteinput' and method 'onViewClicked'");
    target.mviewDeleteinput = view;
    view7f0904c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtv_sendmsg, "field 'mtvSendmsg' and method 'onViewClicked'");
    target.mtvSendmsg = Utils.castView(view, R.id.mtv_sendmsg, "field 'mtvSendmsg'", TextView.class);
    view7f090494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mllInput = Utils.findRequiredViewAsType(source, R.id.mll_input, "field 'mllInput'", LinearLayout.class);
    target.mscrollview = Utils.findRequiredViewAsType(source, R.id.mscrollview, "field 'mscrollview'", ScrollView.class);
    target.chatAll = Utils.findRequiredViewAsType(source, R.id.chat_all, "field 'chatAll'", ResizeFrameLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CustomerServiceFragment target = this.target;
    // target is null only after an earlier unbind, which makes a repeated call an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.mrvChat = null;
    target.metInput = null;
    target.mviewChoosephoto = null;
    target.mviewDeleteinput = null;
    target.mtvSendmsg = null;
    target.mllInput = null;
    target.mscrollview = null;
    target.chatAll = null;
    target.refresh = null;

    // The listeners are removed through the kept views, since the target's fields were already
    // nulled above.
    view7f0904c0.setOnClickListener(null);
    view7f0904c0 = null;
    view7f0904c3.setOnClickListener(null);
    view7f0904c3 = null;
    view7f090494.setOnClickListener(null);
    view7f090494 = null;
  }
}
