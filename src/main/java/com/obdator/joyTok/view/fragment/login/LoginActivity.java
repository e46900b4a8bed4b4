/*
 * Runs the phone-and-password login screen, where a captcha must pass before the credentials are
 * sent. initView wires the inputs so that the login button is enabled only for an 11-character
 * phone and a non-blank password. Tapping the button starts the captcha's custom flow. Its
 * onButtonClick callback calls geetest_init to fetch the captcha setup, and its onDialogResult
 * callback passes the solved challenge to loginJiYan. A successful login stores the login flag and
 * phone, posts event type 1 and opens MainActivity in a fresh task. The two captcha objects are
 * fields shared by all of these steps.
 */
package com.obdator.joyTok.view.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.fileCache.Cache;
import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.obdator.joyTok.MainActivity;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseActivity;
import com.obdator.joyTok.utils.ViewUtils;
import com.obdator.joyTok.utils.WindowsUtils;
import com.obdator.mylibrary.utils.AppLog;
import com.obdator.mylibrary.utils.basebean.GtValidateBean;
import com.obdator.mylibrary.utils.basebean.LoginInfos;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.AppUtils;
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

public class LoginActivity extends BaseActivity {
    @BindView(R.id.mtitlebar)
    TitleBar mtitlebar;
    @BindView(R.id.input_phone)
    ClearableEditTextWithIcon inputPhone;
    @BindView(R.id.input_psw)
    ClearableEditTextWithIcon inputPsw;
    @BindView(R.id.mview_pswnoshow)
    View mviewPswnoshow;
    @BindView(R.id.mview_pswshow)
    View mviewPswshow;
    @BindView(R.id.mtv_login_info)
    TextView mtvLoginInfo;
    @BindView(R.id.mbtn_login)
    Button mbtnLogin;
    @BindView(R.id.mtv_forgetpsw)
    TextView mtvForgetpsw;
    @BindView(R.id.mll_code_login)
    LinearLayout mllCodeLogin;
    /**
     * True while the password is shown as clear text; it starts false to match the masked input,
     * and each tap on mrl_pswshow flips it.
     */
    private boolean isshow;
    /**
     * Shared by GtUtils.gtInit and geetest_init; geetest_init fills in the server's setup JSON
     * before calling getGeetest.
     */
    private GT3ConfigBean gt3ConfigBean;
    private GT3GeetestUtils gt3GeetestUtils;

