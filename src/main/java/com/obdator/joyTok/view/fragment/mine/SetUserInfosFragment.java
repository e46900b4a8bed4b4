/*
 * Shows the signed-in user's profile (avatar, name, number, description, sex, birthday and area)
 * and lets the user change it. The profile is read from SPHelper under "USERINFOS" into loginInfos
 * on every resume and painted by setUserInfo. Row taps reach onViewClicked: name and description
 * open SetDescFragment, while sex, birthday and area go straight to updateUserInfo. The avatar row
 * asks for storage permission, opens a picker and finishes in onActivityResult. Each successful
 * change edits loginInfos, saves it under the same key and repaints the screen.
 */
package com.obdator.joyTok.view.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.utils.PhotoUtils;
import com.obdator.mylibrary.utils.basebean.LoginInfos;
import com.obdator.mylibrary.utils.basebean.UploadReturn;
import com.obdator.mylibrary.utils.permission.Permission;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.ChooseViewUtils;
import com.obdator.mylibrary.utils.utils.DialogUtils;
import com.obdator.mylibrary.utils.utils.GlideUitls;
import com.obdator.mylibrary.utils.utils.SPHelper;
import com.obdator.mylibrary.utils.view.SelectableRoundedImageView;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.util.List;

public class SetUserInfosFragment extends BaseFragment {

    @BindView(R.id.mtitlebar)
    TitleBar mtitlebar;
    @BindView(R.id.miv_mine_heard)
    SelectableRoundedImageView mivMineHeard;
    @BindView(R.id.mtv_name)
    TextView mtvName;
    @BindView(R.id.mtv_joytok)
    TextView mtvJoytok;
    @BindView(R.id.mtv_info)
    TextView mtvInfo;
    @BindView(R.id.mtv_sex)
    TextView mtvSex;
    @BindView(R.id.mtv_birthday)
    TextView mtvBirthday;
    @BindView(R.id.mtv_address)
    TextView mtvAddress;

