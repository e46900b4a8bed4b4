/*
 * Changes the logged-in user's safe password. The user enters an SMS code and a new password
 * twice. Next becomes clickable only when the code has 4 characters and both password fields have
 * 6. On click, the two entries must match before edit_deal_psw is sent, and the screen finishes on
 * success. A fresh SMS code comes through a Geetest captcha: the refresh icon starts the flow, the
 * captcha button fetches its config in geetest_init, and the dialog result goes to getcode, which
 * calls sms_send and restarts the 60-second countdown. The countdown hides the refresh icon while
 * it runs.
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
import com.obdator.mylibrary.utils.basebean.GtValidateBean;
import com.obdator.mylibrary.utils.utils.GtUtils;
import com.obdator.mylibrary.utils.utils.MyCountDownTimer;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.utils.RxDataTool;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/***
 *
 * 安全密码修改
 *
 *
 */
public class ChangeSafePswFragment extends BaseFragment {
    @BindView(R.id.mtitlebar)
    TitleBar mtitlebar;
    @BindView(R.id.mtv_findpswinfo)
    TextView mtvFindpswinfo;
    @BindView(R.id.input_code)
    ClearableEditTextWithIcon inputCode;
    @BindView(R.id.input_newpsw)
    ClearableEditTextWithIcon inputNewpsw;
    @BindView(R.id.input_newpsw_)
    ClearableEditTextWithIcon inputNewpsw_;
    @BindView(R.id.mbtn_next)
    Button mbtnNext;
    @BindView(R.id.mtv_codetime)
    TextView mtvCodetime;

    @BindView(R.id.miv_refush)
    ImageView mivRefush;

