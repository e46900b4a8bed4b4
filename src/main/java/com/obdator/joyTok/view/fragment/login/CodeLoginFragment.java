/*
 * Runs the first step of code login: the phone number leads to a captcha, and a passed captcha
 * sends the SMS code. A click opens the captcha dialog. Its button calls geetest_init to fetch
 * setup data, and a passed check arrives in onDialogResult, which calls getcode. Once the code is
 * sent, CodeStartLoginFragment opens with the phone. The EventBus registration lets a later
 * successful login close this screen.
 */
package com.obdator.joyTok.view.fragment.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.mylibrary.utils.basebean.GtValidateBean;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.GtUtils;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.utils.RxDataTool;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 验证码登录 1: the phone and the captcha; once the SMS code is sent, CodeStartLoginFragment takes
 * the code.
 */
public class CodeLoginFragment extends BaseFragment {

    private ClearableEditTextWithIcon inputPhone;
    private Button mbtnGetCode;
    private GT3ConfigBean gt3ConfigBean;
    private GT3GeetestUtils gt3GeetestUtils;

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.forgetpsw1_fragment, null);
    }

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        TitleBar mtitlebar = contentView.findViewById(R.id.mtitlebar);
        inputPhone = contentView.findViewById(R.id.input_phone);
        mbtnGetCode = contentView.findViewById(R.id.mbtn_getCode);
        mtitlebar.setTitlText("验证码登录");
        gt3GeetestUtils = new GT3GeetestUtils(getActivity());
        gt3ConfigBean = new GT3ConfigBean();
        // As on the other SMS screens, the button works only at 11 characters.
        mbtnGetCode.setClickable(false);
        mbtnGetCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Because of trim, input of only spaces is refused here too. getcode trims again,
                // so the phone sent has no outer spaces.
                if (inputPhone.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }
                // The keyboard is hidden before the captcha dialog opens over the screen.
                RxDataTool.hideKeyboard(mContext);
                // startCustomFlow opens the captcha. Through the listener below, the dialog's
                // button leads to geetest_init, and a passed check leads to getcode.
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
                // Exactly 11 characters switches the background and clickability. The length
                // counts the raw text, spaces included, while the click check trims.
                boolean ready = editable.length() == 11;
                mbtnGetCode.setBackgroundResource(ready ? R.drawable.shap_btn_p : R.drawable.shap_btn_s);
                mbtnGetCode.setClickable(ready);
            }
        });
        GtUtils.gtInit(mContext, gt3GeetestUtils, gt3ConfigBean, new GT3Listener() {
            @Override
            public void onDialogResult(String s) {
                // The dialog returns a JSON string. Its challenge, validate and seccode are handed
                // to the SMS request unchanged.
                GtValidateBean gtValidateBean = GsonUtils.fromJson(s, GtValidateBean.class);
                getcode(gtValidateBean.getGeetest_challenge(), gtValidateBean.getGeetest_validate(), gtValidateBean.getGeetest_seccode());
            }

            @Override
            public void onButtonClick() {
                geetest_init();
            }
        });
    }

    private void getcode(String challenge, String validate, String seccode) {
        // The phone is read when the request is made, so any edit made after the click but before
        // the captcha passes is the one sent.
        String phone = inputPhone.getText().toString().trim();
        MyConverter.getInstance().sms_send(phone, challenge, validate, seccode)
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Object>(mContext, true) {
                    @Override
                    public void onSuccess(Object o) {
                        // The success state stays on screen for 1000 ms. Then the dialog closes
                        // and the code screen opens with the phone under the key "phone", which
                        // CodeStartLoginFragment reads.
                        gt3GeetestUtils.showSuccessDialog();
                        new Handler().postDelayed(() -> {
                            gt3GeetestUtils.dismissGeetestDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("phone", phone);
                            openGroup(bundle, CodeStartLoginFragment.class);
                        }, 1000);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // super keeps the toast with the server's message, and then the captcha
                        // dialog switches to its failed state.
                        super.onError(code, msg);
                        gt3GeetestUtils.showFailedDialog();
                    }
                });
    }

    private void geetest_init() {
        // The "native" client type is sent. The answer is not an envelope, so a plain Observer
        // reads it instead of RxObserver.
        MyConverter.getInstance().geetest_init("native")
                .as(RxLife.asOnMain(this))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        try {
                            // The Object is turned back into JSON text with Gson and then into the
                            // JSONObject the SDK config takes. getGeetest runs only after that
                            // data is set.
                            gt3ConfigBean.setApi1Json(new JSONObject(GsonUtils.toJson(o)));
                            gt3GeetestUtils.getGeetest();
                        } catch (JSONException e) {
                            // A reply that does not parse as a JSON object is only logged here,
                            // unlike the network error handled below.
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

    /** Closes once a login has succeeded (type 1). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Type 1 is what CodeStartLoginFragment posts after login_code succeeds, so this first
        // screen closes along with it.
        if (messageEvent.getType() == 1) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has created the captcha
        // helper.
        if (null != gt3GeetestUtils) {
            gt3GeetestUtils.destory();
        }
    }
}