    /**
     * Profile shared by every handler below: reloaded in onResume, changed in place by the success
     * callbacks, then saved back to SPHelper.
     */
    LoginInfos loginInfos;

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_setinfos, null);
    }

    /**
     * Takes no arguments, because everything the screen shows comes from the stored profile rather
     * than from a Bundle.
     */
    public static SetUserInfosFragment newInstance() {
        SetUserInfosFragment fragment = new SetUserInfosFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler to the inflated view; the
        // returned Unbinder is kept so the bindings can be released later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.setDarkMode(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume lets values that were saved under "USERINFOS" by another
        // screen, such as SetDescFragment, show up when the user comes back.
        loginInfos = (LoginInfos) SPHelper.getInstance().getObject("USERINFOS");
        setUserInfo();
    }

    /**
     * Name, avatar and number are always rewritten, but description, area and birthday are only
     * set when non-empty. An empty value therefore leaves whatever text the view already holds.
     */
    private void setUserInfo() {
        GlideUitls.load(mContext, loginInfos.getAvatar(), mivMineHeard);
        mtvName.setText(loginInfos.getName());
        mtvJoytok.setText(String.valueOf(loginInfos.getJoy_number()));
        if (!TextUtils.isEmpty(loginInfos.getDesc())) {
            mtvInfo.setText(loginInfos.getDesc());
        }
        if (!TextUtils.isEmpty(loginInfos.getArea())) {
            mtvAddress.setText(loginInfos.getArea());
        }
        // Sex code 0 shows "tap to set", 1 shows male and 2 shows female; any other value leaves
        // the current text unchanged.
        switch (loginInfos.getSex()) {
            case 0:
                mtvSex.setText("点击设置");
                break;
            case 1:
                mtvSex.setText("男");
                break;
            case 2:
                mtvSex.setText("女");
                break;
        }
        if (!TextUtils.isEmpty(loginInfos.getBirth())) {
            mtvBirthday.setText(loginInfos.getBirth());
        }
    }

    @OnClick({R.id.mll_setName, R.id.mll_setJoyTok, R.id.mll_setInfo, R.id.mll_setSex, R.id.mll_setBirthday, R.id.mll_setAddress, R.id.mrl_set_heardicon})
    public void onViewClicked(View view) {
        // Taps that come too quickly after the previous one are dropped, so a double tap cannot
        // open two editors or send two requests.
        if (AppUtils.isFastClick()) {
            return;
        }
        Bundle bundle;
        switch (view.getId()) {
            // Name and description use the same editor screen, and the "key" value tells it which
            // field to edit: "1" for name, "2" for description.
            case R.id.mll_setName:
                bundle = new Bundle();
                bundle.putString("key", "1");
                openGroup(bundle, SetDescFragment.class);
                break;
            case R.id.mll_setInfo:
                bundle = new Bundle();
                bundle.putString("key", "2");
                openGroup(bundle, SetDescFragment.class);
                break;
            case R.id.mll_setSex:
                DialogUtils.chooseSex(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chosen option carries its sex code as an int tag, which is turned
                        // into a string (for example 2 becomes "2") and sent with the other fields
                        // left null.
                        updateUserInfo("" + (int) v.getTag(), null, null, null);
                    }
                });
                break;
            case R.id.mrl_set_heardicon:
                // Storage access must be granted before PhotoUtils opens the picker with request
                // code 1; the chosen image comes back through onActivityResult.
                new RTPermission.Builder().permissions(Permission.STORAGE)
                        .build().start(mContext, new OnPermissionResultListener() {
                    @Override
                    public void onAllGranted(String[] permissions) {
                        new PhotoUtils(SetUserInfosFragment.this).chooseHeardImgFragment(1);
                    }

                    @Override
                    public void onDeined(String[] permissions) {
                        ToastUtils.showShort("请开启相关权限");
                    }
                });
                break;
            case R.id.mll_setBirthday:
                ChooseViewUtils.chooseBirthday(mContext,
                        (year, month, day) -> updateUserInfo(null, year + "-" + month + "-" + day, null, null));
                break;
            case R.id.mll_setAddress:
                ChooseViewUtils.chooseCity(mContext, area -> updateUserInfo(null, null, area, null));
                break;


        }
    }

    /**
     * Sends only the fields the caller filled in, with null for the rest. RxLife.asOnMain delivers
     * the result on the main thread and ties the request to this fragment's lifecycle.
     */
    private void updateUserInfo(String sex, String birth, String area, String desc) {
        MyConverter
                .getInstance()
                .user_editInfo(sex, birth, area, desc)
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Object>(mContext) {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtils.showShort("修改成功");
                        // The local copy is changed only after the server accepts the edit, and
                        // only for the fields that were sent, so a failed request leaves the
                        // stored profile as it was.
                        if (!TextUtils.isEmpty(sex)) {
                            // Any sex string other than "1" is stored as 2; for example "2"
                            // becomes 2.
                            loginInfos.setSex(sex.equals("1") ? 1 : 2);
                        }
                        if (!TextUtils.isEmpty(birth)) {
                            loginInfos.setBirth(birth);
                        }
                        if (!TextUtils.isEmpty(area)) {
                            loginInfos.setArea(area);
                        }
                        if (!TextUtils.isEmpty(desc)) {
                            loginInfos.setDesc(desc);
                        }
                        // The profile is saved before repainting, so the next onResume reloads the
                        // edited values rather than the old ones.
                        SPHelper.getInstance().putObject("USERINFOS", loginInfos);
                        setUserInfo();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the avatar picker; upload the image, then set it as the avatar
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // The progress indicator stays up across both requests and is stopped only on the
                // final success or on either error.
                AppUtils.getInstance().startprogess(mContext);
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                // Two chained requests: the compressed copy of the first selected image is
                // uploaded, then the returned URL is set as the avatar.
                MyConverter.getInstance()
                        .uploadImage(new File(selectList.get(0).getCompressPath()))
                        .as(RxLife.asOnMain(this))
                        .subscribe(new RxObserver<Optional<UploadReturn>>(mContext) {
                            @Override
                            public void onSuccess(Optional<UploadReturn> data) {
                                MyConverter.getInstance()
                                        .user_updateAvatar(data.get().getUrl())
                                        .as(RxLife.asOnMain(SetUserInfosFragment.this))
                                        .subscribe(new RxObserver<Optional<Object>>(mContext) {
                                            @Override
                                            public void onSuccess(Optional<Object> result) {
                                                AppUtils.getInstance().stopprogess();
                                                ToastUtils.showShort("头像修改成功");
                                                // Reuses the URL from the upload response, so the
                                                // local avatar matches what was sent to
                                                // user_updateAvatar.
                                                loginInfos.setAvatar(data.get().getUrl());
                                                SPHelper.getInstance().putObject("USERINFOS", loginInfos);
                                                setUserInfo();
                                            }

                                            @Override
                                            public void onError(int state, String mes) {
                                                super.onError(state, mes);
                                                AppUtils.getInstance().stopprogess();
                                            }
                                        });
                            }

                            @Override
                            public void onError(int state, String mes) {
                                super.onError(state, mes);
                                AppUtils.getInstance().stopprogess();
                            }
                        });
            }
        }
    }
}
