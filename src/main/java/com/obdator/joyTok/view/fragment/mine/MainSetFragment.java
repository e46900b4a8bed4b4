/*
 * Settings screen whose rows either open another settings fragment, start logout or run an update
 * check, all routed through onViewClicked by row id. The update check asks the server for version
 * data, compares it with the installed version code and, when newer, shows a dialog whose button
 * calls update to download with a progress bar. The fields layer and progress_update are shared
 * between these steps: checkupdate fills them when it builds the dialog, and update and its
 * progress callback read progress_update afterwards, so update relies on checkupdate having run
 * first.
 */
package com.obdator.joyTok.view.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.fileCache.Cache;
import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.MainActivity;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.utils.ViewUtils;
import com.obdator.joyTok.view.fragment.login.ProFragment;
import com.obdator.joyTok.view.fragment.systemnotice.FeedBackFragment;
import com.obdator.mylibrary.utils.basebean.CheckUpdateBean;
import com.obdator.mylibrary.utils.utils.AppUpdateUtils;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.DialogUtils;
import com.jaeger.library.StatusBarUtil;
import com.rxjava.rxlife.RxLife;

import per.goweii.anylayer.DialogLayer;

/**
 * 设置
 */
public class MainSetFragment extends BaseFragment {
    /**
     * Progress bar inside the update dialog, looked up from layer after the dialog is built;
     * update shows it and the download callback fills it.
     */
    private ProgressBar progress_update;
    /**
     * Most recent update dialog; it is kept only so the progress bar can be found inside it.
     */
    private DialogLayer layer;
    @Override
    protected View setContentView() {
        // Inflated with a null root, so the layout's top-level layout_* attributes have no parent
        // to apply to.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_setting, null);
    }

    public static MainSetFragment newInstance() {
        MainSetFragment fragment = new MainSetFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding must follow super.onCreateView, which supplies the view; the returned Unbinder
        // is kept in the inherited unbinder field.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.setDarkMode(mContext);
    }

    @OnClick({R.id.mll_accout_safe, R.id.mll_userinfo, R.id.mll_userpro, R.id.mll_about, R.id.mll_help, R.id.mll_update, R.id.mll_exitapp,R.id.mll_privateSet})
    public void onViewClicked(View view) {
        // Rapid repeat taps return here before any branch runs, so one double tap cannot open a
        // screen or start a request twice.
        if (AppUtils.isFastClick())
            return;
        switch (view.getId()) {
            //账号与安全
            case R.id.mll_accout_safe:
                openGroup(AccountSafeFragment.class);
                break;
            //用户资料
            case R.id.mll_userinfo:
                openGroup(SetUserInfosFragment.class);
                break;
            //用户协议
            case R.id.mll_userpro:
                // The agreement screen needs an argument, so it goes through ViewUtils.openGroup
                // with a Bundle holding "protocol" under the key "protocol", unlike the other
                // rows.
                Bundle bundle = new Bundle();
                bundle.putString("protocol","protocol");
                ViewUtils.openGroup(mContext,bundle, ProFragment.class);
                break;
            //关于我们
            case R.id.mll_about:
                openGroup(AboutFragment.class);
                break;
            //帮助反馈
            case R.id.mll_help:
                openGroup(FeedBackFragment.class);
                break;
            //检查更新
            case R.id.mll_update:
                checkupdate();
                break;
            //退出
            case R.id.mll_exitapp:
                // Logout is only requested inside the dialog callback, so nothing happens until
                // the user confirms.
                DialogUtils.exitAppDialog(mContext,(view1)->
                {
                    // RxLife.asOnMain ties the request to this fragment's lifecycle and delivers
                    // the result on the main thread, where the toast and startActivity must run.
                    MyConverter.getInstance().user_logout().as(RxLife.asOnMain(this)).subscribe(new RxObserver<Object>(mContext) {
                        @Override
                        public void onSuccess(Object o) {

                            ToastUtils.showShort("退出登录成功");
                            // The stored login flag is cleared before the restart, so the new
                            // MainActivity starts in a logged-out state.
                            Cache.LOGINTYPE.putValue(false, mContext);
                            Intent intent = new Intent(mContext, MainActivity.class);
                            // NEW_TASK together with CLEAR_TASK drops every activity in the
                            // current task, leaving the new MainActivity as the only one and
                            // removing this settings screen from the back stack.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                        }
                    });
                });

                break;
            //隐私设置
            case R.id.mll_privateSet:
                // Privacy settings only shows a not-yet-open toast.
                ToastUtils.showShort("暂未开放");
                break;
                default:
                    break;
        }
    }


    /**
     * 检查更新
     */
    private void checkupdate() {
        // Requests version data and picks one of three outcomes: no data gives no feedback, an
        // older or equal server version gives an up-to-date toast, and a newer one opens the
        // update dialog.
        MyConverter.getInstance().checkupdate().as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<CheckUpdateBean>>(mContext) {
                    @Override
                    public void onSuccess(Optional<CheckUpdateBean> checkUpdateBeanOptional) {
                        // An empty Optional ends the check silently, with neither toast nor
                        // dialog.
                        if (!checkUpdateBeanOptional.isNull()) {
                            CheckUpdateBean checkUpdateBean = checkUpdateBeanOptional.get();
                            // The server version is parsed as an int and compared with the
                            // installed version code: "12" against 11 opens the dialog, while "11"
                            // against 11 shows the up-to-date toast.
                            if (Integer.parseInt(checkUpdateBean.getAndroid_version()) > AppUtils.getVersionCode(mContext)) {

                                // Only an is_force value of exactly "1" passes true to the dialog;
                                // any other string takes the false branch. Both branches give the
                                // dialog the same download action.
                                if (checkUpdateBean.getIs_force().equals("1")) {
                                    layer = DialogUtils.updataAppDialog(mContext, true, (view) -> {
                                        update(checkUpdateBean.getDownload());
                                    });
                                    progress_update = layer.getView(R.id.progress_update);
                                } else {
                                    layer = DialogUtils.updataAppDialog(mContext, false, (view) -> {
                                        update(checkUpdateBean.getDownload());
                                    });
                                }
                                // The progress bar is looked up after either branch, so update
                                // always gets the bar from the dialog just shown.
                                progress_update = layer.getView(R.id.progress_update);
                            } else {
                                ToastUtils.showShort("当前已是最新版本");
                            }
                        }

                    }
                });
    }


    private void update(String url) {
        if (AppUtils.isFastClick())
            return;
        // progress_update comes from the dialog that checkupdate built, so this call depends on
        // the dialog already existing.
        progress_update.setVisibility(View.VISIBLE);
        AppUpdateUtils.newInstance(mContext).bindBar(new AppUpdateUtils.BindBar() {

            @Override
            public View setView() {
                return null;
            }

            @Override
            public void setProgress(int progress, int length) {
                // The maximum is set to the total length before the progress, so the bar shows the
                // downloaded share: 512 of 2048 fills a quarter.
                if (progress_update != null) {
                    progress_update.setMax(length);
                    progress_update.setProgress(progress);
                }
            }

            @Override
            public void cancel() {

            }
        }).NoticeUpdate(url);
    }

}
