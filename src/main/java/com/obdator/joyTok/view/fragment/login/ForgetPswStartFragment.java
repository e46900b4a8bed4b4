/*
 * First step of password recovery: takes an 11-character phone number, runs a captcha, and asks
 * the server through sms_send to text a code to that number. One second after a successful send it
 * closes the captcha dialog and opens the next page. That page is ChangeSafePswFragment when
 * start_type is "2" and ForgetPswFragment otherwise, and the number is passed under the "phone"
 * key that the next page reads. The start_type argument also picks the title, and when it is "3" a
 * logged-in user's phone is not prefilled. The page closes on MessageEvents of type 1 or 2; type 2
 * is posted after a successful reset.
 */
package com.obdator.joyTok.view.fragment.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.mylibrary.utils.basebean.GtValidateBean;
import com.obdator.mylibrary.utils.basebean.LoginInfos;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.GtUtils;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.utils.RxDataTool;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1.忘记密码(修改登录密码、安全密码）
 * 2.验证手机是否正确
 */
public class ForgetPswStartFragment extends BaseFragment {
    @BindView(R.id.mtitlebar)
    TitleBar mtitlebar;
    @BindView(R.id.input_phone)
    ClearableEditTextWithIcon inputPhone;
    @BindView(R.id.mbtn_getCode)
    Button mbtnGetCode;
    private GT3ConfigBean gt3ConfigBean;
    private GT3GeetestUtils gt3GeetestUtils;
    /**
     * Selects the flow: "2" for the safe-password change, "3" to skip prefilling, and anything
     * else, including null when there are no arguments, for plain recovery.
     */
    private String start_type;

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.forgetpsw1_fragment, null);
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
        EventBus.getDefault().register(this);
        // The default title covers the case with no arguments, where the block below is skipped.
        mtitlebar.setTitlText("找回密码");
        if (getArguments() != null) {
            start_type = getArguments().getString("start_type");
            if ("2".equals(start_type)) {
                mtitlebar.setTitlText("修改安全密码");
            } else {
                mtitlebar.setTitlText("找回密码");
            }
        }
        LoginInfos loginInfos = MyConverter.getLoginfos();
        // Example: with no arguments start_type is null, so a logged-in user (uid not 0) gets
        // their phone prefilled; with start_type "3" the field stays empty.
        if (loginInfos.getUid() != 0 && !"3".equals(start_type)) {
            //已登录时预填手机号
            inputPhone.setText(loginInfos.getPhone());
        }
        gt3GeetestUtils = new GT3GeetestUtils(getActivity());
        gt3ConfigBean = new GT3ConfigBean();
        mbtnGetCode.setClickable(false);
        mbtnGetCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Blank input stops here with a toast, before any captcha is started.
                if (inputPhone.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }
                RxDataTool.hideKeyboard(mContext);
                // Hides the keyboard before the captcha dialog; the SDK then calls onButtonClick,
                // which loads the challenge through geetest_init.
                gt3GeetestUtils.startCustomFlow();
            }
        });
        inputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only exactly 11 characters enable the button; 10 or 12 characters both show the
                // shap_btn_s background and make it unclickable.
                if (editable.length() == 11) {
                    mbtnGetCode.setBackgroundResource(R.drawable.shap_btn_p);
                    mbtnGetCode.setClickable(true);
                } else {
                    mbtnGetCode.setBackgroundResource(R.drawable.shap_btn_s);
                    mbtnGetCode.setClickable(false);
                }
            }
        });
        GtUtils.gtInit(mContext, gt3GeetestUtils, gt3ConfigBean, new GT3Listener() {

            @Override
            public void onReceiveCaptchaCode(int i) {
            }

            @Override
            public void onDialogResult(String s) {
                // The answer's three fields go to getcode, which sends the code to the number
                // currently in the field.
                GtValidateBean gtValidateBean = GsonUtils.fromJson(s, GtValidateBean.class);
                getcode(gtValidateBean.getGeetest_challenge(), gtValidateBean.getGeetest_validate(), gtValidateBean.getGeetest_seccode());

            }

            @Override
            public void onStatistics(String s) {

            }

            @Override
            public void onClosed(int i) {

            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {

            }

            @Override
            public void onButtonClick() {
                //极验得到验证码
                geetest_init();
            }
        });
    }

    /**
     * The phone is read from the input when the code is sent, not from a stored field, so the
     * number used is whatever is typed when the captcha completes.
     */
    private void getcode(String challenge, String validate, String seccode) {
        MyConverter.getInstance().sms_send(inputPhone.getText().toString().trim(), challenge, validate, seccode)
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Object>(mContext, true) {
                    @Override
                    public void onSuccess(Object o) {
                        gt3GeetestUtils.showSuccessDialog();
                        // The one-second delay keeps the success dialog visible before it is
                        // dismissed and the next page opens.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                //延迟1000ms执行的代码
                                gt3GeetestUtils.dismissGeetestDialog();
                                Bundle bundle = new Bundle();
                                // "phone" is the key ForgetPswFragment reads in initView.
                                bundle.putString("phone", inputPhone.getText().toString().trim());
                                if ("2".equals(start_type)) {
                                    openGroup(bundle, ChangeSafePswFragment.class);
                                } else {
                                    openGroup(bundle, ForgetPswFragment.class);
                                }

                            }
                        }, 1000);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Type 2 is posted by ForgetPswFragment after a successful reset, so this first step also
        // closes once the flow ends.
        if (messageEvent.getType() == 1 || messageEvent.getType() == 2) {
            finish();
        }
    }

    /**
     * Same server-config loading as in ForgetPswFragment: the response is turned into JSON and
     * stored in gt3ConfigBean, then the challenge is requested; a parse failure is only logged.
     */
    private void geetest_init() {
        MyConverter.getInstance().geetest_init("native")
                .as(RxLife.asOnMain(this))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        String s = GsonUtils.toJson(o);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            gt3ConfigBean.setApi1Json(jsonObject);
                            gt3GeetestUtils.getGeetest();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The captcha ends as failed, as when its check fails.
                        gt3GeetestUtils.showFailedDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The utils exist only after initView has run, hence the null check.
        if (null != gt3GeetestUtils) {
            gt3GeetestUtils.destory();
        }
    }

}
