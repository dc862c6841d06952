/*
 * Checks network state and link format, downloads an update APK with OkGo into the app's apk
 * folder, and opens the system installer for the downloaded file. toWeb reports through
 * DownLoadListener, and installApk takes the file that onFinish delivers.
 */
package com.welvozo.pandareading.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.URLUtil;

import androidx.core.content.FileProvider;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * 网络判断、链接判断，以及新版本 APK 的下载和安装。
 */
public class PublicUtils {

    public static boolean IfHaveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 是否是 http/https 链接。
     */
    public static boolean checkIfUrl(String url) {
        // Non-network schemes such as file or content give false.
        return URLUtil.isNetworkUrl(url);
    }

    /**
     * 下载 APK 到应用目录下的 apk/update.apk；OkGo 的回调都在主线程，监听也就在主线程收到进度、结果。
     */
    public static void toWeb(Context context, String url, DownLoadListener listener) {
        // The target is <base dir>/apk/update.apk, so each download overwrites the previous one.
        String dir = FileUtil.getInstance().getBaseDir() + File.separator + "apk" + File.separator;
        OkGo.<File>get(url)
                .execute(new FileCallback(dir, "update.apk") {
                    @Override
                    public void onSuccess(Response<File> response) {
                        listener.onFinish(response.body());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // fraction runs from 0 to 1 and is truncated to a whole percent, for
                        // example 0.437 gives 43.
                        listener.onProgress((int) (progress.fraction * 100));
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        listener.onErr();
                    }
                });
    }

    /**
     * 调起系统安装器。Android N 起通过 FileProvider 授权读取。
     */
    public static void installApk(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N, file URIs cannot be passed to other apps, so a content URI is made;
            // the authority must match the FileProvider declared for the app, and the file must
            // lie in a directory that provider shares.
            uri = FileProvider.getUriForFile(context, "com.welvozo.pandareading.fileProvider", file);
            // Grants the installer read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // This MIME type makes the system route the intent to the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public interface DownLoadListener {
        void onProgress(int progress);

        void onFinish(File file);

        void onErr();
    }
}
