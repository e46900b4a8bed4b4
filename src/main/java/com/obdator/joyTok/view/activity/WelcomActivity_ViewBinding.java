/*
 * Binds WelcomActivity's splash image view by id and clears it on unbind.
 */
package com.obdator.joyTok.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;

public class WelcomActivity_ViewBinding implements Unbinder {
  private WelcomActivity target;

  public WelcomActivity_ViewBinding(WelcomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomActivity_ViewBinding(WelcomActivity target, View source) {
    this.target = target;

    // Fails immediately if the layout lacks welcomlog or it is not an ImageView.
    target.welcomlog = Utils.findRequiredViewAsType(source, R.id.welcomlog, "field 'welcomlog'", ImageView.class);
  }

  @Override
  public void unbind() {
    WelcomActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target and the image field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomlog = null;
  }
}
