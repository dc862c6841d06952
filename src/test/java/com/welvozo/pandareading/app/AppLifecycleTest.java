/*
 * Fakes leaving the app and coming back by calling activity lifecycle methods directly, then
 * checks two results: study minutes on the server and the messages posted on EventBus. A lifecycle
 * callback keeps the list of started activities that leave() pauses and stops, and the screen
 * started last is the one comeBack() restores. The subscriber is registered before each test and
 * unregistered after it.
 */
package com.welvozo.pandareading.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import com.welvozo.pandareading.Start;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.utils.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Study time counted and uploaded, the app's leave / return announcements. */
public class AppLifecycleTest extends AppTest {

    /** Records the EventBus messages the app posts. */
    public static class Events {
        /**
         * Each entry is the message type and the message text joined by a space, for example "2457
         * show".
         */
        public final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(EventMessage event) {
            got.add(event.getType() + " " + event.getMessage());
        }
    }

    private final Events events = new Events();
    /**
     * Holds the activities that are started but not yet stopped, in the order they started.
     */
    private final List<Activity> started = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void watch() {
        // Registering before the test body runs catches the message posted during the first
        // launch.
        EventBus.getDefault().register(events);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityStarted(Activity a) { started.add(a); }
            public void onActivityStopped(Activity a) { started.remove(a); }
            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
    }

    @After
    public void stopWatching() {
        // EventBus.getDefault() is shared for the whole process, so this test's subscriber is
        // removed before the next test registers its own.
        EventBus.getDefault().unregister(events);
    }

    /** The user presses Home: every started screen is paused and stopped. */
    private Activity leave() {
        // The last started activity is the visible screen. started must not be empty, or this get
        // throws.
        Activity last = started.get(started.size() - 1);
        // The loop runs over a copy because onActivityStopped removes each activity from started
        // while the loop is still going.
        for (Activity a : new ArrayList<>(started)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(a);
        }
        // The idle lets work posted during pause and stop run, such as the upload of study time.
        idleFor(100);
        return last;
    }

    /** The user comes back to the screen left last. */
    private void comeBack(Activity a) {
        // Restart, start, resume is the order Android uses when a stopped activity comes back to
        // the front.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        idleFor(100);
    }

    /**
     * Reads the server's total study minutes for the member.
     */
    private static String totalMinutes(String id) {
        return get(Api.Url_GET_STUDY_DURATION + "?type=2&memberid=" + id).getAsJsonObject("data")
                .get("lengthSum").getAsString();
    }

    @Test
    public void eachVisitIsUploadedAsWholeMinutesWhenTheAppIsLeft() {
        String id = login("13912000501");
        Activity guide = Start.launch();
        Start.accept(guide);
        Activity main = Start.enter(guide);
        Start.awaitHomeFeed(main);
        Activity shown = leave();
        // a session of a few seconds counts as one whole minute
        waitUntil(() -> totalMinutes(id).equals("1"));

        // A second short visit adds another whole minute, so the total becomes 2.
        comeBack(shown);
        leave();
        waitUntil(() -> totalMinutes(id).equals("2"));
    }

    @Test
    public void leavingAndReturningAnnounceHideAndShow() {
        login("13912000502");
        Activity guide = Start.launch();
        // Launching the app posts exactly one show message.
        assertEquals(List.of("2457 show"), events.got);
        Activity shown = leave();
        comeBack(shown);
        // Leaving adds a hide message and coming back adds another show, in that order, with no
        // extra messages.
        assertEquals(List.of("2457 show", "2457 hide", "2457 show"), events.got);
    }
}
