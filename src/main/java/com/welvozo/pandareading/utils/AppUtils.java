/*
 * Requests one or more runtime permissions through RxPermissions and reports a single combined
 * result to a listener. When the request is denied, the code either opens the app's page in system
 * settings or only shows a toast. Which one happens depends on whether the system would still show
 * the permission dialog.
 */
package com.welvozo.pandareading.utils;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.welvozo.pandareading.base.BaseListener;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.functions.Consumer;

public class AppUtils {

    //动态权限请求封装
    public static void requestPermission(FragmentActivity activity, BaseListener.SimpleListener<Boolean> listener, String[] permission) {
        // A destroyed activity ends the call without any listener callback, so the caller never
        // gets onSuccess or onFailed.
        if(activity.isDestroyed()){
            return;
        }
        RxPermissions rxPermission = new RxPermissions(activity);
        try {
            // requestEachCombined folds every requested permission into one Permission that is
            // granted only if all of them are, so accept runs once per request.
            rxPermission
                    .requestEachCombined(permission)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Throwable {
                            if (permission.granted) {//同意权限
                                listener.onSuccess(true);
                            } else if (permission.shouldShowRequestPermissionRationale) {//拒绝权限（再次点击会弹框）
                                listener.onFailed();
                                ToastUtil.ShowShortToast("获取权限失败，功能使用受到影响1");
                                // Opens this app's details screen in system settings, where the
                                // user can grant the permission by hand.
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                intent.setData(uri);
                                activity.startActivity(intent);
                            } else {//拒绝权限（再次点击不会弹框）
                                listener.onFailed();
                                ToastUtil.ShowShortToast("获取权限失败，功能使用受到影响2");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