    @Override
    public void initView() {
        super.initView();
        WindowsUtils.setNavbarColor(mContext, R.color.white);
        // Registers the Event subscriber below, so the type 1 event this screen posts after a
        // successful login also reaches this screen.
        EventBus.getDefault().register(this);
        gt3GeetestUtils = new GT3GeetestUtils(mContext);
        // 配置bean文件
        gt3ConfigBean = new GT3ConfigBean();
        mbtnLogin.setClickable(false);
        // The last saved login name prefills the phone field. This and the next call run before
        // the watchers are attached, so the prefilled number alone does not enable the button
        // until a field is edited.
        inputPhone.setText(Cache.USERLOGINNAME.getValue(mContext));
        RxDataTool.setEdtext(inputPhone, inputPhone.getText().toString());
        inputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enables the button only for exactly 11 characters plus a password that is not
                // blank after trimming. For example, a 10-digit entry or a password of only spaces
                // keeps it unclickable on the shap_btn_s background.
                if (editable.length() == 11 && !inputPsw.getText().toString().trim().equals("")) {
                    mbtnLogin.setBackgroundResource(R.drawable.shap_btn_p);
                    mbtnLogin.setClickable(true);
                } else {
                    mbtnLogin.setBackgroundResource(R.drawable.shap_btn_s);
                    mbtnLogin.setClickable(false);
                }
            }
        });
        inputPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Applies the same rule as the phone watcher, checked again on every password
                // edit, so either field can be filled last.
                if (inputPhone.getText().toString().trim().length() == 11 && !inputPsw.getText().toString().equals("")) {
                    mbtnLogin.setBackgroundResource(R.drawable.shap_btn_p);
                    mbtnLogin.setClickable(true);
                } else {
                    mbtnLogin.setBackgroundResource(R.drawable.shap_btn_s);
                    mbtnLogin.setClickable(false);
                }
            }
        });
        // The title bar's right action opens registration.
        mtitlebar.setOnClickToRight(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                openGroup(RegisterStartFragment.class);
            }
        });
        ViewUtils.setLoginInfo(mtvLoginInfo, mContext);
        //忘记密码
        mtvForgetpsw.append("忘记了？");
        // The whole span, from 0 to its length, is clickable and drawn in appblue; the plain
        // prefix appended before it is not.
        SpannableString spannableString = new SpannableString("找回密码");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //设置文本的点击事件
                Bundle bundle = new Bundle();
                // Passes start_type "3" as the only argument to the forgotten-password screen.
                bundle.putString("start_type", "3");
                openGroup(bundle, ForgetPswStartFragment.class);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //设置文本的颜色
                ds.setColor(ContextCompat.getColor(mContext, R.color.appblue));
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span is appended after the plain prefix. The LinkMovementMethod set next is what
        // lets the ClickableSpan receive taps, and long clicks on this text are then turned off.
        mtvForgetpsw.append(spannableString);
        //设置TextView可点击
        mtvForgetpsw.setMovementMethod(LinkMovementMethod.getInstance());
        mtvForgetpsw.setLongClickable(false);
        mbtnLogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Does not log in directly; a request is made only after the captcha flow finishes
                // and reaches onDialogResult.
                gt3GeetestUtils.startCustomFlow();
            }
        });
        // Setting the listener made the button clickable; it stays off until the fields are filled.
        mbtnLogin.setClickable(false);
        //极验初始化
        GtUtils.gtInit(mContext, gt3GeetestUtils, gt3ConfigBean, new GT3Listener() {
            @Override
            public void onReceiveCaptchaCode(int code) {

            }

            @Override
            public void onStatistics(String result) {

            }

            @Override
            public void onDialogResult(String result) {
                // result is the captcha's JSON answer. Its challenge, validate and seccode values
                // go to loginJiYan unchanged.
                GtValidateBean point = GsonUtils.fromJson(result, GtValidateBean.class);
                loginJiYan(point.getGeetest_challenge(), point.getGeetest_validate(), point.getGeetest_seccode());
            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailed(GT3ErrorBean error) {

            }

            @Override
            public void onButtonClick() {
                // Fetches the captcha setup from the server, which the captcha needs before it can
                // be shown.
                geetest_init();
            }

            @Override
            public void onClosed(int num) {

            }
        });
    }

    @OnClick({R.id.mll_code_login, R.id.mrl_pswshow})
    public void onViewClicked(View view) {
        // Taps that AppUtils.isFastClick flags are ignored for both targets.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.mrl_pswshow:
                // Switches between masked and visible password input and swaps the two eye icons,
                // keeping isshow in step with what is shown.
                if (isshow) {
                    isshow = false;
                    inputPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mviewPswnoshow.setVisibility(View.VISIBLE);
                    mviewPswshow.setVisibility(View.GONE);
                } else {
                    isshow = true;
                    inputPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mviewPswnoshow.setVisibility(View.GONE);
                    mviewPswshow.setVisibility(View.VISIBLE);
                }
                ViewUtils.edsetSelection(inputPsw);
                break;
            case R.id.mll_code_login:
                openGroup(CodeLoginFragment.class);
                break;
        }
    }

    /**
     * 极验验证通过后用账号密码登录
     */
    public void loginJiYan(String challenge, String validate, String seccode) {
        // Both values are trimmed here, so a phone or password with surrounding spaces is sent
        // without them.
        String phone = inputPhone.getText().toString().trim();
        String psw = inputPsw.getText().toString().trim();
        // With either field empty, only a toast is shown and no login request is sent.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(psw)) {
            ToastUtils.showShort("请输入内容");
            return;
        }
        RxDataTool.hideKeyboard(mContext);
        // Sends the credentials together with the three captcha values. The result is bound to
        // this activity's lifecycle and delivered on the main thread.
        MyConverter.getInstance().user_login(phone, psw, challenge, validate, seccode)
                .as(RxLife.asOnMain(this)).subscribe(new RxObserver<Optional<LoginInfos>>(mContext, true) {
            @Override
            public void onSuccess(Optional<LoginInfos> data) {
                // Shows the captcha's success dialog, then waits 1000 ms before storing state and
                // leaving this screen.
                gt3GeetestUtils.showSuccessDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Saves the logged-in flag and the phone, which initView uses to prefill
                        // the field next time. It then posts event type 1 and opens MainActivity
                        // with NEW_TASK and CLEAR_TASK, which clears the task holding this screen.
                        Cache.LOGINTYPE.putValue(true, mContext);
                        Cache.USERLOGINNAME.putValue(phone, mContext);
                        EventBus.getDefault().post(new MessageEvent<>(1, ""));
                        Intent intent = new Intent(mContext, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void onError(int code, String msg) {
                // Keeps RxObserver's own error handling, then marks the captcha as failed.
                super.onError(code, msg);
                gt3GeetestUtils.showFailedDialog();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through LoginActivity_ViewBinding,
        // using the window's decor view.
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Any type 1 event closes this screen, including the one loginJiYan posts after a
        // successful login; other types are ignored.
        if (event.getType() == 1) {
            finish();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.login_fragment;
    }

    /**
     * 极验滑动模块初始化
     */
    private void geetest_init() {
        MyConverter.getInstance().geetest_init("native")
                .as(RxLife.asOnMain(this)).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                // The response arrives as an untyped object. It is turned back into JSON with Gson
                // and parsed into an org.json JSONObject, the type setApi1Json takes.
                String data = GsonUtils.toJson(o);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    gt3ConfigBean.setApi1Json(jsonObject);
                    //调用初始化
                    gt3GeetestUtils.getGeetest();
                } catch (JSONException e) {
                    // On a parse failure getGeetest is never called, so the captcha does not open.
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
    protected void onDestroy() {
        super.onDestroy();
        AppLog.sout("登陆界面销毁");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts event type 4 every time this screen comes to the foreground, including its first
        // start.
        EventBus.getDefault().post(new MessageEvent<String>(4, ""));
    }
}
