/*
 * Lets the user send an amount from their balance to another account, identified by a number they
 * type in. initView reads a UserMoneyBean passed in the arguments under "money" and shows its
 * total. It also keeps the amount field at or below that total, with at most four decimals. If the
 * bean is missing, none of this setup happens. The confirm button checks both inputs and then
 * opens a password dialog. The dialog's callback calls to_usdt, which sends the request. Success
 * closes the screen, and an error dismisses the dialog.
 */
package com.obdator.joyTok.view.fragment.mine.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.obdator.mylibrary.utils.basebean.UserMoneyBean;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.CashierInputFilter;
import com.obdator.mylibrary.utils.utils.DialogUtils;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.utils.StringUtils;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.rxjava.rxlife.RxLife;

import per.goweii.anylayer.DialogLayer;

//内部转账
public class InternalTransferFragment extends BaseFragment {

    /**
     * Filled by the view binding when onCreateView calls ButterKnife.bind; null again after
     * unbind.
     */
    @BindView(R.id.task_title)
    TitleBar taskTitle;
    @BindView(R.id.usdt_num_tv)
    TextView usdtNumTv;
    @BindView(R.id.other_joy_tok_edt)
    EditText otherJoyTokEdt;
    @BindView(R.id.transfer_num_edt)
    EditText transferNumEdt;
    @BindView(R.id.confirm_transfer)
    TextView confirmTransfer;
    /**
     * The password dialog, kept so that a failed request can dismiss it.
     */
    private DialogLayer layer;
    /**
     * Balance source for display and for the amount cap; when it is null, initView returns before
     * adding any listener or filter.
     */
    UserMoneyBean userMoneyBean;
    public static InternalTransferFragment newInstance() {
        InternalTransferFragment internalTransferFragment = new InternalTransferFragment();
        return internalTransferFragment;
    }


    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_internal_transfer, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            // The argument must be a Serializable UserMoneyBean under the key "money"; any other
            // value makes this cast throw.
            userMoneyBean = (UserMoneyBean) getArguments().getSerializable("money");
        }
        if (userMoneyBean == null) {
            return;
        }
        taskTitle.setOnClickToRight(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                openGroup(InternalTransferRecordsFragment.class);
            }
        });
        // getTotal is a String, so Double.parseDouble throws if it is not a number.
        usdtNumTv.setText(StringUtils.floadFormatStrFourPoint(Double.parseDouble(userMoneyBean.getTotal())));
        transferNumEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // If the amount is larger than the total, its last character is dropped. setText calls
            // this watcher again, so trimming repeats until the value fits. Example: total "10",
            // pasted "500": 500>10 gives "50", 50>10 gives "5", and 5 stops.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    String transferNum = s.toString();
                    if (userMoneyBean != null && Double.parseDouble(transferNum) > Double.parseDouble(userMoneyBean.getTotal())) {
                        String shortened = transferNum.substring(0, transferNum.length() - 1);
                        transferNumEdt.setText(shortened);
                        // setText puts the caret back at the start, so it is moved to the end
                        // again for further typing.
                        transferNumEdt.setSelection(transferNumEdt.length());
                        ToastUtils.showShort("输入数量不得大于可用数量");
                    }
                }
            }
        });
        // Limits input to four decimal places. setFilters replaces the whole filter array, so any
        // filters set earlier on this field are dropped.
        CashierInputFilter cashierInputFilter=new CashierInputFilter();
        cashierInputFilter.setPointerlength(4);
        transferNumEdt.setFilters(new InputFilter[]{cashierInputFilter});

    }

    @OnClick(R.id.confirm_transfer)
    public void onViewClicked(View view) {
        // This guard runs in addition to the binding's debouncing; a click judged too fast does
        // nothing.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.confirm_transfer:
                final String joy_number = otherJoyTokEdt.getText().toString().trim();
                final String amount = transferNumEdt.getText().toString().trim();
                if (TextUtils.isEmpty(joy_number)) {
                    ToastUtils.showShort("请输入对方趣抖音号");
                    return;
                }
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.showShort("请输入转账数量");
                    return;
                }
                // Rejects amounts made only of dots and zeros once the dots are removed. Example:
                // "." becomes "" and "0.000" becomes "0000", so both are refused.
                if (TextUtils.isEmpty(amount.replace(".", "")) || amount.replace(".", "").matches("0+")) {
                    ToastUtils.showShort("请输入转账数量");
                    return;
                }
                //弹窗输入密码确认转账密码
                layer = DialogUtils.inputpsw(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String pwd = (String) v.getTag();
                        to_usdt(joy_number,amount,pwd);
                    }
                });
                break;
        }
    }

    private void to_usdt(String other_joy_number, String transfer_num, String pwd) {
        // RxLife.asOnMain ties the request to this fragment's lifecycle and delivers its results
        // on the main thread.
        MyConverter.getInstance().to_usdt(other_joy_number, transfer_num, pwd).as(RxLife.asOnMain(this)).subscribe(new RxObserver<Optional<Object>>(mContext, true) {
            @Override
            public void onSuccess(Optional<Object> optional) {
                ToastUtils.showShort("转账成功");
                // On success the screen closes; the dialog is not dismissed here.
                finish();
            }

            @Override
            public void onError(int code, String error) {
                // After the base handling, the dialog is closed so the user can change the form
                // and confirm again.
                super.onError(code, error);
                if (layer != null) {
                    layer.dismiss();
                }
            }
        });
    }

}
