/*
 * Drives the background music player through MusicController and checks each step against what
 * Robolectric records: broadcasts, the notification and the player's position. The service is
 * built from the intent that initMusicService queues. After every controller call, deliver hands
 * the newest queued command to that same service and idles, so its work runs before the asserts.
 * The order start, next, pause, close matters, since each step relies on the list and player state
 * left by the one before it.
 */
package com.welvozo.pandareading.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.welvolia.sc_musicplayer.MusicPlayService;
import com.welvolia.sc_musicplayer.bean.LocalMusicInfo;
import com.welvolia.sc_musicplayer.controller.MusicController;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.support.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/** The music service plays the list in the background as MusicController commands it. */
public class MusicServiceTest extends AppTest {

    /**
     * Both the audio and the album art point at the media path under Api.BASE_URL, so the player
     * loads from the same server the app uses.
     */
    private static LocalMusicInfo track(String name, String file) {
        LocalMusicInfo info = new LocalMusicInfo();
        info.setName(name);
        info.setSource(Api.BASE_URL + "media/" + file);
        info.setAlbum(Api.BASE_URL + "media/ear_1.png");
        return info;
    }

    private static List<String> broadcasts(Application app) {
        List<String> actions = new ArrayList<>();
        // Keeps every broadcast action sent since the application started, in order and with
        // repeats, so callers can count them.
        for (Intent i : shadowOf(app).getBroadcastIntents()) actions.add(i.getAction());
        return actions;
    }

    /** Delivers the last command MusicController sent to the service (skipping bare restarts). */
    private static void deliver(Application app, ServiceController<MusicPlayService> service) {
        Intent command = null;
        // Drains the whole started-service queue, so the next call sees only newer intents; if no
        // intent has an action, command stays null.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (i.getAction() != null) command = i;
        }
        // Runs onStartCommand with flags 0 and start id 1, then idles 500 ms so posted player
        // callbacks and broadcasts happen before the asserts.
        service.withIntent(command).startCommand(0, 1);
        idleFor(500);
    }

    @Test
    public void serviceStartsPlayingSkipsPausesAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        MusicController.initMusicService();
        ServiceController<MusicPlayService> service =
                Robolectric.buildService(MusicPlayService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        MusicController.setPlayMusicList(new ArrayList<>(List.of(track("Ear one", "ear_1.mp3"), track("Ear two", "ear_2.mp3"))));
        MusicController.startPlay("");
        // The controller only queues a command; nothing plays until deliver passes it to the
        // service.
        deliver(app, service);
        assertTrue(MusicController.isPlaying());
        assertTrue(broadcasts(app).toString(), broadcasts(app).contains(MusicPlayService.ACTION_PLAY));

        android.app.NotificationManager notes = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notes).getAllNotifications().size());
        // Earlier steps may already have sent NEXT broadcasts, so the count is taken first and the
        // check below needs it to grow.
        int nexts = java.util.Collections.frequency(broadcasts(app), MusicPlayService.ACTION_NEXT);
        MusicController.playNext();
        deliver(app, service);
        assertTrue(java.util.Collections.frequency(broadcasts(app), MusicPlayService.ACTION_NEXT) > nexts);
        // With the two-track list, skipping from the first track puts the player at index 1.
        assertEquals(1, service.get().exoPlayer.getCurrentMediaItemIndex());

        MusicController.pausePlay();
        deliver(app, service);
        assertTrue(broadcasts(app).contains(MusicPlayService.ACTION_PAUSE));

        MusicController.close();
        deliver(app, service);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
