/*
 * Connects an AddressBookFragment to its layout. The constructor finds the title bar, list and
 * refresh layout in the given root view by id and type, and stores them in the fragment's fields;
 * unbind clears them again. Those fields are usable only after the constructor has run, and unbind
 * may run only once.
 */
package com.obdator.joyTok.view.fragment.mine.wallet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class AddressBookFragment_ViewBinding implements Unbinder {
  private AddressBookFragment target;

  public AddressBookFragment_ViewBinding(AddressBookFragment target, View source) {
    this.target = target;

    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TitleBar.class);
    target.addressBookRv = Utils.findRequiredViewAsType(source, R.id.address_book_rv, "field 'addressBookRv'", RecyclerView.class);
    target.addressBookRef = Utils.findRequiredViewAsType(source, R.id.address_book_ref, "field 'addressBookRef'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AddressBookFragment target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskTitle = null;
    target.addressBookRv = null;
    target.addressBookRef = null;
  }
}
