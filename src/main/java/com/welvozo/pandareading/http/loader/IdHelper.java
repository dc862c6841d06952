package com.welvozo.pandareading.http.loader;

import android.content.Context;

/**
 * Looks up the app's resource ids by name at run time; 0 when there is no such resource.
 */
public class IdHelper {

    public static int getLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getViewID(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
