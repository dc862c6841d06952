package com.welvozo.pandareading.support;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.media.AudioRecord;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kedaxunfie.IseManager;
import com.welvozo.pandareading.Start;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Map;
import java.util.WeakHashMap;

/** Steps shared by the reading and follow-reading tests. */
public final class Reading extends AppTest {
    private Reading() {
    }

    /** Every audio URL or file plays for the given time (Robolectric's player needs to be told). */
    public static void audioLasts(int millis) {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    /**
     * The microphone delivers a loud 440 Hz tone for the first speechMillis of each recording, then
     * silence (speechMillis 0: silence only).
     */
    public static void microphone(int speechMillis) {
        Map<AudioRecord, long[]> read = new WeakHashMap<>();
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                long[] n = read.computeIfAbsent(record, r -> new long[1]);
                for (int i = 0; i < size; i++, n[0]++) {
                    data[offset + i] = n[0] < speechMillis * 16L ? (short) (8000 * Math.sin(2 * Math.PI * 440 * n[0] / 16000.0)) : 0;
                }
                return size;
            }
        });
    }

    /**
     * Lets the app record from the microphone. The evaluator is a process-wide singleton that a
     * destroyed follow screen releases; Robolectric never destroys the previous test's screens, so
     * it is released here as their onDestroy would.
     */
    public static void allowRecording() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        IseManager.init(RuntimeEnvironment.getApplication());
        IseManager.getInstance().release();
    }

    /** Whether the activity has started another screen (which next(activity) then opens). */
    public static boolean started(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity() != null;
    }

    /** The item view at the given position of a RecyclerView. */
    public static View item(Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens a book's detail from the Home tab and waits until it has loaded. */
    public static Activity bookFromHome(String title) {
        Activity main = home();
        tap(main, title);
        Activity detail = AppTest.next(main);
        AppTest.waitUntil(() -> AppTest.visibleTexts(detail).contains(title));
        return detail;
    }
}
