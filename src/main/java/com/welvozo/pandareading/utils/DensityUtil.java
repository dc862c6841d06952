/*
 * Converts dp to pixels, reads the app's version code or version name, and reads the screen height
 * in pixels from display metrics.
 */
package com.welvozo.pandareading.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import androidx.core.content.pm.PackageInfoCompat;

/**
 * 尺寸换算、版本信息和屏幕高度。
 */
public class DensityUtil {

    /**
     * dp 转 px，用系统的屏幕密度，不需要 Context。
     */
    public static int dp2px(float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, for example 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        // Same rounding as dp2px, but the density comes from the given context's resources rather
        // than the system resources.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * type 为 "code" 时返回 versionCode 的文本（调用方用 Integer.parseInt），"name" 时返回 versionName。
     */
    public static String getAppVersionName(Context context, String type) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if ("code".equals(type)) {
                // The long version code is returned as decimal text, so a caller can parse it.
                return String.valueOf(PackageInfoCompat.getLongVersionCode(info));
            }
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty string is returned when the package cannot be found, for both "code" and
            // "name".
            return "";
        }
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
