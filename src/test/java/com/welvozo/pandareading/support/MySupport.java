package com.welvozo.pandareading.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.welvozo.pandareading.MainActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.Start;

import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Helpers for the Mine / settings / study tests (helper h2's area). */
public class MySupport {

    /** Logs the phone in, starts the app from the launcher and opens the Mine tab. */
    public static MainActivity openMine(String phone) {
        AppTest.login(phone);
        Activity guide = Start.launch();
        Start.accept(guide);
        MainActivity main = (MainActivity) Start.enter(guide);
        Start.awaitHomeFeed(main);
        main.findViewById(R.id.rbFour).performClick();
        AppTest.idleFor(100);
        return main;
    }

    /** Taps a Mine menu entry and starts the screen it opens. */
    public static <T extends Activity> T tapMine(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return AppTest.next(main);
    }

    /** Waits until the loading dialog of the app's requests is gone. */
    public static void awaitLoaded() {
        AppTest.waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog == null || !dialog.isShowing();
        });
    }

    /** POSTs a JSON body to an app endpoint directly (not through the app). */
    public static void postJson(String url, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            c.getInputStream().readAllBytes();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
