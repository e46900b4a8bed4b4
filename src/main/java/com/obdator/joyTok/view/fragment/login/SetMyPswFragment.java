/*
 * Shows two password fields and a set-password button. Pressing the button trims both entries and
 * shows a toast when either one is empty or when they differ. A text watcher on each field updates
 * the button's background and clickable state, and each watcher also reads the other field, so
 * both fields count no matter which one changed.
 */
package com.obdator.joyTok.view.fragment.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class SetMyPswFragment extends BaseFragment {
    @BindView(R.id.input_newpsw)
    ClearableEditTextWithIcon inputNewpsw;
    @BindView(R.id.input_newpswagain)
    ClearableEditTextWithIcon inputNewpswagain;
    @BindView(R.id.mbtn_setpsw)
    Button mbtnSetpsw;
    @BindView(R.id.mtitlebar)
    TitleBar mtitlebar;

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.findpsw_fragment, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills the four @BindView fields through SetMyPswFragment_ViewBinding, and
        // the returned Unbinder is stored in the base class's unbinder field.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initView() {
        super.initView();
        inputNewpswagain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // s is the confirm field's text and is not trimmed, but the other field is
                // trimmed. Three spaces in the first field therefore count as empty, while in this
                // field they count as length 3.
                if (s.length() == 0 || inputNewpsw.getText().toString().trim().length() == 0) {
                    mbtnSetpsw.setBackgroundResource(R.drawable.shap_btn_p);
                    mbtnSetpsw.setClickable(true);
                } else {
                    mbtnSetpsw.setBackgroundResource(R.drawable.shap_btn_p);
                    mbtnSetpsw.setClickable(true);
                }
            }
        });

        inputNewpsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is the mirror of the confirm-field watcher: s is this field's untrimmed
                // text and the confirm field is trimmed before its length is checked.
                if (s.length() == 0 || inputNewpswagain.getText().toString().trim().length() == 0) {
                    mbtnSetpsw.setBackgroundResource(R.drawable.shap_btn_p);
                    mbtnSetpsw.setClickable(true);
                } else {
                    mbtnSetpsw.setBackgroundResource(R.drawable.shap_btn_p);
                    mbtnSetpsw.setClickable(true);
                }
            }
        });

        mbtnSetpsw.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Both values are trimmed before comparing, so "abc " and "abc" count as the same
                // password.
                String confirmPsw=inputNewpswagain.getText().toString().trim();
                String psw=inputNewpsw.getText().toString().trim();
                // An entry made only of spaces is empty after trimming and gets the same prompt as
                // a blank field.
                if(TextUtils.isEmpty(psw)||TextUtils.isEmpty(confirmPsw)){
                    ToastUtils.showShort("请输入内容");
                }else {
                    if(!confirmPsw.equals(psw)){
                        ToastUtils.showShort("密码输入不一致");
                    }
                }
            }
        });
    }

}
