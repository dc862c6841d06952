/*
 * Checks the draw-over-other-apps permission and, when it is missing, opens the system page for
 * this package with request code 0. The caller's onActivityResult must pass its arguments to the
 * static onActivityResult here, which re-reads the permission and reports the outcome to the
 * optional listener.
 */
package com.welvozo.pandareading.ui.lock;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

/**
 * 悬浮窗口权限
 */
public class WindowPermissionCheck {
    //检查悬浮窗权限 判断当前应用是否被授权了悬浮窗权限
    public static boolean checkPermission(Activity activity) {
        /****  6.0 以下默认全部打开    ****/
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before API 23 the overlay permission needs no runtime grant.
            return true;
        }
        if (!Settings.canDrawOverlays(activity)) {
            Toast.makeText(activity, "当前无权限，请授权", Toast.LENGTH_SHORT).show();
            //若没有权限，提示获取。
            //这里跳转到该应用的权限管理页面
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 0); //请求码传0
            return false;
        }
        return true;
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OnWindowPermissionListener callBack) {
        // Only request code 0 is handled, so a caller must not use 0 for other requests;
        // resultCode and data are not read.
        if (requestCode == 0) {
            // Below API 23 the result always counts as success.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
                Toast.makeText(activity.getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
                if (callBack != null) {
                    callBack.onFailure();
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        }
    }
    /**
     * 权限申请结果派发；
     */
    public interface OnWindowPermissionListener {
        void onSuccess();

        void onFailure();
    }
}
