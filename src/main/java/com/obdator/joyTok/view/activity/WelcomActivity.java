/*
 * Shows a splash image, asks for storage permission, and after a 2-second wait checks the server
 * for a newer app version before opening MainActivity. A newer version shows an update dialog:
 * when forced, dismissing it closes this screen; otherwise dismissing leads on to MainActivity.
 * Tapping the dialog button starts a download whose progress fills progress_update. Launches that
 * are not the task root and come from the launcher icon finish at once.
 */
package com.obdator.joyTok.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.android.fileCache.Cache;
import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.MainActivity;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseActivity;
import com.obdator.mylibrary.utils.basebean.CheckUpdateBean;
import com.obdator.mylibrary.utils.permission.Permission;
import com.obdator.mylibrary.utils.utils.AppUpdateUtils;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.DialogUtils;
import com.obdator.mylibrary.utils.utils.GlideUitls;
import com.obdator.mylibrary.utils.utils.SPHelper;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.rxjava.rxlife.RxLife;

import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

/**
 * 欢迎页面
 */
public class WelcomActivity extends BaseActivity {


    @BindView(R.id.welcomlog)
    ImageView welcomlog;
    /**
     * Progress bar inside the update dialog; it is taken from the dialog layer in checkupdate and
     * must be set before update runs.
     */
    private ProgressBar progress_update;
    private DialogLayer layer;
    @Override
    public int getContentViewId() {
        return R.layout.activity_welcom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlideUitls.loadImg(mContext,R.mipmap.welcom_bg,welcomlog);
        /**
         * 不是任务栈根部时，若由桌面图标再次启动则直接关闭，避免重复打开
         */
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                    if (Intent.ACTION_MAIN.equals(action)) {
                        finish();
                        return;
                    }
                }
            }
        }
        RTPermission rtPermission = new RTPermission.Builder()
                .permissions(Permission.STORAGE)
                .build();
        rtPermission.start(mContext, new OnPermissionResultListener() {
            @Override
            public void onAllGranted(String[] permissions) {
                // The 2000 ms delay keeps the splash on screen before the update check starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkupdate();
                    }
                }, 2000);
            }

            @Override
            public void onDeined(String[] deniedPermissions) {
                ToastUtils.showShort("请开启相关权限");
                // Without storage permission the screen closes and neither the update check nor
                // MainActivity runs.
                finish();
            }
        });

    }

    private void tohome(){
        // One-time migration guarded by a marker key: when the key is absent, the saved user info
        // is removed and the login flag set to false, then the key is stored so later launches
        // skip this.
        if (!SPHelper.getInstance().contains("202011141750")) {
            SPHelper.getInstance().remove("USERINFOS");
            Cache.LOGINTYPE.putValue(false, mContext);
            SPHelper.getInstance().put("202011141750","");
        }
        Intent intent = new Intent(mContext, MainActivity.class);
        // NEW_TASK with CLEAR_TASK replaces the whole task, so this splash screen is not left
        // behind MainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void checkupdate(){

        MyConverter.getInstance().checkupdate()
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<CheckUpdateBean>>(mContext) {
                    @Override
                    public void onSuccess(Optional<CheckUpdateBean> demoModelOptional) {
                        if (!demoModelOptional.isNull()){
                            CheckUpdateBean update = demoModelOptional.get();
                            // Compares as integers: a server version "12" against a local code 11
                            // shows the dialog, while "11" goes straight home; a non-numeric
                            // string makes parseInt throw NumberFormatException.
                            if (Integer.parseInt(update.getAndroid_version()) > AppUtils.getVersionCode(mContext)){
                                // Only the exact string "1" counts as forced; any other value
                                // gives an optional update.
                                if (update.getIs_force().equals("1")){
                                    layer = DialogUtils.updataAppDialog(mContext, true,view -> {
                                        update(update.getDownload());
                                    });
                                     progress_update  =  layer.getView(R.id.progress_update);
                                }else {
                                    layer =  DialogUtils.updataAppDialog(mContext, false,view -> update(update.getDownload()));
                                }
                                layer.onDismissListener(new Layer.OnDismissListener() {
                                    @Override
                                    public void onDismissing(Layer layer) {

                                    }

                                    @Override
                                    public void onDismissed(Layer layer) {
                                        // Dismissing a forced update finishes this screen without
                                        // opening MainActivity.
                                        if (update.getIs_force().equals("1")){
                                            finish();
                                        }else {
                                            tohome();
                                        }
                                    }
                                });
                                // Assigned for both dialog kinds, so update can show the bar
                                // whichever kind was built.
                                progress_update  =  layer.getView(R.id.progress_update);

                            }else {
                                tohome();
                            }
                        } else {
                            // No update published: start as usual.
                            tohome();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // Network or server errors do not block startup; the app opens
                        // MainActivity as if no update existed.
                        tohome();
                    }
                });
    }
    private void update(String downloadUrl){
        // When isFastClick returns true the tap is dropped and no download starts.
        if (AppUtils.isFastClick()){
            return;
        }
        progress_update.setVisibility(View.VISIBLE);
        AppUpdateUtils.newInstance(mContext)
                .bindBar(new AppUpdateUtils.BindBar() {
                    @Override
                    public void setProgress(int currentProgress, int maxProgress) {
                        if (progress_update!=null){
                            // The max is set before the progress so the value is scaled against
                            // the current total.
                            progress_update.setMax(maxProgress);
                            progress_update.setProgress(currentProgress);
                        }
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public View setView() {
                        return null;
                    }
                }).NoticeUpdate(downloadUrl);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes the splash screen, then still passes the key to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
