/*
 * Connects the AddAddressFragment layout to the fragment's fields and routes taps on the create
 * button to onViewClicked. unbind undoes both and may run only once.
 */
package com.obdator.joyTok.view.fragment.mine.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.TitleBar;

public class AddAddressFragment_ViewBinding implements Unbinder {
  private AddAddressFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View createAddressView;

  public AddAddressFragment_ViewBinding(final AddAddressFragment target, View source) {
    this.target = target;

    View view;
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TitleBar.class);
    target.addAddressTitle = Utils.findRequiredViewAsType(source, R.id.add_address_title, "field 'addAddressTitle'", EditText.class);
    target.addAddressTv = Utils.findRequiredViewAsType(source, R.id.add_address_tv, "field 'addAddressTv'", EditText.class);
    // The create view is looked up once and used both for the field, cast to TextView, and for the
    // listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.create_address, "field 'createAddress' and method 'onViewClicked'");
    target.createAddress = Utils.castView(view, R.id.create_address, "field 'createAddress'", TextView.class);
    createAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskTitle = null;
    target.addAddressTitle = null;
    target.addAddressTv = null;
    target.createAddress = null;

    // Clearing the listener releases the anonymous listener, which holds the fragment, from the
    // view.
    createAddressView.setOnClickListener(null);
    createAddressView = null;
  }
}
