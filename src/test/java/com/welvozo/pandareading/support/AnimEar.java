package com.welvozo.pandareading.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvozo.pandareading.Start;
import com.welvozo.pandareading.UserInfo;
import com.welvolia.sc_musicplayer.MusicPlayService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

/** Helpers of the animation and ear-training tests (h6): reaching Home, tapping by text, the music service. */
public final class AnimEar extends AppTest {
    private AnimEar() {
    }

    /** Logs the phone in, starts the app the real way and waits for the Home feed and the user's identity. */
    public static Activity home(String phone) {
        // The video player of an earlier test's screen is gone with that test (its screen was never destroyed).
        cn.jzvd.Jzvd.CURRENT_JZVD = null;
        AppTest.login(phone);
        Activity guide = Start.launch();
        Start.accept(guide);
        Activity main = Start.enter(guide);
        Start.awaitHomeFeed(main);
        AppTest.waitUntil(() -> UserInfo.Companion.getUser().getIdentity() != null
                && !UserInfo.Companion.getUser().getIdentity().isEmpty());
        return main;
    }

    /** Waits for the text to show, then taps it (or the list row holding it) as a user would. */
    public static void tap(View root, String text) {
        AppTest.waitUntil(() -> find(root, text) != null);
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        AppTest.idleFor(100);
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Waits until the screen shows all these texts. */
    public static void await(Activity activity, String... texts) {
        try {
            AppTest.waitUntil(() -> AppTest.visibleTexts(activity).containsAll(List.of(texts)));
        } catch (AssertionError e) {
            throw new AssertionError("shown: " + AppTest.visibleTexts(activity));
        }
    }

    /** Clicks the first shown view with this id that reacts to clicks (e.g. a "more" link in a list row). */
    public static void clickId(Activity activity, int id) {
        AppTest.waitUntil(() -> clickable(activity.getWindow().getDecorView(), id) != null);
        clickable(activity.getWindow().getDecorView(), id).performClick();
        AppTest.idleFor(100);
    }

    private static View clickable(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id && view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view with this id in the popup window shown last (e.g. a play-mode icon). */
    public static void tapIn(Activity activity, int id) {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
        AppTest.idleFor(100);
    }

    /** Drags the seek bar's thumb to this fraction of its width, as a finger would. */
    public static void drag(android.widget.SeekBar bar, float fraction) {
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * fraction;
        float y = bar.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        AppTest.idleFor(50);
    }

    /** Taps the strip entry or row with this text on Home and opens the screen it starts. */
    public static <T extends Activity> T open(Activity from, String text) {
        tap(from, text);
        return AppTest.next(from);
    }

    // ------------------------------------------------------------- the music service, as the system runs it

    private static ServiceController<MusicPlayService> service;
    private static int commands;

    /**
     * Delivers the service intents the app started (MusicController.startService) to one
     * MusicPlayService, creating it on the first one, as the system would.
     */
    public static MusicPlayService runService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (service == null || MusicPlayService.musicPlayService != service.get()) {
                service = Robolectric.buildService(MusicPlayService.class, intent).create();
            }
            service.withIntent(intent).startCommand(0, 1);
            // A bound, so that an app that never stops commanding the service fails here, not hangs.
            if (++commands > 100) throw new AssertionError("the app sent the music service over 100 commands");
        }
        return service == null ? null : service.get();
    }

    /** Opens the player screen as the system would: the activity, then the service it started, then the rest of its start. */
    public static com.welvozo.pandareading.ui.home.MusicDetialActivity player(Intent intent) {
        resetService();
        org.robolectric.android.controller.ActivityController<com.welvozo.pandareading.ui.home.MusicDetialActivity> c =
                Robolectric.buildActivity(com.welvozo.pandareading.ui.home.MusicDetialActivity.class, intent).create();
        runService();
        player = c;
        return c.start().postCreate(null).resume().visible().get();
    }

    private static org.robolectric.android.controller.ActivityController<com.welvozo.pandareading.ui.home.MusicDetialActivity> player;

    /** Ends the finished player screen as the system would, then lets the service handle what it sent. */
    public static void destroyPlayer() {
        player.pause().stop().destroy();
        runService();
    }

    /** Runs the app and its music service until the condition holds. */
    public static void play(java.util.function.BooleanSupplier condition) {
        AppTest.waitUntil(() -> {
            runService();
            return condition.getAsBoolean();
        });
    }

    /** Forgets the service of an earlier test. */
    public static void resetService() {
        // Ended as the system would: its player is released.
        if (service != null) service.destroy();
        commands = 0;
        service = null;
        MusicPlayService.musicPlayService = null;
    }
}
