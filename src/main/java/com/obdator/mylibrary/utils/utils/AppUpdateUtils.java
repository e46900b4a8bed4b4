/*
 * Downloads an APK over HTTP to joytok.apk at the external storage root, reports byte progress to
 * a BindBar, checks that the file is signed like the running app, then opens the system installer.
 * A caller gets the shared instance from newInstance, which also stores the context that later
 * steps use. The caller binds a BindBar before NoticeUpdate, because each progress update calls
 * it. NoticeUpdate clears the old file and starts DownTask, which runs downloadToSDCard off the
 * main thread and calls update on success. The instance, context, file and callback all live in
 * static fields.
 */
package com.obdator.mylibrary.utils.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class AppUpdateUtils {

    private static AppUpdateUtils instance;
    /**
     * Root of external storage with a trailing slash; download, install and clearFile all append
     * joytok.apk to it.
     */
    public static final String upDatePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    private static File fileSaveDir;
    /**
     * Replaced on every newInstance call, so the signature check, FileProvider lookup and install
     * intent use the context passed most recently.
     */
    private static Context mContext;
    static View view;

    /**
     * Creates the one instance the first time, checking null both outside and inside the class
     * lock so two concurrent first calls still build only one.
     */
    public static AppUpdateUtils newInstance(Context context) {
        mContext = context;
        if (instance == null) {
            synchronized (AppUpdateUtils.class) {
                if (instance == null) {
                    instance = new AppUpdateUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the callback statically and asks it for its view once, at bind time; the returned
     * instance lets NoticeUpdate be chained.
     */
    public AppUpdateUtils bindBar(BindBar bindBar) {
        AppUpdateUtils.bindBar = bindBar;
        view = bindBar.setView();
        return instance;
    }

    static BindBar bindBar;

    /**
     * Gets the bytes written so far and the Content-Length the server reported, on the main
     * thread, through DownTask.onProgressUpdate.
     */
    public interface BindBar {
        void setProgress(int now, int total);
        View setView();

        void cancel();
    }

    public interface StartUpdata {
        void startup();
    }

    public interface CheckVersionBoolean {
        void toFlase();
    }

    static Class className;

    public static boolean isnew = true;


    /* 手动升级
     * */

    public AppUpdateUtils NoticeUpdate(String url) {
        // Removes an earlier joytok.apk from upDatePath before the asynchronous download starts.
        // The result is handled in DownTask.onPostExecute.
        clearFile();
        new DownTask().execute(url);
        return instance;
    }

    private void NoticeDownFinished() {
        update();
    }

    /* 下载成功安装
     * */
    private void update() {

        fileSaveDir = new File(upDatePath + "joytok.apk");
        if (!fileSaveDir.exists()) {
            ToastUtils.showShort("安装文件不存在");
            return;
        }
        // A file whose certificates differ from this app's is deleted before any install intent is
        // built.
        if (!hasSameSignature(fileSaveDir)) {
            fileSaveDir.delete();
            ToastUtils.showShort("安装文件校验失败");
            return;
        }
        // NEW_TASK lets startActivity work when the stored context is not an Activity.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri =
                    FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", fileSaveDir);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setClassName("com.android.packageinstaller", "com.android.packageinstaller.PackageInstallerActivity");
            intent.setDataAndType(Uri.fromFile(fileSaveDir), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

    /* 校验安装包签名与当前应用一致
     * */
    private boolean hasSameSignature(File apk) {
        // True only when the archive parses, has at least one signature, and its signature array
        // equals the installed app's element by element, in the same order.
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] own = installed.signatures;
            return own != null && own.length > 0 && Arrays.equals(own, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /* 获取版本号
     * */
    public static int getVerCode(Context context) {
        int verCode = -1;
        try {
            verCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return verCode;
    }

    /* 获取版本号名
     * */
    private String getVerName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return verName;
    }

    /* 判断是否WiFi链接
     * */
    public boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            }
        }
        return false;
    }

    /* 下载进度
     * */
    public boolean downloadToSDCard(final Handler handler, String spec) throws IOException {
        // A bad URL, a failed connect or a failed stream open throws to the caller. Only read or
        // write errors inside the copy loop become false.
        URL url = new URL(spec);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(5000);
        connection.setRequestMethod("GET");
        connection.connect();

        fileSaveDir = new File(upDatePath + "joytok.apk");
        // delete removes a directory only when it is empty; clearFile, run first by NoticeUpdate,
        // empties it.
        if (fileSaveDir.isDirectory()) {
            fileSaveDir.delete();
        }

        // Skips the transfer when a file of exactly the reported length already exists, e.g.
        // 5242880 bytes on disk and a Content-Length of 5242880. With no length header
        // getContentLength is -1, so the file is always fetched.
        if (fileSaveDir.isFile() && fileSaveDir.length() == connection.getContentLength()) {
            //检查下载后文件大小是否相同
            return true;
        }

        if (!fileSaveDir.getParentFile().exists()) {
            fileSaveDir.getParentFile().mkdirs();
        }

        InputStream is = connection.getInputStream();
        FileOutputStream fs = new FileOutputStream(fileSaveDir);

        int count;
        int length = 0;

        byte[] buffer = new byte[1024 * 10];

        // The total is posted before any progress message, and both go to the same main-thread
        // queue, so DownTask records it before handling the first byte count.
        final int total = connection.getContentLength();
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = total;
        handler.sendMessage(msg);

        while (true) {
            try {
                // Each chunk of up to 10240 bytes is written, flushed and counted. For a
                // 25000-byte file the posted counts are 10240, 20480 and then 25000.
                if ((count = is.read(buffer)) == -1) {
                    break;
                }
                fs.write(buffer, 0, count);
                fs.flush();
                length += count;
                Message msg2 = new Message();
                msg2.what = 1;
                msg2.arg1 = length;
                handler.sendMessage(msg2);
            } catch (IOException e) {
                return false;
            }
        }

        return true;
    }

    /* 异步下载
     * */
    private class DownTask extends AsyncTask<String, Integer, Boolean> {
        String url;

        /**
         * The Handler runs on the main Looper. A what=2 message stores the total, and a what=1
         * message forwards the byte count through publishProgress to onProgressUpdate.
         */
        protected Boolean doInBackground(String... params) {
            Handler mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1: {
                            publishProgress(msg.arg1);
                            break;
                        }
                        case 2: {
                            total = msg.arg1;
                            break;
                        }
                    }
                }
            };
            url = params[0];
            try {
                return downloadToSDCard(mHandler, url);
            } catch (IOException e) {
            }
            return false;
        }
        int total;
        @Override
        protected void onProgressUpdate(Integer... values) {
            // total is 0 until the what=2 message arrives, and -1 when the server sent no length.
            bindBar.setProgress(values[0],total);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // True installs through update, false shows a failure toast, and any exception from
            // either path is dropped.
            try {
                if (aBoolean) {
                    NoticeDownFinished();
                } else {
                    ToastUtils.showShort("下载失败！");
                }
            }catch (Exception e){}
        }
    }

    /* 清除文件
     * */
    private void clearFile() {
        // For a directory only its direct entries are deleted, leaving the now-empty directory for
        // downloadToSDCard to remove. A plain file is deleted outright.
        File file = new File(upDatePath + "joytok.apk");
        if (file.exists()) {
            //文件存在
            if (file.isDirectory()) {
                //目录
                File[] files = file.listFiles();
                for (File f : files) {
                    f.delete();
                }
            } else {
                //文件
                file.delete();
            }
        }
    }

}
