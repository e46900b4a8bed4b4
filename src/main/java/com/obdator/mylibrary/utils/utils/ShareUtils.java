/*
 * Shares a view as a picture through another app's share screen. installed looks the package up in
 * the package manager. The check methods show a short toast naming the app when it is missing.
 * Each share method builds the ComponentName of an activity in the target package and hands it to
 * share. share draws the view into a bitmap, writes it to share.png in the cache folder, turns it
 * into a FileProvider content uri, and sends it with ACTION_SEND to that component.
 */
package com.obdator.mylibrary.utils.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a view, drawn as a picture, to WeChat or QQ through their system share screens.
 */
public final class ShareUtils {

    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";
    private static final String QZONE = "com.qzone";

    private ShareUtils() {
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which
     * becomes false here.
     */
    private static boolean installed(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean installedOrSay(Context context, String packageName, String name) {
        if (installed(context, packageName)) {
            return true;
        }
        ToastUtils.showShort("请先安装" + name);
        return false;
    }

    /** WeChat or QQ is there to share to. */
    public static boolean isInstallApp(Context context) {
        // Passes when either package is present; the toast shows only when both are missing.
        if (installed(context, WECHAT) || installed(context, QQ)) {
            return true;
        }
        ToastUtils.showShort("请先安装微信或QQ");
        return false;
    }

    public static boolean checkwechat(Context context) {
        return installedOrSay(context, WECHAT, "微信");
    }

    public static boolean isInstallAppZone(Context context) {
        return installedOrSay(context, QZONE, "QQ空间");
    }

    /** To WeChat moments, or with wechat false to QQ zone. */
    public static void shareSysWechatCircle(Context context, View view, boolean wechat) {
        // The flag picks the component: true sends to the WECHAT timeline activity, false to the
        // QZONE publish activity.
        if (wechat) {
            share(context, view, new ComponentName(WECHAT, "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        } else {
            share(context, view, new ComponentName(QZONE, "com.qzonex.module.operation.ui.QZonePublishMoodActivity"));
        }
    }

    public static void shareToWechatSys(Context context, View view) {
        share(context, view, new ComponentName(WECHAT, "com.tencent.mm.ui.tools.ShareImgUI"));
    }

    public static void shareToQQSys(Context context, View view) {
        share(context, view, new ComponentName(QQ, "com.tencent.mobileqq.activity.JumpActivity"));
    }

    private static void share(Context context, View view, ComponentName target) {
        // createBitmap rejects a width or height of 0, so a view not yet laid out (0 x 0) gives a
        // 1 x 1 bitmap instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // One fixed name, so each share overwrites the picture of the one before.
        File file = new File(context.getCacheDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            ToastUtils.showShort("分享失败");
            return;
        }
        // The authority must match a FileProvider declared as package name plus ".provider" with a
        // path covering the cache folder; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setComponent(target)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
