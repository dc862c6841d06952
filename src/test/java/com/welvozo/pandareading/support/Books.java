package com.welvozo.pandareading.support;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvozo.pandareading.Start;
import com.youth.banner.Banner;

/** Steps shared by the picture-book hall, list, detail and download tests. */
public final class Books {
    private Books() {
    }

    /** The launcher → guide → Home path; a user stored before is logged in. */
    public static Activity home() {
        Activity guide = Start.launch();
        Start.accept(guide);
        Activity main = Start.enter(guide);
        Start.awaitHomeFeed(main);
        return main;
    }

    /** Taps the clickable view around the first visible text that equals the given one. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in " + AppTest.visibleTexts(root));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
