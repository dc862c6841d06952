package com.welvozo.pandareading.ui.lock.swipbackhelper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe-to-close for activities: onCreate makes the activity's page, onPostCreate wraps its
 * content once the content view is set, onDestroy drops the page. The activity's window must be
 * translucent for the screen below to show while dragging.
 */
public class SwipeBackHelper {
    /**
     * Pages in creation order; the one before a page belongs to the activity below it.
     */
    private static final List<SwipeBackPage> pages = new ArrayList<>();

    public static void onCreate(Activity activity) {
        pages.add(new SwipeBackPage(activity));
    }

    public static void onPostCreate(Activity activity) {
        getCurrentPage(activity).onPostCreate();
    }

    public static void onDestroy(Activity activity) {
        pages.remove(getCurrentPage(activity));
    }

    /**
     * Throws when onCreate(activity) was not called first.
     */
    public static SwipeBackPage getCurrentPage(Activity activity) {
        for (SwipeBackPage page : pages) {
            if (page.activity == activity) {
                return page;
            }
        }
        throw new IllegalStateException("SwipeBackHelper.onCreate(activity) was not called");
    }

    static SwipeBackPage getPrePage(SwipeBackPage page) {
        int index = pages.indexOf(page);
        return index > 0 ? pages.get(index - 1) : null;
    }
}
