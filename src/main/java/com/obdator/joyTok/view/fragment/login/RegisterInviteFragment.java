/*
 * Final registration step. It reads phone, password and SMS code from the arguments and takes an
 * invite code, then confirms the code in a dialog and asks for another password in a second
 * dialog. The register request sends all of these. On success it clears
 * BaseActivity.loginActivities and opens LoginActivity. On error it closes both dialogs after one
 * second, and it closes this screen as well when errorCode is 0.
 */
package com.obdator.joyTok.view.fragment.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseActivity;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.DialogUtils;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.utils.RxDataTool;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.rxjava.rxlife.RxLife;

import per.goweii.anylayer.DialogLayer;

public class RegisterInviteFragment extends BaseFragment {


    @BindView(R.id.mtitlebar)
    TitleBar mtitlebar;
    @BindView(R.id.input_inviteCode)
    ClearableEditTextWithIcon inputInviteCode;
    @BindView(R.id.mbtn_startregister)
    Button mbtnStartregister;

    /**
     * Passed in by RegisterInPutPswFragment under the keys "phone", "psw" and "code"; each
     * defaults to "" when its key is missing.
     */
    String phone;

    String psw;
    String code;
    String inviteCode;

    /**
     * Kept so the error path of startRegister can dismiss the confirmation dialog and the password
     * dialog.
     */
    private DialogLayer layer;
    private DialogLayer pswLayer;

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.register_fragment, null);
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

        if (getArguments() != null) {
            phone = getArguments().getString("phone", "");
            psw = getArguments().getString("psw", "");
            code = getArguments().getString("code", "");
        }

        mbtnStartregister.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The trimmed invite code is saved to the field because startRegister sends the
                // field, not the text box.
                inviteCode = inputInviteCode.getText().toString().trim();
                if (TextUtils.isEmpty(inviteCode)) {
                    ToastUtils.showShort("请填写邀请码");
                    return;
                }
                layer = DialogUtils.showBindInviteCode(mContext, inviteCode, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pswLayer = DialogUtils.inputpsw(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The tag of the clicked view carries the value entered in the
                                // password dialog; it is cast to String and sent as pay.
                                startRegister((String) view.getTag());
                            }
                        });
                    }
                });
            }
        });

        inputInviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the untrimmed length, so spaces alone enable the button; the click handler
                // then rejects them after trimming.
                if (s.length() != 0) {
                    mbtnStartregister.setBackgroundResource(R.drawable.shap_btn_p);
                    mbtnStartregister.setClickable(true);
                } else {
                    mbtnStartregister.setBackgroundResource(R.drawable.shap_btn_s);
                    mbtnStartregister.setClickable(false);
                }
            }
        });
    }

    /**
     * Hides the keyboard and shows the progress indicator before sending phone, psw, pay,
     * inviteCode and code. RxLife binds the call to this fragment and delivers the result on the
     * main thread.
     */
    private void startRegister(String pay) {
        RxDataTool.hideKeyboard(mContext);
        AppUtils.getInstance().startprogess(mContext);
        MyConverter.getInstance().userethpro_register(phone, psw, pay, inviteCode, code).as(RxLife.asOnMain(this)).subscribe(new RxObserver<Object>(mContext) {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showShort("注册成功");
                // Clears BaseActivity.loginActivities before opening the login screen.
                BaseActivity.loginActivities.clear();
                openGroup(LoginActivity.class);
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                // Waits one second, then dismisses whichever dialogs exist. errorCode 0 also
                // finishes this screen; other codes leave it open for another try.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pswLayer != null) {
                            pswLayer.dismiss();
                        }
                        if (layer != null) {
                            layer.dismiss();
                        }
                        if (errorCode == 0) {
                            finish();
                        }
                    }
                }, 1000);

            }
        });
    }
}
