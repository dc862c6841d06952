package com.welvozo.pandareading.support;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvozo.pandareading.Start;
import com.youth.banner.Banner;

/** Steps shared by the picture-book hall, list, detail and download tests. */
public final class Books extends AppTest {
    private Books() {
    }

    /** Waits until the activity shows the given text. */
    public static void await(Activity activity, String text) {
        AppTest.waitUntil(() -> AppTest.visibleTexts(activity).contains(text));
    }

    /** Taps the banner picture at the given index (0-based) as the user would after swiping to it. */
    public static void tapBanner(Banner banner, int index) {
        banner.setCurrentItem(index + 1, false);
        AppTest.idleFor(100);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()).itemView.performClick();
    }

    /** The texts the user sees while scrolling the list through all its rows. */
    public static java.util.Set<String> textsScrolling(Activity activity, RecyclerView list) {
        java.util.Set<String> texts = new java.util.LinkedHashSet<>(AppTest.visibleTexts(activity));
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppTest.idleFor(100);
            texts.addAll(AppTest.visibleTexts(activity));
        }
        return texts;
    }
}
