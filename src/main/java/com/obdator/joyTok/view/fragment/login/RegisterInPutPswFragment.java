/*
 * Runs the registration step where the user enters the SMS code and a new password twice, then
 * passes phone, password and code to RegisterInviteFragment. Three text watchers keep the next
 * button clickable only while all three fields hold text. The click handler checks that the
 * passwords match and pass ViewUtils.pswCheck. A 60-second countdown starts as soon as the view is
 * set up; when it ends, a refresh icon appears. Tapping the icon starts the Geetest flow:
 * geetest_init fetches the config, the dialog result goes to getcode to resend the SMS, and
 * success restarts the countdown. A type 1 MessageEvent on the EventBus closes this screen.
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

public class RegisterInPutPswFragment extends BaseFragment {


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

    /**
     * Read from the "phone" argument, defaulting to "" when the key is absent and staying null
     * when there are no arguments at all; it is shown in the info text and sent with every SMS
     * request.
     */
    String phone;

    /**
     * Filled only when a click passes validation, just before they are put into the bundle for the
     * next step.
     */
    String psw;
    String code;

    /**
     * Created in initView and then shared by the refresh-icon click, the SMS result dialogs and
     * geetest_init; it is destroyed in onDestroy.
     */
    private GT3GeetestUtils gt3GeetestUtils;
    private GT3ConfigBean gt3ConfigBean;

    /**
     * Counts down 60,000 ms in 1,000 ms steps. onTick shows whole seconds by integer division, so
     * l = 59,400 displays "59s". The try/catch absorbs the failure if a tick arrives after the
     * bound views have been cleared by unbind.
     */
    private MyCountDownTimer downTimer = new MyCountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            try {
                mivRefush.setVisibility(View.GONE);
                mtvCodetime.setVisibility(View.VISIBLE);
                mtvCodetime.setText(l / 1000 + "s");
            } catch (Exception e) {

            }

        }

        @Override
        public void onFinish() {
            // Swaps the countdown text for the refresh icon; the icon is the only way into the
            // captcha flow, so it stays hidden for the whole countdown.
            try {
                mivRefush.setVisibility(View.VISIBLE);
                mtvCodetime.setVisibility(View.GONE);
            } catch (Exception e) {

            }

        }
    };

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.register_input_fragment, null);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields are assigned here, through RegisterInPutPswFragment_ViewBinding,
        // from the view that super.onCreateView returns.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // Registers this fragment so that Event receives MessageEvent posts on the main thread.
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            phone = getArguments().getString("phone", "");
        }

        gt3GeetestUtils = new GT3GeetestUtils(getActivity());
        gt3ConfigBean = new GT3ConfigBean();
        mtvFindpswinfo.setText(String.format(getResources().getString(R.string.findpswinfo), phone));
        // All three watchers apply the same rule: the button is enabled only if all three fields
        // are non-empty. The field being edited is measured untrimmed (s.length()) and the other
        // two trimmed. So typing only a space into the code, with both passwords filled, still
        // enables the button; the click handler then rejects the empty trimmed code.
        inputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0
                        && inputNewpsw.getText().toString().trim().length() > 0
                        && inputNewpsw_.getText().toString().trim().length() > 0) {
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
                if (inputCode.getText().toString().trim().length() > 0
                        && s.length() > 0
                        && inputNewpsw_.getText().toString().trim().length() > 0) {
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
                if (inputCode.getText().toString().trim().length() > 0
                        && inputNewpsw.getText().toString().trim().length() > 0
                        && s.length() > 0) {
                    mbtnNext.setBackgroundResource(R.drawable.shap_btn_p);
                    mbtnNext.setClickable(true);
                } else {
                    mbtnNext.setBackgroundResource(R.drawable.shap_btn_s);
                    mbtnNext.setClickable(false);
                }
            }
        });

        // The button starts disabled until one of the watchers sees all three fields filled.
        mbtnNext.setClickable(false);
        mbtnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Checks run in this order: mismatch first (toast), then an empty trimmed password
                // or code (toast), then ViewUtils.pswCheck; any failure stops here without opening
                // the next step.
                if (inputNewpsw.getText().toString().trim().equals(inputNewpsw_.getText().toString().trim())) {
                    psw = inputNewpsw.getText().toString().trim();
                    code = inputCode.getText().toString().trim();
                    if (TextUtils.isEmpty(psw) || TextUtils.isEmpty(code)) {
                        ToastUtils.showShort("请输入内容");
                        return;
                    }
                    if (!ViewUtils.pswCheck(psw)) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    bundle.putString("psw", psw);
                    bundle.putString("code", code);
                    // RegisterInviteFragment reads exactly these three keys from its arguments.
                    openGroup(bundle, RegisterInviteFragment.class);
                } else {
                    ToastUtils.showShort("两次密码输入不一致");
                }
            }
        });

        //验证码倒计时
        downTimer.start();

        // Of all the listener callbacks, only onButtonClick and onDialogResult act. onButtonClick
        // loads the config, and onDialogResult turns the solved captcha into an SMS request.
        GtUtils.gtInit(mContext, gt3GeetestUtils, gt3ConfigBean, new GT3Listener() {
            @Override
            public void onReceiveCaptchaCode(int code) {

            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailed(GT3ErrorBean errorBean) {

            }

            @Override
            public void onButtonClick() {
                geetest_init();
            }

            @Override
            public void onDialogResult(String result) {

                // The dialog result is JSON that Gson maps onto GtValidateBean; its challenge,
                // validate and seccode values are passed on to sms_send.
                GtValidateBean gtValidateBean = GsonUtils.fromJson(result, GtValidateBean.class);
                getcode(gtValidateBean.getGeetest_challenge(), gtValidateBean.getGeetest_validate(), gtValidateBean.getGeetest_seccode());
            }

            @Override
            public void onStatistics(String result) {

            }

            @Override
            public void onClosed(int num) {

            }
        });

        mivRefush.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Starts the SDK's custom flow, which leads to onButtonClick and therefore to
                // geetest_init.
                gt3GeetestUtils.startCustomFlow();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops ticks from reaching the views after they are destroyed; a
        // successful getcode can start the timer again.
        downTimer.cancel();
    }

    /**
     * 接收到消息后处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //必须要加的注解  ThreadMode决定在哪个线程处理
    public void Event(MessageEvent event) {
        // Only events of type 1 act; they close this screen.
        if (event.getType() == 1) {
            finish();
        }
    }


    /**
     * Requests a new SMS code for phone along with the captcha's validation values. RxLife ties
     * the subscription to this fragment and delivers callbacks on the main thread. On success the
     * captcha shows its success dialog and the countdown restarts.
     */
    private void getcode(String challenge, String validate, String seccode) {
        MyConverter.getInstance().sms_send(phone, challenge, validate, seccode, "2").as(RxLife.asOnMain(this)).subscribe(new RxObserver<Object>(mContext, true) {
            @Override
            public void onSuccess(Object o) {
                gt3GeetestUtils.showSuccessDialog();
                // RxLife.asOnMain delivers on the main thread, so this Handler is bound to the
                // main looper. The resend icon is hidden and the countdown restarted 1 s after the
                // success dialog is shown, unless the screen has been left by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) {
                            return;
                        }
                        mivRefush.setVisibility(View.GONE);
                        mtvCodetime.setVisibility(View.VISIBLE);
                        downTimer.start();
                    }
                }, 1000);
            }

            @Override
            public void onError(int errorCode, String message) {
                // After RxObserver's own error handling runs, the captcha dialog is ended as
                // failed.
                super.onError(errorCode, message);
                gt3GeetestUtils.showFailedDialog();
            }
        });


    }

    //极验初始化
    private void geetest_init() {
        // Fetches the captcha config from the server. The response object is serialized with Gson
        // and re-parsed as a JSONObject because setApi1Json takes org.json. getGeetest then
        // continues the SDK flow. If parsing fails, only a stack trace is printed and no failed
        // dialog is shown.
        MyConverter.getInstance().geetest_init("native").as(RxLife.asOnMain(this)).subscribe(new Observer<Object>() {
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
        // gt3GeetestUtils is null if initView never ran, so the null check avoids calling destory
        // on it.
        if (gt3GeetestUtils != null)
            gt3GeetestUtils.destory();

    }
}
