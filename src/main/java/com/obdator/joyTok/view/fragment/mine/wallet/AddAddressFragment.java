/*
 * Shows a form for adding a named cash address and submits it to the server after a confirmation
 * dialog. The name and address come from two text fields, and a type-99 MessageEvent on EventBus
 * can also fill in the address. The title bar's right action starts ScannerActivity. After a
 * successful submit the fragment posts a type-100 MessageEvent and closes itself. If the request
 * fails, it dismisses the dialog layer it kept in a field.
 */
package com.obdator.joyTok.view.fragment.mine.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.view.activity.ScannerActivity;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.DialogUtils;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.DialogLayer;

public class AddAddressFragment extends BaseFragment {
    public static AddAddressFragment newInstance() {
        return new AddAddressFragment();
    }

    @Override
    protected View setContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_add_address, null);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bind runs on the view built by the base class, and the returned unbinder is stored
        // so the views can be released later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // Registering with the default bus is what lets Event below receive type-99 events.
        EventBus.getDefault().register(this);
        taskTitle.setOnClickToRight(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ScannerActivity.startScanner(mContext, 1);
            }
        });
    }

    @BindView(R.id.task_title)
    TitleBar taskTitle;
    @BindView(R.id.add_address_title)
    EditText addAddressTitle;
    @BindView(R.id.add_address_tv)
    EditText addAddressTv;
    @BindView(R.id.create_address)
    TextView createAddress;

    @OnClick(R.id.create_address)
    public void onViewClicked(View view) {
        // Returns early when AppUtils.isFastClick reports a rapid repeat, on top of the debouncing
        // in the binding's click listener.
        if (AppUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.create_address:
                String title = addAddressTitle.getText().toString().trim();
                String address = addAddressTv.getText().toString().trim();
                // Both values are trimmed, so input of only whitespace counts as empty. The name
                // is checked first, so when both fields are empty only the name prompt appears.
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showShort("请输入名称");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showShort("请输入地址");
                    return;
                }
                // The submit waits for the dialog's listener, which reads the clicked view's tag
                // as a String coin type. The title and address passed on are the values captured
                // at this click, not read again from the fields.
                layer = DialogUtils.inputpsw(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String coin_type = (String) v.getTag();
                        addWalletCashAddress(address, coin_type, title);
                    }
                });
                break;
        }
    }

    private DialogLayer layer;

    private void addWalletCashAddress(String address, String coin_type, String title) {
        // RxLife binds the request to this fragment and delivers results on the main thread, so
        // the callbacks can touch views.
        MyConverter.getInstance().cash_addWalletCashAddress(address, coin_type, title).as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<Object>>(mContext, true) {
                    @Override
                    public void onSuccess(Optional<Object> objectOptional) {
                        ToastUtils.showShort("地址添加成功");
                        // AddressBookFragment reloads its list on a type-100 event, and the event
                        // is posted before finish so the list updates as this page closes.
                        EventBus.getDefault().post(new MessageEvent<String>(100, ""));
                        finish();
                    }

                    @Override
                    public void onError(int error, String msg) {
                        super.onError(error, msg);
                        // Closing the dialog on failure returns the user to the form, while
                        // success relies on finish instead.
                        if (layer != null) {
                            layer.dismiss();
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 99:
                // A type-99 event replaces the address text with the event's message, and other
                // types are ignored.
                addAddressTv.setText(event.getMessage());
                break;
        }
    }

}
