/*
 * Runs real-name verification. initView wires the inputs and builds the clickable agreement link;
 * when MyConverter reports a nonzero level id, it fetches the existing verification and switches
 * to a read-only, masked display. Submitting follows a fixed chain: onViewClicked validates the
 * name and ID number and shows a password dialog, the dialog's click requests storage and camera
 * permissions, startCertification launches LivenessMainActivity, onActivityResult reads its result
 * bundle, and on code "0" auth_submitApply sends the name, ID, face data and password. These
 * values travel between steps in fields, so each step depends on the earlier ones having run.
 */
package com.obdator.joyTok.view.fragment.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.utils.ViewUtils;
import com.obdator.joyTok.view.fragment.login.ProFragment;
import com.obdator.mylibrary.utils.basebean.RenZhengReturn;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.DialogUtils;
import com.obdator.mylibrary.utils.view.ClearableEditTextWithIcon;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.rxjava.rxlife.RxLife;
import com.shumai.liveness.LivenessMainActivity;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.DialogLayer;

/**
 * 实名认证
 */
public class CertificationFragment extends BaseFragment {


    @BindView(R.id.mtitlebar)
    TitleBar mtitlebar;
    @BindView(R.id.met_name)
    ClearableEditTextWithIcon metName;
    @BindView(R.id.met_youid)
    ClearableEditTextWithIcon metYouid;
    @BindView(R.id.mbtn_start)
    Button mbtnStart;
    @BindView(R.id.mtv_pro)
    TextView mtvPro;
    @BindView(R.id.mtv_name)
    TextView mtvName;
    @BindView(R.id.mtv_youid)
    TextView mtvYouid;

