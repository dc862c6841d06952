package com.welvozo.pandareading.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.api.Api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the job tests: the app under Robolectric against the stand-in server on the port the
 * app's Api points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        if (System.getenv("APP_LOG") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        if (server == null) {
            try {
                server = StubServer.start(8199);
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Runs the main looper, a frame at a time, until the condition holds (network replies arrive
     * on other threads).
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idleFor(16);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the main looper run for the given time of the app's clock. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity the given one started last, as the system would. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        return launch(intent);
    }

    /** The texts of the views a user can see, in tree order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** GETs an app endpoint directly (not through the app) and returns the reply's JSON. */
    public static JsonObject get(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Logs a user in on the server with the SMS code it sent and stores the user the way
     * LoginActivity does; returns the user's id.
     */
    public static String login(String phone) {
        get(Api.Url_SEND_SMS_CODE_BIND_MOBILE + "?phone=" + phone);
        JsonObject data = get(Api.loginSms + "?phone=" + phone + "&code=" + server.lastSmsCode(phone))
                .getAsJsonObject("data");
        UserInfo user = new UserInfo();
        user.setId(data.get("id").getAsString());
        user.setTelPhone(phone);
        user.setType(data.get("type").getAsString());
        UserInfo.Companion.saveUser(user);
        return user.getId();
    }

    /** The launcher → guide → Home path; a user stored before is logged in. */
    public static Activity home() {
        Activity guide = com.welvozo.pandareading.Start.launch();
        com.welvozo.pandareading.Start.accept(guide);
        Activity main = com.welvozo.pandareading.Start.enter(guide);
        com.welvozo.pandareading.Start.awaitHomeFeed(main);
        return main;
    }

    /** The first visible TextView showing exactly this text, or null. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the clickable view around the first visible text that equals the given one. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** As tap(Activity, String), inside the given view (a dialog's decor view, say). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in " + visibleTexts(root));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }
}
