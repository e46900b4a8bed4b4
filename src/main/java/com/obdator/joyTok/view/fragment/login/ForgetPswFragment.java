/*
 * Second step of password recovery: takes the SMS code and a new password for the phone number
 * passed in the arguments, and submits them to edit_login_psw. A 60-second countdown starts as
 * soon as the view is set up and hides the refresh icon until it ends. Tapping the icon then runs
 * a captcha, and its result (challenge, validate, seccode) goes with the phone to sms_send; a
 * successful send restarts the countdown. After a successful reset the fragment posts a type 2
 * MessageEvent and closes itself, and it also closes when a type 1 event arrives on the bus.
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
import android.widget.ImageView;
import android.widget.TextView;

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
import com.obdator.joyTok.utils.ViewUtils;
import com.obdator.mylibrary.utils.basebean.GtValidateBean;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.GtUtils;
import com.obdator.mylibrary.utils.utils.MyCountDownTimer;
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

public class ForgetPswFragment extends BaseFragment {
    @BindView(R.id.mtitlebar)
    TitleBar mtitlebar;
    @BindView(R.id.mtv_findpswinfo)
    TextView mtvFindpswinfo;
    @BindView(R.id.input_code)
    ClearableEditTextWithIcon inputCode;
    @BindView(R.id.input_newpsw)
    ClearableEditTextWithIcon inputNewpsw;
    @BindView(R.id.mbtn_setpsw)
    Button mbtnSetpsw;
    @BindView(R.id.mtv_codetime)
    TextView mtvCodetime;
    @BindView(R.id.miv_refush)
    ImageView mivRefush;
    /**
     * Phone number from the "phone" argument. It stays null when no arguments were given, and
     * setPsw then refuses to submit because TextUtils.isEmpty treats null as empty.
     */
    private String phone;
    /**
     * Captcha config shared by gtInit and geetest_init; geetest_init fills it with the server's
     * JSON before the challenge is requested.
     */
    private GT3ConfigBean gt3ConfigBean;
    private GT3GeetestUtils gt3GeetestUtils;

    /**
     * Counts down 60 seconds in 1-second steps while the refresh icon is hidden; exceptions thrown
     * while updating the views are ignored.
     */
    private MyCountDownTimer downTimer = new MyCountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            try {
                mivRefush.setVisibility(View.GONE);
                mtvCodetime.setVisibility(View.VISIBLE);
                // Whole seconds left, by integer division: 45,300 ms remaining shows "45s".
                mtvCodetime.setText(l / 1000 + "s");
            } catch (Exception e) {
            }
        }

        @Override
        public void onFinish() {
            try {
                // When the count ends the refresh icon comes back, so a new code can be requested.
                mivRefush.setVisibility(View.VISIBLE);
                mtvCodetime.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
    };


    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.forgetpsw_fragment, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from BaseFragment; ButterKnife then fills the @BindView fields through
        // ForgetPswFragment_ViewBinding, and the returned Unbinder is kept in the inherited
        // unbinder field.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            phone = getArguments().getString("phone", "");
        }
        // Registering lets Event receive MessageEvents from the bus, including type 1, which
        // closes this page.
        EventBus.getDefault().register(this);
        gt3GeetestUtils = new GT3GeetestUtils(getActivity());
        gt3ConfigBean = new GT3ConfigBean();
        mtitlebar.setOnClickToRight(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {

            }
        });
        // The button starts unclickable; the two text watchers below make it clickable again once
        // either field changes.
        mbtnSetpsw.setClickable(false);
        mbtnSetpsw.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                setPsw();
            }
        });
        inputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every branch here sets the same pressed background and makes the button
                // clickable, so any edit enables it; the empty-field check is done in setPsw.
                if (editable.length() > 0) {
                    if (inputNewpsw.getText().toString().trim().length() > 0) {
                        mbtnSetpsw.setBackgroundResource(R.drawable.shap_btn_p);
                        mbtnSetpsw.setClickable(true);
                    } else {
                        mbtnSetpsw.setBackgroundResource(R.drawable.shap_btn_p);
                        mbtnSetpsw.setClickable(true);
                    }
                } else {
                    mbtnSetpsw.setBackgroundResource(R.drawable.shap_btn_p);
                    mbtnSetpsw.setClickable(true);
                }

            }
        });
        inputNewpsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (inputCode.getText().toString().trim().length() > 0 && editable.length() > 0) {
                    mbtnSetpsw.setBackgroundResource(R.drawable.shap_btn_p);
                    mbtnSetpsw.setClickable(true);
                } else {
                    mbtnSetpsw.setBackgroundResource(R.drawable.shap_btn_p);
                    mbtnSetpsw.setClickable(true);
                }

            }
        });

        // Started at once because the previous step has just sent a code to this phone.
        downTimer.start();
        mivRefush.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Starts the captcha flow; the SDK then calls onButtonClick, which loads the
                // challenge config, and later onDialogResult with the user's answer.
                gt3GeetestUtils.startCustomFlow();
            }
        });
        GtUtils.gtInit(mContext, gt3GeetestUtils, gt3ConfigBean, new GT3Listener() {
            @Override
            public void onReceiveCaptchaCode(int i) {

            }

            @Override
            public void onDialogResult(String s) {
                // The dialog result is JSON, and its three captcha fields are passed straight to
                // getcode to request a new SMS code.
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
     * Submits only when phone, code and password are all non-blank after trimming, and otherwise
     * shows a prompt toast. A password that fails ViewUtils.pswCheck returns without sending any
     * request.
     */
    private void setPsw() {
        String code = inputCode.getText().toString().trim();
        String psw = inputNewpsw.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(psw)) {
            if (!ViewUtils.pswCheck(psw))
                return;
            RxDataTool.hideKeyboard(mContext);
            MyConverter.getInstance().edit_login_psw(phone, code, psw)
                    .as(RxLife.asOnMain(this))
                    .subscribe(new RxObserver<Object>(mContext) {
                        @Override
                        public void onSuccess(Object o) {
                            ToastUtils.showShort("密码修改成功");
                            // Type 2 tells other subscribers that the reset is done;
                            // ForgetPswStartFragment finishes on it, so both steps close.
                            EventBus.getDefault().post(new MessageEvent<String>(2, ""));
                            finish();
                        }
                    });
        } else {
            ToastUtils.showShort("请输入内容");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops ticks that would otherwise keep updating views of a destroyed layout.
        downTimer.cancel();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Only type 1 closes this page; type 2 is posted by setPsw, which finishes the page
        // itself.
        if (messageEvent.getType() == 1) {
            finish();
        }
    }

    /**
     * Sends a new SMS code to the stored phone using the captcha result. On success it shows the
     * SDK's success dialog and restarts the countdown one second later; on error it shows the
     * failed dialog after the default error handling.
     */
    private void getcode(String challenge, String validate, String seccode) {
        MyConverter.getInstance().sms_send(phone, challenge, validate, seccode)
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Object>(mContext, true) {
                    @Override
                    public void onSuccess(Object o) {
                        gt3GeetestUtils.showSuccessDialog();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                //延迟1000ms执行的代码
                                if (getView() != null) {
                                    downTimer.start();
                                }
                            }
                        }, 1000);
                    }
                    @Override
                    public void onError(int errCode, String info) {
                        super.onError(errCode,info);
                        gt3GeetestUtils.showFailedDialog();
                    }
                });
    }


    /**
     * Fetches the captcha setup from the server for the "native" client, turns the response into
     * JSON through Gson and org.json, and hands it to the SDK before asking it to show the
     * challenge.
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
                            // The config has to be set before getGeetest runs; a response that
                            // cannot be parsed is only logged, and no challenge appears.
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
        // The null check covers a destroy that happens before initView has created the utils.
        if (null != gt3GeetestUtils) {
            gt3GeetestUtils.destory();
        }
    }
}
