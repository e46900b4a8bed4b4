/*
 * Binds MainActivity's navigation view, drawer and pager fields by id, and
 * Utils.findRequiredViewAsType fails when a view is missing or has another type. unbind clears the
 * three fields and may run only once; a second call throws IllegalStateException.
 */
package com.obdator.joyTok;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.obdator.mylibrary.utils.view.ViewPagerMain;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view so that the whole window's hierarchy, including the drawer, is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mvpMain = Utils.findRequiredViewAsType(source, R.id.mvp_main, "field 'mvpMain'", ViewPagerMain.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.drawerLayout = null;
    target.mvpMain = null;
  }
}
