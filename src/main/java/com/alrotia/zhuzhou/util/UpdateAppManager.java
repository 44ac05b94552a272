/*
 * Asks the user to confirm an update, downloads the package from the URL set by setUrl into one
 * fixed file on external storage, and then hands that file to the system installer.
 * checkUpdateInfo shows the prompt, and its positive button starts downloadApk. downloadApk shows
 * a progress dialog and runs download on a new thread. download posts percentage updates through
 * the main-looper handler and returns a boolean, which decides whether the main thread calls
 * installApk or shows a failure toast. setUrl must be called before the user confirms, because
 * download reads apkUrl only at that point.
 */
package com.alrotia.zhuzhou.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 描述: 版本更新：提示有新版本，下载安装包到本地后交给系统安装器
 */
public class UpdateAppManager {

    // 安装包下载目录和文件
    public static final String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yms/update/";
    /**
     * Every download writes to this same path, and FileOutputStream truncates an existing file, so
     * each run replaces the previous package.
     */
    public static final String FILE_NAME = FILE_PATH + "zhuzhou.apk";

    private Context context;
    private String apkUrl;
    private ProgressDialog progressDialog;
    /**
     * Bound to the main looper, so runnables posted from the download thread update and dismiss
     * the dialogs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public UpdateAppManager(Context context) {
        this.context = context;
    }

    /**
     * 安装包下载地址（get_app.php 返回的 url）
     */
    public void setUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    /**
     * 显示更新提示框，确认后下载
     */
    public void checkUpdateInfo(String versionName) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + versionName)
                .setMessage("是否下载并安装新版本？")
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        downloadApk();
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    private void downloadApk() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("正在下载");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        // The dialog cannot be cancelled, so it stays up until a runnable posted after download
        // returns dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Thread() {
            @Override
            public void run() {
                boolean ok = download();
                // Both runnables dismiss the progress dialog first; only a true result from
                // download goes on to installApk.
                handler.post(ok ? new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        installApk();
                    }
                } : new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        ToastUtil.showToast(context, "下载失败，请稍后重试", Toast.LENGTH_SHORT);
                    }
                });
            }
        }.start();
    }

    /**
     * 在子线程中把 apkUrl 下载到 FILE_NAME，成功返回true
     */
    private boolean download() {
        HttpURLConnection conn = null;
        try {
            // Creates any missing parent directories and ignores the result; if the folder still
            // cannot be made, opening the output file throws and download returns false.
            new File(FILE_PATH).mkdirs();
            conn = (HttpURLConnection) new URL(apkUrl).openConnection();
            // Each timeout is 10,000 ms; a timeout throws, reaches the catch block and returns
            // false.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status other than 200 counts as failure, and in that case no file is opened.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // getContentLength returns -1 when the server sends no length, and then the progress
            // stays at 0 for the whole download.
            final int length = conn.getContentLength();
            InputStream is = conn.getInputStream();
            OutputStream os = new FileOutputStream(FILE_NAME);
            byte[] buf = new byte[8192];
            int count = 0;
            int last = -1;
            int n;
            while ((n = is.read(buf)) != -1) {
                os.write(buf, 0, n);
                count += n;
                // For example, 4,096 of 8,192 bytes gives 50. The long multiplication keeps count
                // * 100 from overflowing int once count passes about 21 million bytes.
                final int progress = length > 0 ? (int) (count * 100L / length) : 0;
                // count only grows, so the percentage never goes down, and at most 101 values (0
                // through 100) are posted however many chunks arrive.
                if (progress != last) {
                    last = progress;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setProgress(progress);
                        }
                    });
                }
            }
            os.close();
            is.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 调用系统安装器安装下载好的安装包
     */
    private void installApk() {
        File apkFile = new File(FILE_NAME);
        // If the file is missing, installApk returns silently and the user sees nothing.
        if (!apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // NEW_TASK lets the installer start even when the stored context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 当前应用的版本号（versionCode），用于 get_app.php?ver=
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 if the package lookup fails.
            return 0;
        }
    }
}
