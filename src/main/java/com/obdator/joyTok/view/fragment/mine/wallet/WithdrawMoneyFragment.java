/*
 * Lets the user withdraw USDT. initView reads a balance bean and an optional prefilled address
 * from the arguments, shows balance and fee, and checks the typed amount against the balance as it
 * changes. The address can come from typing, the argument, a scan started from the title bar, or
 * the address book; the last two arrive through Event as MessageEvent types 98 and 97. send
 * validates the inputs and opens a password dialog whose click calls sendwithdrawmoney, which
 * posts event 96 and calls finish on success. Without userMoneyBean, initView stops before wiring
 * listeners.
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
import android.widget.Button;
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
import com.obdator.joyTok.utils.ViewUtils;
import com.obdator.joyTok.view.activity.ScannerActivity;
import com.obdator.mylibrary.utils.basebean.UserMoneyBean;
import com.obdator.mylibrary.utils.basebean.WalletCashAddressListBean;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.CashierInputFilter;
import com.obdator.mylibrary.utils.utils.DialogUtils;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.utils.SoftHideKeyBoardUtil;
import com.obdator.mylibrary.utils.utils.StringUtils;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.DialogLayer;

public class WithdrawMoneyFragment extends BaseFragment {

    /**
     * Read from the serializable "money" argument; supplies the total balance string and the USDT
     * cash fee used for the limits and previews.
     */
    UserMoneyBean userMoneyBean;
    @BindView(R.id.mtitlebar)
    TitleBar mtitlebar;
    @BindView(R.id.met_adr)
    ClearableEditTextWithIcon metAdr;
    @BindView(R.id.mview_toaddress)
    View mview_toaddress;
    @BindView(R.id.met_money)
    ClearableEditTextWithIcon metMoney;
    @BindView(R.id.mtv_yue)
    TextView mtvYue;
    @BindView(R.id.mtv_sendall)
    TextView mtvSendall;
    @BindView(R.id.mtv_shouxu)
    TextView mtvShouxu;
    @BindView(R.id.mtv_truemoney)
    TextView mtvTruemoney;
    @BindView(R.id.met_tags)
    ClearableEditTextWithIcon metTags;
    @BindView(R.id.mbtn_ok)
    Button mbtnOk;
    @BindView(R.id.main_chain_name)
    TextView mainChainName;
    private String inputmoney;
    private String address;
    private String tags;
    /**
     * Password dialog returned by send, kept so an error response can dismiss it.
     */
    private DialogLayer layer;
    private WalletCashAddressListBean walletCashAddress;

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_weithdrawmoney, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void initView() {
        super.initView();
        // Registered so Event receives scan and address-book results; this happens before the null
        // check below, so it runs even when no balance was passed.
        EventBus.getDefault().register(this);
        SoftHideKeyBoardUtil.assistActivity(mContext);
        if (getArguments() != null) {
            userMoneyBean = (UserMoneyBean) getArguments().getSerializable("money");
            if(!TextUtils.isEmpty(getArguments().getString("code")))
                metAdr.setText(getArguments().getString("code"));
        }
        // Without a balance the amount checks cannot run, so the screen keeps only the prefilled
        // address, with no scanner action, filter or watcher.
        if (userMoneyBean == null) return;

        setinfo();
        mtitlebar.setOnClickToRight(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ScannerActivity.startScanner(mContext, 2);
            }
        });

        // Typed input passes through CashierInputFilter, configured with setPointerlength(4),
        // before the watcher below sees the text.
        CashierInputFilter cashierInputFilter = new CashierInputFilter();
        cashierInputFilter.setPointerlength(4);
        metMoney.setFilters(new InputFilter[]{cashierInputFilter});
        metMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    String content = editable.toString();
                    // An amount above the balance loses its last character and is set again;
                    // setText re-enters this watcher, so the shortened text is checked anew.
                    // Example: with total "20", typing "25" becomes "2", which on the second pass
                    // is at most 5 and shows 0.
                    if (Double.parseDouble(content) > Double.parseDouble(userMoneyBean.getTotal())) {
                        content = content.substring(0, content.length() - 1);
                        metMoney.setText(content);
                        metMoney.setSelection(metMoney.length());
                        ToastUtils.showShort("输入数量不得大于可用数量");
                    } else if (Double.parseDouble(content) > 5) {
                        double amount = Double.parseDouble(content);
                        double moneytrue = amount - userMoneyBean.getUsdtCashFee();
                        mtvTruemoney.setText(String.format("实际到账： %s ", StringUtils.floadFormatStrFourPoint(moneytrue)));
                    } else {
                        mtvTruemoney.setText("实际到账： 0 ");
                    }
                }
            }
        });
    }

    private void setinfo() {
        ViewUtils.clickStype(mbtnOk);
        // The balance arrives as a string and is parsed to double before formatting; the fee is
        // already a number and is formatted the same way.
        mtvYue.setText(String.format("余额 %s USDT", StringUtils.floadFormatStrFourPoint(Double.parseDouble(userMoneyBean.getTotal()))));
        mtvShouxu.setText(String.format("手续费： %s ", StringUtils.floadFormatStrFourPoint(userMoneyBean.getUsdtCashFee())));
    }

    @OnClick({R.id.mbtn_ok, R.id.mtv_sendall, R.id.mview_toaddress})
    public void onViewClicked(View view) {
        if(AppUtils.isFastClick())return;
        switch (view.getId()) {
            case R.id.mbtn_ok:
                send();
                break;
            case R.id.mtv_sendall:
                // Fills the amount with the whole formatted balance; this setText also runs the
                // watcher above and refreshes the preview.
                metMoney.setText(StringUtils.floadFormatStrFourPoint(Double.parseDouble(userMoneyBean.getTotal())));
                ViewUtils.edsetSelection(metMoney);
                break;
            case R.id.mview_toaddress:
                // Opens the address book; a chosen entry comes back through Event as type 97.
                openGroup(AddressBookFragment.class);
                break;
        }
    }

    private void send() {
        // Reads all three inputs into fields before validating, so the dialog callback later sends
        // the values taken at this moment.
        address = metAdr.getText().toString().trim();
        inputmoney = metMoney.getText().toString().trim();
        tags = metTags.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort("请输入地址");
            return;
        }
        if (TextUtils.isEmpty(inputmoney)) {
            ToastUtils.showShort("请输入金额");
            return;
        }
        // Submission needs at least 10, a stricter bound than the 5 the live preview uses.
        if (Double.parseDouble(inputmoney) < 10) {
            ToastUtils.showShort("提币金额最小为10，请重新出入");
            return;
        }
        layer = DialogUtils.inputpsw(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog hands the entered password back as the clicked view's tag.
                sendwithdrawmoney(inputmoney, address, (String) v.getTag());
            }
        });
    }

    private void sendwithdrawmoney(String money, String adr, String psw) {
        MyConverter.getInstance().cash_startCash(money, adr, psw)
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<Object>>(mContext, true) {
                    @Override
                    public void onSuccess(Optional<Object> objectOptional) {
                        ToastUtils.showShort( "提交成功");
                        // event type 96: withdrawal submitted
                        EventBus.getDefault().post(new MessageEvent<String>(96, ""));
                        finish();
                    }

                    @Override
                    public void onError(int errCode, String errMessage) {
                        super.onError(errCode, errMessage);
                        // Only the error path dismisses the dialog; the success path calls finish
                        // instead.
                        if (layer != null)
                            layer.dismiss();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            // scanned address code
            case 98:
                metAdr.setText(messageEvent.getMessage());
                break;
            // address picked from the address book
            case 97:
                walletCashAddress = (WalletCashAddressListBean) messageEvent.getModel();
                // A null model leaves the address field unchanged.
                if (walletCashAddress != null)
                    metAdr.setText(walletCashAddress.getAddress());
                break;
        }
    }
}
