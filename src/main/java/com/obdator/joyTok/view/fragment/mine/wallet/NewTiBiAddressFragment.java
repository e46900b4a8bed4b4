/*
 * Shows a form with a name field, an address field and a create button. initView attaches a click
 * listener that trims both inputs and shows a short toast when either one is empty.
 */
package com.obdator.joyTok.view.fragment.mine.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.obdator.mylibrary.utils.view.TitleBar;

public class NewTiBiAddressFragment extends BaseFragment {


    @BindView(R.id.mtitlebar)
    TitleBar mtitlebar;
    @BindView(R.id.met_name)
    ClearableEditTextWithIcon metName;
    @BindView(R.id.met_adr)
    ClearableEditTextWithIcon metAdr;
    @BindView(R.id.mbtn_creat_adr)
    Button mbtnCreatAdr;

    @Override
    protected View setContentView() {
        //加载相应的layout
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_tibiaddr, null);
    }

    /**
     * 获得实例
     */
    public static NewTiBiAddressFragment newInstance() {
        NewTiBiAddressFragment fragment = new NewTiBiAddressFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields on the view the base class returns; initView uses the edit texts and
        // button bound here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // The check runs only when the button is tapped, so empty input is caught then and not
        // while typing.
        mbtnCreatAdr.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Trimming means input of only spaces counts as empty; for example, "   " becomes
                // "" and shows the toast.
                String name = metName.getText().toString().trim();
                String address = metAdr.getText().toString().trim();
                if (TextUtils.isEmpty(name)||TextUtils.isEmpty(address)){
                    ToastUtils.showShort("请输入内容");
                }
            }
        });
    }


}