    /**
     * Request code that onActivityResult matches to recognise the result of the liveness activity.
     */
    private static final int START_LIVE_DETECT = 99;
    /**
     * auth_name and auth_sn are set in onViewClicked and read later by auth_submitApply, after the
     * round trip through the liveness activity.
     */
    private String auth_name;
    private String auth_sn;
    /**
     * Filled from the dialog button's tag and sent with the submission; passface is filled from
     * the liveness result.
     */
    private String password;
    /**
     * Kept in a field so the permission callback can dismiss the dialog once all permissions are
     * granted.
     */
    DialogLayer dialogLayer;
    private String passface;

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_certification, null);
    }

    public static CertificationFragment newInstance() {
        return new CertificationFragment();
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
        StatusBarUtil.setDarkMode(mContext);
        metName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is disabled only when this field is now empty and the ID field is
                // blank after trimming. Text in either field enables it, which is why
                // onViewClicked checks both values again.
                if (s.length() == 0 && metYouid.getText().toString().trim().equals("")) {
                    mbtnStart.setBackgroundResource(R.drawable.shap_btn_s);
                    mbtnStart.setClickable(false);
                } else {
                    mbtnStart.setBackgroundResource(R.drawable.shap_btn_p);
                    mbtnStart.setClickable(true);
                }


            }
        });
        metYouid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the name watcher, with the two fields swapped.
                if (s.length() == 0 && metName.getText().toString().trim().equals("")) {
                    mbtnStart.setBackgroundResource(R.drawable.shap_btn_s);
                    mbtnStart.setClickable(false);
                } else {
                    mbtnStart.setBackgroundResource(R.drawable.shap_btn_p);
                    mbtnStart.setClickable(true);
                }
            }
        });


        final SpannableString proString = new SpannableString("《用户协议及隐私条款》");

        // The span covers the whole string, from 0 to its length, so a tap anywhere on the
        // appended text opens ProFragment with the protocol argument.
        proString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundles = new Bundle();
                bundles.putString("protocol", "protocol");
                ViewUtils.openGroup(mContext, bundles, ProFragment.class);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is not called, so the link takes this colour but not the default underline
                // of ClickableSpan.
                ds.setColor(ContextCompat.getColor(mContext, R.color.Yellow));
            }
        }, 0, proString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append keeps any text the layout already put in mtvPro and adds the link after it.
        mtvPro.append(proString);
        // LinkMovementMethod is what routes touches to the ClickableSpan; without it the link
        // would not respond.
        mtvPro.setMovementMethod(LinkMovementMethod.getInstance());
        mtvPro.setLongClickable(false);


        // A nonzero level id triggers the status fetch; at zero the form stays editable and no
        // request is made.
        if (MyConverter.getLevelid() != 0) {

            auth_getAuthStatus();
        }
    }


    @OnClick(R.id.mbtn_start)
    public void onViewClicked() {
        auth_name = metName.getText().toString().trim();
        auth_sn = metYouid.getText().toString().trim();

        // The values are trimmed before this check, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(auth_name) || TextUtils.isEmpty(auth_sn)) {
            ToastUtils.showShort("请输入信息");
            return;
        }
        // The ID number must also pass AppUtils.isIDNumber before the password dialog is shown.
        if (!AppUtils.isIDNumber(auth_sn)) {

            ToastUtils.showShort("请输入正确的身份证号码");
            return;
        }
        dialogLayer = DialogUtils.inputpsw(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog passes the entered password as the tag of the clicked view.
                password = (String) v.getTag();
                // Permissions are requested on every confirm. On denial only a toast is shown and
                // the dialog stays open, so the user can try again.
                new RTPermission.Builder()
                        .permissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        ).build().start(mContext, new OnPermissionResultListener() {
                    @Override
                    public void onAllGranted(String[] allGrantedPermissions) {
                        // The activity is launched first and the dialog dismissed after;
                        // dialogLayer refers to the dialog from the most recent onViewClicked.
                        startCertification();
                        dialogLayer.dismiss();
                    }

                    @Override
                    public void onDeined(String[] deinedPermissions) {
                        ToastUtils.showShort("请授权");
                    }
                });


            }
        });

    }


    final void startCertification() {
        Intent intent = new Intent(mContext, LivenessMainActivity.class);
        Bundle bundle = new Bundle();
        // 活体检测动作集及动作数量
        bundle.putString("actions", "1279");
        bundle.putString("actionsNum", "3");
        intent.putExtra("liveness", bundle);
        // Calling startActivityForResult on the fragment sends the result to this fragment's
        // onActivityResult under START_LIVE_DETECT.
        startActivityForResult(intent, START_LIVE_DETECT);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == START_LIVE_DETECT) {
            // Cancelled results and results without data are ignored, leaving the user on the form
            // with no message.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getBundleExtra("result");
                String code = bundle.getString("code");
                String msg = bundle.getString("msg");
                String imgPath = bundle.getString("passImgPath");
                String face = bundle.getString("passFace");
                Log.e("人脸识别", code + " : " + msg);
                // Only code "0" leads to submission; any other code is just logged together with
                // its message.
                if (code.equals("0")) {
                    // Stored in a field because auth_submitApply reads the face data from there.
                    passface = face;
                    auth_submitApply();
                }
            }
        }
    }

    /**
     * 实名认证提交
     */
    private void auth_submitApply() {

        // RxLife.asOnMain ties the subscription to this fragment's lifecycle and delivers
        // callbacks on the main thread.
        MyConverter.getInstance().auth_submitApply(auth_name, auth_sn, passface, password).as(RxLife.asOnMain(this)).subscribe(new RxObserver<Object>(mContext) {
            @Override
            public void onSuccess(Object s) {
                // Posts a MessageEvent with code 1 on the default EventBus before the page closes,
                // so any subscriber learns that verification succeeded.
                EventBus.getDefault().post(new MessageEvent<>(1, ""));
                ToastUtils.showShort("认证成功");
                finish();
            }
        });
    }


    /**
     * 获取认证信息
     */

    private void auth_getAuthStatus() {

        MyConverter.getInstance().auth_getAuthStatus().as(RxLife.asOnMain(this)).subscribe(new RxObserver<Optional<RenZhengReturn>>(mContext) {
            @Override
            public void onSuccess(Optional<RenZhengReturn> data) {
                // On success the form becomes read-only: the hint text changes, the button and
                // inputs are hidden, and the label views are shown.
                mtvPro.setText("实名信息认证后不可修改");
                mtvPro.setTextColor(ContextCompat.getColor(mContext, R.color.mineinfocolor));
                mbtnStart.setVisibility(View.GONE);
                metName.setVisibility(View.GONE);
                metYouid.setVisibility(View.GONE);
                mtvName.setVisibility(View.VISIBLE);
                mtvYouid.setVisibility(View.VISIBLE);
                // A one-character name leaves the label's layout text as it is. A longer name
                // shows only its first character plus one asterisk, so a three-character name
                // becomes its first character followed by *.
                String name = data.get().getAuth_name();
                if (name.length() > 1) {
                    mtvName.setText(name.substring(0, 1) + "*");
                }
                String code = data.get().getAuth_sn();
                // IDs longer than 5 characters show the first two and last two characters around
                // nine fixed asterisks, so an 18-character ID becomes a 13-character string.
                // Shorter IDs leave mtvYouid unchanged.
                if (code.length() > 5) {
                    mtvYouid.setText(code.substring(0, 2) + "*********" + code.substring(code.length() - 2, code.length()));
                }
            }

            // This override does nothing, so a failed fetch leaves the editable form as it was.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }


}
