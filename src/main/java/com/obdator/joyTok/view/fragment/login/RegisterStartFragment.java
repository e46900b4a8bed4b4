/*
 * Collects a phone number, runs a Geetest captcha and, once the captcha passes, asks the server to
 * send an SMS code before opening RegisterInPutPswFragment with that number. The get-code button
 * starts the SDK's custom flow. The SDK's onButtonClick callback fetches first-step data from the
 * server into the shared config bean, and the captcha result is parsed and handed to getcode.
 * gt3GeetestUtils and gt3ConfigBean are created in initView, shared by the callbacks and torn down
 * in onDestroy. An EventBus message of type 1 closes the screen.
 */
package com.obdator.joyTok.view.fragment.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.geetest.sdk.GT3LoadImageView;
import com.geetest.sdk.utils.GT3ServiceNode;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.utils.ViewUtils;
import com.obdator.mylibrary.utils.basebean.GtValidateBean;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterStartFragment extends BaseFragment {
    @BindView(R.id.miv_exit)
     ImageView mivExit;
    @BindView(R.id.mtv_login_info)
     TextView mtvLoginInfo;
    @BindView(R.id.input_phone)
    ClearableEditTextWithIcon inputPhone;
    @BindView(R.id.mbtn_getCode)
    Button mbtnGetCode;
    /**
     * Set on each get-code click and read later by getcode and by its delayed navigation, so both
     * use the number as it was when the button was pressed, even if the field is edited while the
     * captcha is open.
     */
    String phone;
    private static final String TAG = RegisterStartFragment.class.getSimpleName();
    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.register_start_fragment, null);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields through RegisterStartFragment_ViewBinding and keeps the
        // Unbinder in the base class's unbinder field.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initView() {
        super.initView();
        // Runs before the click listener is attached, because the listener uses gt3GeetestUtils
        // and would otherwise find it null.
        geetestInit();
        // Subscribes this fragment's @Subscribe method Event, so a MessageEvent of type 1 posted
        // anywhere in the app closes this screen.
        EventBus.getDefault().register(this);
        mbtnGetCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                phone = inputPhone.getText().toString();
                // An empty field only shows a toast asking for the phone number; the captcha
                // starts only when text is present.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号");
                } else {
                    gt3GeetestUtils.startCustomFlow();
                }
            }
        });
        inputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only at exactly 11 characters, so 10 or 12 characters
                // disables it and switches its background. The check counts characters, not
                // digits.
                if (s.length() == 11) {
                    mbtnGetCode.setBackgroundResource(R.drawable.shap_btn_p);
                    mbtnGetCode.setClickable(true);
                } else {
                    mbtnGetCode.setBackgroundResource(R.drawable.shap_btn_s);
                    mbtnGetCode.setClickable(false);
                }
            }
        });
        ViewUtils.setLoginInfo(mtvLoginInfo,mContext);
        mivExit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    private void getcode(String challenge,String validate,String seccode){
        // RxLife delivers the result on the main thread and ties the request to this fragment's
        // lifecycle. The phone field and the three captcha values are sent together, so the SMS
        // request is made only with a solved captcha.
        MyConverter.getInstance().sms_send(phone,challenge,validate,seccode,"2")
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Object>(mContext) {
                    @Override
                    public void onSuccess(Object response) {

                        // The success dialog is shown first; the Handler below keeps it on screen
                        // for 1000 ms before dismissing it and moving on.
                        gt3GeetestUtils.showSuccessDialog();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                gt3GeetestUtils.dismissGeetestDialog();
                                // The next fragment receives the number under the key "phone" and
                                // must read it with that same key.
                                Bundle bundle=new Bundle();
                                bundle.putString("phone",phone);
                                openGroup(bundle, RegisterInPutPswFragment.class);
                            }
                        },1000);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // After the observer's own error handling, the captcha dialog is switched
                        // to its failed state, so the user does not go on to the next screen.
                        gt3GeetestUtils.showFailedDialog();
                    }
                });
    }

    /**
     * Null until geetestInit runs; onDestroy checks for this before calling destory.
     */
    private GT3GeetestUtils gt3GeetestUtils;
    /**
     * Kept as a field so geetest_init can attach the server's first-step JSON to the same config
     * that init received.
     */
    private GT3ConfigBean gt3ConfigBean;
    private void geetestInit() {
        // 创建验证管理器
        gt3GeetestUtils = new GT3GeetestUtils(getActivity());

        // 配置bean
        gt3ConfigBean = new GT3ConfigBean();
        // 设置验证模式
        gt3ConfigBean.setPattern(1);
        gt3ConfigBean.setUnCanceledOnTouchKeyCodeBack(true);
        // 设置是否可以点击灰色区域消失
        gt3ConfigBean.setCanceledOnTouchOutside(false);

        gt3ConfigBean.setLang(null);
        // 设置加载超时，单位毫秒ms
        gt3ConfigBean.setTimeout(100000);
        //设置webview加载超时，单位毫秒ms
        gt3ConfigBean.setWebviewTimeout(100000);

        // 设置节点
        gt3ConfigBean.setGt3ServiceNode(GT3ServiceNode.NODE_CHINA);

        // 自定义loading框
       GT3LoadImageView customLoadingView = new GT3LoadImageView(getActivity());
       customLoadingView.setIconRes(R.mipmap.app_logo);

       // 自定义图标大小
       customLoadingView.setLoadViewWidth(48);
       customLoadingView.setLoadViewHeight(48);

        gt3ConfigBean.setListener(new GT3Listener() {
            @Override
            public void onDialogReady(String s) {
                Log.e(TAG, "GT3BaseListener-->onDialogReady-->" + s);
            }

            @Override
            public void onReceiveCaptchaCode(int code) {
                Log.e(TAG, "GT3BaseListener-->onReceiveCaptchaCode-->" + code);
            }

            @Override
            public void onDialogResult(String result) {
                Log.e(TAG, "GT3BaseListener-->onDialogResult-->" + result);
                // The dialog result is a JSON string; its challenge, validate and seccode values
                // are read through GtValidateBean and passed straight to the SMS request.
                GtValidateBean gtBean= GsonUtils.fromJson(result,GtValidateBean.class);
                getcode(gtBean.getGeetest_challenge(),gtBean.getGeetest_validate(),gtBean.getGeetest_seccode());
            }

            @Override
            public void onStatistics(String s) {
                Log.e(TAG, "GT3BaseListener-->onStatistics-->" + s);
            }

            @Override
            public void onClosed(int i) {
                Log.e(TAG, "GT3BaseListener-->onClosed-->" + i);
            }

            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "GT3BaseListener-->onSuccess-->" + s);
            }

            @Override
            public void onFailed(GT3ErrorBean errorBean) {
                    Log.e(TAG, "GT3BaseListener-->onFailed-->" + errorBean.toString());
            }

            /**
             * 点击验证按钮时从服务端获取初始化数据
             */
            @Override
            public void onButtonClick() {
               // The first-step data comes from this app's own server and not from the SDK; the
               // captcha continues only after geetest_init gets it.
               geetest_init();
            }
        });

        // init receives the fully built config, listener included, so every setting above must be
        // made before this call.
        gt3GeetestUtils.init(gt3ConfigBean);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Only type 1 is handled; every other type is ignored here.
        switch (event.getType()) {
            case 1:
                finish();
                break;
        }
    }

    private void geetest_init(){
        MyConverter.getInstance().geetest_init("native")
                .as(RxLife.asOnMain(this))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object response) {
                        // The response arrives as a plain Object. It is turned back into a JSON
                        // string with Gson, then parsed into a JSONObject, because setApi1Json
                        // takes a JSONObject.
                        String s=GsonUtils.toJson(response);
                        JSONObject json = null;
                        try {
                            json = new JSONObject(s);
                            gt3ConfigBean.setApi1Json(json);
                            // Called only after the config holds the first-step data. If parsing
                            // throws, the stack trace is printed and this call is skipped.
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
        // geetestInit runs only from initView, so the utils object may never have been created.
        if(gt3GeetestUtils!=null){
            gt3GeetestUtils.destory();
        }
    }
}
