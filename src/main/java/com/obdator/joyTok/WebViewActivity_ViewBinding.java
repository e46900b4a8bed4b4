/*
 * Binds WebViewActivity's title bar field by id, and Utils.findRequiredViewAsType fails if the
 * view is missing or has another type. unbind clears the field and throws IllegalStateException
 * when called a second time.
 */
package com.obdator.joyTok;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.mylibrary.utils.view.TitleBar;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Searches the window's decor view, which holds the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.mtitebar = Utils.findRequiredViewAsType(source, R.id.mtitebar, "field 'mtitebar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitebar = null;
  }
}
