package com.welvozo.pandareading.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.welvozo.pandareading.MainActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.Start;

/** Paths to the entry screens (home, login) the way a user reaches them. */
public final class EntryScreens extends AppTest {
    private EntryScreens() {
    }

    /** Launcher → guide (accept) on a first run, or the splash's start button later → home with its feed. */
    public static MainActivity home() {
        Activity first = Start.launch();
        MainActivity main;
        if (first instanceof com.welvozo.pandareading.activity.GuideActivity) {
            Start.accept(first);
            main = (MainActivity) Start.enter(first);
        } else {
            first.findViewById(R.id.btnStart).performClick();
            main = AppTest.next(first);
        }
        Start.awaitHomeFeed(main);
        return main;
    }

    /** Taps a tab and returns the screen it starts (the login screen when logged out). */
    public static <T extends Activity> T tab(MainActivity main, int tabId) {
        main.findViewById(tabId).performClick();
        return AppTest.next(main);
    }

    /** Taps the i-th link of a text with link spans. */
    public static void tapLink(TextView text, int index) {
        ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        spans[index].onClick(text);
    }

    /** Waits until the activity starts another and returns that intent. */
    public static Intent awaitStarted(Activity from) {
        Intent[] seen = new Intent[1];
        AppTest.waitUntil(() -> (seen[0] = shadowOf(from).getNextStartedActivity()) != null);
        return seen[0];
    }

    /** Pulls a SmartRefreshLayout down and lets go. */
    public static void pull(android.view.View layout) {
        long t = android.os.SystemClock.uptimeMillis();
        int[] ys = {10, 40, 80, 700, 700};
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
