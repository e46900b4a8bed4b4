/*
 * Shows the account security menu. After ButterKnife binds the view, initView switches the status
 * bar to dark mode and fills in the phone number from the login info stored in MyConverter. Taps
 * on the four rows go through onViewClicked, which opens the matching fragment with openGroup.
 * Both password rows reuse ForgetPswStartFragment and differ only in the start_type argument.
 */
package com.obdator.joyTok.view.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.view.fragment.login.ForgetPswStartFragment;
import com.obdator.joyTok.view.fragment.mine.wallet.AddAddressFragment;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.jaeger.library.StatusBarUtil;

public class AccountSafeFragment extends BaseFragment {

    @BindView(R.id.mtitlebar)
    TitleBar mtitlebar;
    @BindView(R.id.mtv_phone)
    TextView mtvPhone;

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_account_safe, null);
    }

    public static AccountSafeFragment newInstance() {
        return new AccountSafeFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.setDarkMode(mContext);
        // This runs after binding, so mtvPhone is already set; it also needs login info to be
        // present in MyConverter.
        mtvPhone.setText(MyConverter.getLoginfos().getPhone());
    }

    @OnClick({R.id.mll_certification, R.id.mll_biaddress, R.id.mll_setloginpsw,R.id.mll_setsafepsw})
    public void onViewClicked(View view) {
        // Ignores a tap that comes too soon after the last one, so a fast double tap cannot open
        // the same screen twice.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.mll_setloginpsw:
                // The login-password row passes start_type "1" and the safety-password row passes
                // "2". Both open the same fragment, so this value is the only thing that tells the
                // two flows apart.
                Bundle bundles = new Bundle();
                bundles.putString("start_type", "1");
                openGroup(bundles, ForgetPswStartFragment.class);
                break;
            case R.id.mll_setsafepsw:
                Bundle bundlem = new Bundle();
                bundlem.putString("start_type", "2");
                openGroup(bundlem, ForgetPswStartFragment.class);
                break;
            // Certification and address binding open without any arguments.
            case R.id.mll_certification:
                openGroup(CertificationFragment.class);
                break;
            case R.id.mll_biaddress:
                openGroup(AddAddressFragment.class);
                break;
            default:
                break;
        }
    }
}
