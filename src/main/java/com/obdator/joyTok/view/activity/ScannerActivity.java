/*
 * Scans QR codes with the camera, or decodes a picked gallery image, and routes the decoded text
 * by its shape. Web links open in a web view, 0x-prefixed 40-character strings are posted on
 * EventBus with a code chosen by the type extra and close the screen, and anything else shows a
 * toast. The startScanner methods request storage and camera permissions before launching, and
 * after each result the camera preview restarts after a delay so scanning can continue.
 */
package com.obdator.joyTok.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.Result;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseActivity;
import com.obdator.joyTok.utils.DpUtil;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.RxDataTool;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.zxing.scanner.OnScannerCompletionListener;
import com.zxing.scanner.ScannerView;
import com.zxing.scanner.decode.DecodeImgCallback;
import com.zxing.scanner.decode.DecodeImgThread;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫一扫页面
 */
public class ScannerActivity extends BaseActivity
        implements OnScannerCompletionListener {


    // 扫码结果的用途，决定扫到地址后发送的事件
    public int type = -1;

    @BindView(R.id.scanner_view)
    ScannerView mScannerView;
    @BindView(R.id.mtitlebar)
    TitleBar mtitlebar;

    /**
     * Starts the scanner without a type extra, so initView leaves type at -1 and a matching
     * address closes the screen without posting any event. The context must be an Activity, since
     * it is cast for the permission request; the screen opens only when every listed permission is
     * granted.
     */
    public static void startScanner(Context mContext) {

        RTPermission rtPermission = new RTPermission.Builder()
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                .build();
        rtPermission.start(((Activity) mContext), new OnPermissionResultListener() {
            @Override
            public void onAllGranted(String[] permissions) {
                mContext.startActivity(new Intent(mContext,ScannerActivity.class));
            }

            @Override
            public void onDeined(String[] deniedPermissions) {
               ToastUtils.showShort("请授权");
            }
        });

    }


    /**
     * Same flow, but passes type as an extra; 1, 2 and 3 select event codes 99, 98 and 95 in
     * scanExchangeAccount.
     */
    public static void startScanner(Context mContext,int type) {

        RTPermission rtPermission = new RTPermission.Builder()
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                .build();
        rtPermission.start(((Activity) mContext), new OnPermissionResultListener() {
            @Override
            public void onAllGranted(String[] permissions) {
                mContext.startActivity(new Intent(mContext,ScannerActivity.class).putExtra("type",type));
            }

            @Override
            public void onDeined(String[] deniedPermissions) {
                ToastUtils.showShort("请授权");
            }
        });

    }



    @Override
    public void initView() {
        super.initView();
        type = getIntent().getIntExtra("type",-1);
        // ZxingInit dereferences mScannerView, which must already be bound by this point.
        ZxingInit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_scanner;
    }

    /**
     * ZXING初始化设置
     */
    private void ZxingInit() {
        // Registers this activity so camera decodes arrive in onScannerCompletion.
        mScannerView.setOnScannerCompletionListener(this);
        mScannerView.setLaserGridLineResId(R.mipmap.qr_line);
        mScannerView.setLaserFrameBoundColor(ContextCompat.getColor(mContext, R.color.Yellow));
        mScannerView.setDrawText("请将二维码放入扫描框", true, DpUtil.dp2px(14));
        mScannerView.setDrawTextColor(ContextCompat.getColor(mContext, R.color.white));
        mScannerView.setDrawTextSize(14);
    }

    @Override
    protected void onResume() {
        mScannerView.onResume();  //开启扫码
        // Clearing mLastResult here means the back key leaves the screen until a new scan arrives.
        resetStatusView();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mScannerView.onPause();
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /**
         * 已有扫描结果时，返回键重新开始预览
         */
        if (keyCode == KeyEvent.KEYCODE_BACK && mLastResult != null) {
            // A delay of 0 restarts the preview at once and, through resetStatusView, clears
            // mLastResult, so the next back press falls through to super.
            restartPreviewAfterDelay(0L);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void restartPreviewAfterDelay(long delayMS) {

        mScannerView.restartPreviewAfterDelay(delayMS);
        resetStatusView();
    }

    private Result mLastResult;

    private void resetStatusView() {
        mLastResult = null;
    }

    @Override
    public void onScannerCompletion(Result rawResult, Bitmap barcode) {
        // The result is stored before decoding; winDecode then clears it again through
        // restartPreviewAfterDelay.
        mLastResult = rawResult;
        winDecode(rawResult.getText());
    }


    private void scanExchangeAccount(String result) {
        // Checks run in order: links first, then empty text, then the address pattern.
        if (result.startsWith("http://") || result.startsWith("https://")) {
            AppUtils.tonetwebview(mContext,result);
        } else if (TextUtils.isEmpty(result)) {
            ToastUtils.showShort("请扫描正确的二维码");
        } else if (result.matches("^0x[a-zA-Z0-9]{40}$")) {
            if (type == 1) {
                EventBus.getDefault().post(new MessageEvent<>(99,result));
            }else if(type==2){
                EventBus.getDefault().post(new MessageEvent<>(98,result));
            }else if (type ==3){
                EventBus.getDefault().post(new MessageEvent<>(95,result));
            }
            finish();
        }else {
            ToastUtils.showShort("请扫描正确的二维码");
        }
    }

    /**
     * 处理二维码
     */
    private void winDecode(String result) {
        // The preview restart is scheduled 1000 ms ahead before handling the text, so the camera
        // resumes scanning even when the text is rejected and the screen stays open.
        restartPreviewAfterDelay(1000);
        scanExchangeAccount(result);
    }

    /**
     * 选择相册图片后，识别图片中的二维码
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 is handled; any other result or code is ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1:
                        // Only the first picked image is decoded, off the main thread. Its text goes
                        // through the same winDecode path as a camera scan, on the main thread.
                        LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
                        if (!RxDataTool.isEmpty(media)) {
                            new DecodeImgThread(media.getPath(), new DecodeImgCallback() {
                                @Override
                                public void onImageDecodeSuccess(String result) {
                                    runOnUiThread(() -> winDecode(result));
                                }

                                @Override
                                public void onImageDecodeFailed() {
                                    ToastUtils.showShort("图片中没有识别到二维码");
                                }
                            }).start();
                        }
                        break;
                }
                break;
        }
    }
}
