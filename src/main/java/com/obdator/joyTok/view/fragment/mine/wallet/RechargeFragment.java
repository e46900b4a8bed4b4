/*
 * Shows the user's USDT deposit address. initView fetches it once through
 * MyConverter.get_usdt_address and stores it in the address field. On success it shows the address
 * as text and as a bitmap built by ViewUtils.setImagView. The copy view and share button reach
 * onViewClicked through RechargeFragment_ViewBinding, and the title bar's right action shares as
 * well. Both share paths refuse while address is still empty. Views must be bound in onCreateView
 * before initView touches them.
 */
package com.obdator.joyTok.view.fragment.mine.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.obdator.mylibrary.utils.basebean.USDTAddressBean;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.DialogUtils;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.rxjava.rxlife.RxLife;

public class RechargeFragment extends BaseFragment {
    /**
     * Empty until the address request succeeds; the share paths check for this, while copy passes
     * whatever value is current.
     */
    private String address = "";
    @BindView(R.id.task_title)
    TitleBar taskTitle;
    @BindView(R.id.address_qr_code)
    ImageView addressQrCode;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.mrl_qr)
    RelativeLayout mrlQr;
    @BindView(R.id.address_copy)
    View addressCopy;
    @BindView(R.id.mll_usdtshare)
    LinearLayout mllUsdtshare;
    @BindView(R.id.mll_usdtshare_qr)
    LinearLayout mllUsdtshareQr;
    @BindView(R.id.share_address_btn)
    RelativeLayout shareAddressBtn;

    /**
     * Takes no arguments; everything the screen shows comes from the network request in
     * usdt_address.
     */
    public static RechargeFragment newInstance() {
        return new RechargeFragment();
    }

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_recharge, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and wires onViewClicked, returning the
        // Unbinder kept in the inherited unbinder field so the bindings can be cleared later.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void initView() {
        super.initView();
        taskTitle.setOnClickToRight(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same guard as the share button in onViewClicked; the toast says the share
                // content is empty.
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showShort("分享内容为空");
                    return;
                }
                DialogUtils.shareDialog(mContext, mllUsdtshareQr, address);
            }
        });

        usdt_address();
    }

    @OnClick({R.id.address_copy, R.id.share_address_btn})
    public void onViewClicked(View view) {
        // A second guard on top of the binding's debouncing listener: a click that
        // AppUtils.isFastClick flags as too quick returns before any branch runs.
        if(AppUtils.isFastClick())return;
        switch (view.getId()) {
            case R.id.address_copy:
                AppUtils.copy(mContext, address);
                break;
            case R.id.share_address_btn:
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showShort("分享内容为空");
                    return;
                }
                DialogUtils.shareDialog(mContext, mllUsdtshareQr, address);
                break;
        }
    }

    private void usdt_address() {
        // RxLife.asOnMain ties the request to this fragment's lifecycle and delivers the result on
        // the main thread, so onSuccess can touch views directly.
        MyConverter.getInstance().get_usdt_address()
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<USDTAddressBean>>(mContext, true) {
                    @Override
                    public void onSuccess(Optional<USDTAddressBean> usdtAddressBeanOptional) {
                        // Overwrites the field so later copy and share calls use the loaded
                        // address instead of the empty start value.
                        address = usdtAddressBeanOptional.get().getAddress();
                        addressTv.setText(address);
                        addressQrCode.setImageBitmap(ViewUtils.setImagView(mContext, address,R.mipmap.usdt_icon));
                    }

                    @Override
                    public void onError(int errCode, String errMessage) {
                        super.onError(errCode, errMessage);
                        // Only error code 0 closes the screen; any other code leaves it open with
                        // the address still empty.
                        if (errCode == 0) {
                            finish();
                        }
                    }
                });
    }

}