    @Override
    protected View setContentView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.setsafe_psw_fragment, null);
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * phone is read in initView and again before each captcha. code and psw are set only in the
     * Next handler, and psw only when both entries match.
     */
    String phone, code, psw;
    private GT3GeetestUtils gt3GeetestUtils;
    private GT3ConfigBean gt3ConfigBean;

    @Override
    public void initView() {
        super.initView();
        phone = MyConverter.getLoginfos().getPhone();
        // The phone number fills the placeholder in the safepswinfo format string.
        mtvFindpswinfo.setText(String.format(getResources().getString(R.string.safepswinfo), (phone)));

        gt3GeetestUtils = new GT3GeetestUtils(getActivity());
        gt3ConfigBean = new GT3ConfigBean();

        // All three watchers apply the same rule, with the edited field measured through s.
        // Example: code "1234", new "123456", repeat "123456" enables Next; shortening the repeat
        // to "12345" disables it again.
        inputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field being edited is measured untrimmed through s, while the other two are
                // trimmed, so a trailing space counts here but not there.
                if (s.length() == 4 && inputNewpsw.getText().toString().trim().length() == 6 && inputNewpsw_.getText().toString().trim().length() == 6) {
                    mbtnNext.setBackgroundResource(R.drawable.shap_btn_p);
                    mbtnNext.setClickable(true);
                } else {
                    mbtnNext.setBackgroundResource(R.drawable.shap_btn_s);
                    mbtnNext.setClickable(false);
                }
            }
        });
        inputNewpsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputCode.getText().toString().trim().length() == 4 && s.length() == 6 && inputNewpsw_.getText().toString().trim().length() == 6) {
                    mbtnNext.setBackgroundResource(R.drawable.shap_btn_p);
                    mbtnNext.setClickable(true);
                } else {
                    mbtnNext.setBackgroundResource(R.drawable.shap_btn_s);
                    mbtnNext.setClickable(false);
                }
            }
        });
        inputNewpsw_.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputCode.getText().toString().trim().length() == 4 && inputNewpsw.getText().toString().trim().length() == 6 && s.length() == 6) {
                    mbtnNext.setBackgroundResource(R.drawable.shap_btn_p);
                    mbtnNext.setClickable(true);
                } else {
                    mbtnNext.setBackgroundResource(R.drawable.shap_btn_s);
                    mbtnNext.setClickable(false);
                }
            }
        });
        // Set disabled from the start because the watchers run only when text changes, not for the
        // empty fields shown first.
        mbtnNext.setClickable(false);
        mbtnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The entries are compared after trimming. On a mismatch the toast shows and the
                // method returns before the code is read or anything is sent.
                if (inputNewpsw.getText().toString().trim().equals(inputNewpsw_.getText().toString().trim())) {
                    psw = inputNewpsw.getText().toString().trim();
                } else {
                    ToastUtils.showShort("两次密码输入不一致");
                    return;
                }

                code = inputCode.getText().toString().trim();
                // This catches whitespace-only input that still passed the length checks.
                if (TextUtils.isEmpty(psw) || TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("请输入内容");
                    return;
                }
                RxDataTool.hideKeyboard(mContext);
                // RxLife ties the request to this fragment's lifecycle and delivers the result on
                // the main thread. finish() runs only on success.
                MyConverter.getInstance().edit_deal_psw(phone, code, psw).as(RxLife.asOnMain(ChangeSafePswFragment.this)).subscribe(new RxObserver<Object>(mContext, true) {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort("安全密码修改成功");
                        finish();
                    }
                });
            }
        });


        // Runs as soon as the view is set up, so the refresh icon stays hidden for the first 60
        // seconds.
        downTimer.start();
        mivRefush.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                // The phone is re-read so that getcode sends to the current login number.
                phone = MyConverter.getLoginfos().getPhone();
                gt3GeetestUtils.startCustomFlow();
            }
        });


        // onButtonClick starts the config request and onDialogResult leads to the SMS send. The
        // other callbacks are empty.
        GtUtils.gtInit(mContext, gt3GeetestUtils, gt3ConfigBean, new GT3Listener() {
            @Override
            public void onDialogResult(String s) {
                // The captcha's JSON result supplies the challenge, validate and seccode values
                // passed to the SMS request.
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
                geetest_init();
            }

            @Override
            public void onReceiveCaptchaCode(int i) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticks from touching views after the view hierarchy is gone.
        downTimer.cancel();
    }


    /**
     * Runs for 60000 ms with a tick every 1000 ms. The label is whole seconds by integer division:
     * 59500 ms left shows "59s".
     */
    private MyCountDownTimer downTimer = new MyCountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Any exception from the view calls is swallowed, so a tick never crashes the screen.
            try {
                mivRefush.setVisibility(View.GONE);
                mtvCodetime.setVisibility(View.VISIBLE);
                mtvCodetime.setText(millisUntilFinished / 1000 + "s");
            } catch (Exception e) {

            }
        }

        @Override
        public void onFinish() {
            try {
                // When the countdown ends, the label is swapped back for the refresh icon so
                // another code can be requested.
                mivRefush.setVisibility(View.VISIBLE);
                mtvCodetime.setVisibility(View.GONE);
            } catch (Exception e) {

            }
        }
    };

    private void geetest_init() {
        // The argument "native" is passed to the config request.
        MyConverter.getInstance().geetest_init("native").as(RxLife.asOnMain(this)).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                // The response object is serialized back to a JSON string and parsed into the
                // JSONObject that setApi1Json takes. getGeetest then continues the captcha with
                // that config.
                String info = GsonUtils.toJson(o);
                try {
                    JSONObject object = new JSONObject(info);
                    gt3ConfigBean.setApi1Json(object);
                    gt3GeetestUtils.getGeetest();
                } catch (JSONException e) {
                    // On a parse failure the trace is printed and the captcha shows no dialog.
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

    /**
     * The phone field at call time is the number the SMS goes to.
     */
    private void getcode(String challenge, String validate, String seccode) {
        MyConverter.getInstance().sms_send(phone, challenge, validate, seccode).as(RxLife.asOnMain(this)).subscribe(new RxObserver<Object>(mContext) {
            @Override
            public void onSuccess(Object o) {
                gt3GeetestUtils.showSuccessDialog();
                // The success dialog shows first, and the countdown restarts 1 s later, unless the
                // screen has been left by then. The Handler posts to the main thread, where this
                // callback runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment's view may be gone by the time the delay ends, so nothing
                        // is touched then.
                        if (getView() == null) {
                            return;
                        }
                        // The label shows at once, without waiting for the timer's first tick.
                        mivRefush.setVisibility(View.GONE);
                        mtvCodetime.setVisibility(View.VISIBLE);

                        downTimer.start();
                    }
                }, 1000);
            }

            @Override
            public void onError(int code, String errorMsg) {
                // The parent's error handling runs first, then the captcha ends in its failed
                // state.
                super.onError(code, errorMsg);
                gt3GeetestUtils.showFailedDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != gt3GeetestUtils) {
            // destory is the SDK method's own spelling. The null check covers a fragment destroyed
            // before initView ran.
            gt3GeetestUtils.destory();
        }
    }
}
