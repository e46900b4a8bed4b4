/*
 * Runs the second step of code login. The phone from CodeLoginFragment's arguments is shown, a
 * 60-second countdown guards resending, and the typed code goes to login_code with the phone. On
 * success the login flag and phone are saved, a type 1 event closes the login screens, and
 * MainActivity replaces the whole task. The resend icon only closes this screen, which returns to
 * the captcha step.
 */
package com.obdator.joyTok.view.fragment.login;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.fileCache.Cache;
import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.MainActivity;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.mylibrary.utils.basebean.LoginInfos;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.MyCountDownTimer;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.utils.RxDataTool;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证码登录 2: the SMS code sent to the phone logs in (login_code); the session ends up as after a
 * password login. The code can be sent again when the 60 s countdown is over.
 */
public class CodeStartLoginFragment extends BaseFragment {

    private String phone;
    private ClearableEditTextWithIcon inputCode;
    private TextView mtvCodetime;
    private View mivRefush;

    /**
     * 60 000 ms with a 1000 ms tick. onTick shows l / 1000 by integer division, so 59 400 ms left
     * reads "59s". onFinish swaps the label back for the resend icon.
     */
    private final MyCountDownTimer downTimer = new MyCountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            mivRefush.setVisibility(View.GONE);
            mtvCodetime.setVisibility(View.VISIBLE);
            mtvCodetime.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            mivRefush.setVisibility(View.VISIBLE);
            mtvCodetime.setVisibility(View.GONE);
        }
    };

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.code_login_fragment, null);
    }

    @Override
    public void initView() {
        super.initView();
        // Missing arguments leave phone as an empty string rather than null, so the format call
        // and login_code never receive null.
        phone = getArguments() != null ? getArguments().getString("phone", "") : "";
        TitleBar mtitlebar = contentView.findViewById(R.id.mtitlebar);
        TextView mtvFindpswinfo = contentView.findViewById(R.id.mtv_findpswinfo);
        inputCode = contentView.findViewById(R.id.input_code);
        mtvCodetime = contentView.findViewById(R.id.mtv_codetime);
        mivRefush = contentView.findViewById(R.id.miv_refush);
        Button mbtnLogin = contentView.findViewById(R.id.mbtn_login);
        mtitlebar.setTitlText("验证码登录");
        // The phone fills the single format slot of the string resource.
        mtvFindpswinfo.setText(String.format(getResources().getString(R.string.findpswinfo), phone));
        // Sending again starts over from the phone and captcha.
        mivRefush.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        mbtnLogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                login();
            }
        });
        // The countdown starts as soon as the screen is built, since CodeLoginFragment opens it
        // only after the SMS request succeeded.
        downTimer.start();
    }

    private void login() {
        String code = inputCode.getText().toString().trim();
        // An empty or blank code stops here with a toast, and no request is made.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        RxDataTool.hideKeyboard(mContext);
        MyConverter.getInstance().login_code(phone, code)
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<LoginInfos>>(mContext, true) {
                    @Override
                    public void onSuccess(Optional<LoginInfos> data) {
                        // As LoginActivity: the flag and phone are saved, type 1 closes the login
                        // screens, and MainActivity starts on a fresh task.
                        Cache.LOGINTYPE.putValue(true, mContext);
                        // The phone from the previous screen is what gets saved as the login name,
                        // not a value from the server's answer.
                        Cache.USERLOGINNAME.putValue(phone, mContext);
                        EventBus.getDefault().post(new MessageEvent<>(1, ""));
                        // Starting MainActivity is deferred to a later main-thread message, so it
                        // runs after this callback and the event post have returned.
                        new Handler().post(() -> {
                            Intent intent = new Intent(mContext, MainActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes every activity in the
                            // task, so Back from MainActivity cannot return to the login screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        });
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks that would otherwise keep changing views of a destroyed
        // screen.
        downTimer.cancel();
    }
}
