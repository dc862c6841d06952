package com.welvozo.pandareading.support;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvozo.pandareading.Start;

/** Helpers of the song, search and collection tests (h5): reaching Home and tapping by text. */
public final class SongScreens extends AppTest {
    private SongScreens() {
    }

    /** Logs the phone in, then starts the app the real way and waits for the Home feed. */
    public static Activity home(String phone) {
        AppTest.login(phone);
        Activity guide = Start.launch();
        Start.accept(guide);
        Activity main = Start.enter(guide);
        Start.awaitHomeFeed(main);
        return main;
    }

    /** Waits for the text to show, then taps it (or the list row holding it) as a user would. */
    public static void tap(View root, String text) {
        try {
            AppTest.waitUntil(() -> find(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + AppTest.visibleTexts(root));
        }
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        AppTest.idleFor(100);
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /**
     * The microphone delivers a loud 440 Hz tone for the given number of samples (16 kHz), then
     * silence; every audio source plays for the given time.
     */
    public static void singer(long voicedSamples, int audioMillis) {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(audioMillis, 0));
        org.robolectric.shadows.ShadowAudioRecord.setSource(new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            long n;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, n++) {
                    data[offset + i] = n < voicedSamples ? (short) (12000 * Math.sin(2 * Math.PI * 440 * n / 16000.0)) : 0;
                }
                return size;
            }
        });
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.RECORD_AUDIO);
    }

    /** Waits until the screen shows all these texts. */
    public static void await(Activity activity, String... texts) {
        try {
            AppTest.waitUntil(() -> AppTest.visibleTexts(activity).containsAll(java.util.List.of(texts)));
        } catch (AssertionError e) {
            throw new AssertionError(java.util.List.of(texts) + " not all in " + AppTest.visibleTexts(activity));
        }
    }
}
