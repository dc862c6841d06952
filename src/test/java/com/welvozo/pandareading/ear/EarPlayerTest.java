package com.welvozo.pandareading.ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.welvolia.sc_musicplayer.MusicPlayService;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.support.AnimEar;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.ui.home.MusicDetialActivity;
import com.welvozo.pandareading.utils.CacheUtilMMKV;
import com.welvozo.pandareading.view.MarqueTextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Play an ear-training group in the player, the now-playing list, the search panel. */
public class EarPlayerTest extends AppTest {

    private static String text(Activity a, int id) {
        if (id == R.id.tvTitle) return title(a.getWindow().getDecorView());
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The player's own title (the list rows use the same id). */
    private static String title(View view) {
        if (view instanceof MarqueTextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = title(((ViewGroup) view).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    private static String track(MusicPlayService service) {
        return service.exoPlayer.getCurrentMediaItem().localConfiguration.uri.getLastPathSegment();
    }

    /** The test's music service ends with it, so that its player sends the next test no events. */
    @After
    public void endService() {
        AnimEar.resetService();
    }

    /** Home › 磨耳朵 › Morning › the track. */
    private static MusicDetialActivity playerOf(String phone, String group, String track) {
        Activity ear = AnimEar.open(AnimEar.home(phone), "磨耳朵");
        Activity list = AnimEar.open(ear, group);
        AnimEar.tap(list, track);
        return AnimEar.player(shadowOf(list).getNextStartedActivity());
    }

    /** Plays the tapped track of its group; pause, next/previous, time labels, play modes; exit saves and stops. */
    @Test
    public void playerPlaysTheTrackAndFollowsTheControls() throws InterruptedException {
        MusicDetialActivity player = playerOf("13916000351", "Morning", "Hello Song");
        MusicPlayService service = MusicPlayService.musicPlayService;
        AnimEar.play(() -> service.exoPlayer.getMediaItemCount() == 3);
        // Robolectric's audio runs through a track in a blink: one track over and over from here,
        // picked again from the now-playing list, so the steps below are not raced by the next track.
        player.findViewById(R.id.ivPlayWay).performClick();
        AnimEar.tapIn(player, R.id.ivSingleCycle);
        assertEquals("单曲循环", ShadowToast.getTextOfLatestToast());
        player.findViewById(R.id.ivPlayList).performClick();
        AnimEar.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Hello Song");
        AnimEar.play(() -> text(player, R.id.tvTitle).equals("Hello Song") && "ear_2.mp3".equals(track(service)));
        assertEquals(Player.REPEAT_MODE_ONE, service.exoPlayer.getRepeatMode());
        assertTrue(service.exoPlayer.getPlayWhenReady());
        // The labels come from the service's progress tick, once a second of the app's clock:
        // Robolectric's audio runs through a track faster than that, so the clock is moved on.
        SeekBar seekbar = player.findViewById(R.id.seekbar);
        AnimEar.play(() -> {
            idleFor(1000);
            return text(player, R.id.txtTimeMax).equals("00:03") && seekbar.getProgress() > 0;
        });
        assertEquals(3000, seekbar.getMax());

        AnimEar.drag(seekbar, 0.5f);
        AnimEar.play(() -> service.exoPlayer.getCurrentPosition() >= 1400 && service.exoPlayer.getCurrentPosition() < 2900);

        AnimEar.play(() -> service.curPlayState == MusicPlayService.PLAY_STATE_PLAYING);
        player.findViewById(R.id.ivPlayPause).performClick();
        AnimEar.play(() -> !service.exoPlayer.getPlayWhenReady());
        player.findViewById(R.id.ivPlayPause).performClick();
        AnimEar.play(() -> service.exoPlayer.getPlayWhenReady());

        player.findViewById(R.id.ivPlayBefore).performClick();
        AnimEar.play(() -> text(player, R.id.tvTitle).equals("Morning Song"));
        assertEquals("ear_1.mp3", track(service));

        Thread.sleep(1000); // the play-way button takes one tap a second
        player.findViewById(R.id.ivPlayWay).performClick();
        AnimEar.tapIn(player, R.id.ivRandom);
        AnimEar.play(() -> service.exoPlayer.getShuffleModeEnabled());
        assertEquals("随机播放", ShadowToast.getTextOfLatestToast());

        String current = List.of("1", "2", "6").get(service.getLastItemPosition());
        player.findViewById(R.id.ivBack).performClick();
        assertTrue(player.isFinishing());
        assertEquals(current, CacheUtilMMKV.INSTANCE.getParam("musicId"));
        assertEquals("511", CacheUtilMMKV.INSTANCE.getParam("musicGroupId"));
        AnimEar.destroyPlayer();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** Offline, play/pause only asks for a network connection. */
    @Test
    public void playPauseNeedsTheNetwork() {
        MusicDetialActivity player = playerOf("13916000353", "Morning", "Morning Song");
        MusicPlayService service = MusicPlayService.musicPlayService;
        AnimEar.play(() -> text(player, R.id.tvTitle).equals("Morning Song") && service.exoPlayer.getPlayWhenReady());
        ConnectivityManager cm = (ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        player.findViewById(R.id.ivPlayPause).performClick();
        idleFor(100);
        assertEquals("请连接网络", ShadowToast.getTextOfLatestToast());
        AnimEar.runService();
        assertTrue(service.exoPlayer.getPlayWhenReady());
    }

    /** The now-playing list shows the group's tracks; a VIP row is refused, another row plays. */
    @Test
    public void nowPlayingListPlaysTheTappedTrack() {
        MusicDetialActivity player = playerOf("13916000361", "Morning", "Hello Song");
        MusicPlayService service = MusicPlayService.musicPlayService;
        AnimEar.play(() -> text(player, R.id.tvTitle).equals("Hello Song"));
        // Browsing a smaller group in the panel leaves the now-playing list as it is.
        player.findViewById(R.id.ivList).performClick();
        View panel = player.findViewById(R.id.llPopup);
        waitUntil(() -> visibleTexts(panel).contains("Bath"));
        AnimEar.tap(panel, "Bath");
        waitUntil(() -> visibleTexts(panel).contains("Bath Time"));
        player.findViewById(R.id.ivPlayList).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View list = popup.getContentView();
        waitUntil(() -> visibleTexts(list).containsAll(List.of("Morning Song", "Hello Song", "Rise and Shine", "VIP")));
        assertFalse(visibleTexts(list).contains("暂无数据"));

        AnimEar.tap(list, "Rise and Shine");
        assertEquals("开通VIP,即可享受会员权益", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());

        AnimEar.tap(list, "Morning Song");
        AnimEar.play(() -> text(player, R.id.tvTitle).equals("Morning Song") && "ear_1.mp3".equals(track(service)));
        assertFalse(popup.isShowing());
    }

    /** The panel searches groups by track name, lists a group's tracks and plays a tapped one as the new list. */
    @Test
    public void searchPanelReplacesThePlayList() {
        MusicDetialActivity player = playerOf("13916000371", "Evening", "Twinkle Star");
        MusicPlayService service = MusicPlayService.musicPlayService;
        AnimEar.play(() -> text(player, R.id.tvTitle).equals("Twinkle Star") && service.exoPlayer.getMediaItemCount() == 1);
        player.findViewById(R.id.ivList).performClick();
        View panel = player.findViewById(R.id.llPopup);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Before any search the panel lists every group that has tracks.
        waitUntil(() -> visibleTexts(panel).containsAll(List.of("Morning", "Bedtime", "Bath", "中文磨耳朵")));

        ((EditText) player.findViewById(R.id.etSearch)).setText("s");
        waitUntil(() -> visibleTexts(panel).containsAll(List.of("Morning", "Bedtime")));
        AnimEar.tap(panel, "Morning");
        waitUntil(() -> visibleTexts(panel).containsAll(List.of("Morning Song", "Hello Song", "Rise and Shine")));
        AnimEar.tap(panel, "Rise and Shine");
        assertEquals("开通VIP,即可享受会员权益", ShadowToast.getTextOfLatestToast());

        AnimEar.tap(panel, "Hello Song");
        try {
            AnimEar.play(() -> text(player, R.id.tvTitle).equals("Hello Song") && "ear_2.mp3".equals(track(service)));
        } catch (AssertionError e) {
            throw new AssertionError(text(player, R.id.tvTitle) + " " + track(service) + " " + service.exoPlayer.getMediaItemCount()
                    + " " + visibleTexts(panel));
        }
        assertEquals(3, service.exoPlayer.getMediaItemCount());
        assertEquals(View.GONE, panel.getVisibility());

        player.findViewById(R.id.ivList).performClick();
        ((EditText) player.findViewById(R.id.etSearch)).setText("zzz");
        waitUntil(() -> !visibleTexts(panel).contains("Morning"));
    }

    /** "Next" onto a VIP track skips it for a non-member and wraps to the first track. */
    @Test
    public void nextSkipsVipTracksForNonMembers() {
        MusicDetialActivity player = playerOf("13916000352", "Morning", "Hello Song");
        MusicPlayService service = MusicPlayService.musicPlayService;
        AnimEar.play(() -> text(player, R.id.tvTitle).equals("Hello Song"));
        player.findViewById(R.id.ivPlayNext).performClick();
        AnimEar.play(() -> "ear_1.mp3".equals(track(service)));
        assertEquals("Morning Song", text(player, R.id.tvTitle));

        // Left to play on: Hello Song, then the VIP-only Rise and Shine is skipped for Morning Song.
        AnimEar.play(() -> text(player, R.id.tvTitle).equals("Hello Song"));
        AnimEar.play(() -> !text(player, R.id.tvTitle).equals("Hello Song"));
        assertEquals("Morning Song", text(player, R.id.tvTitle));
    }

    /**
     * 中文磨耳朵 holds 摇篮曲 and the VIP-only 小燕子. In list loop every broadcast of one next lands on
     * 摇篮曲; in single cycle no free track follows, so the skip pauses the player.
     */
    @Test
    public void vipSkipLandsOnTheFreeTrackOrPauses() {
        Activity ear = AnimEar.open(AnimEar.home("13916000354"), "磨耳朵");
        AnimEar.tap(ear, "摇篮曲");
        MusicDetialActivity player = AnimEar.player(shadowOf(ear).getNextStartedActivity());
        MusicPlayService service = MusicPlayService.musicPlayService;
        AnimEar.play(() -> text(player, R.id.tvTitle).equals("摇篮曲") && service.exoPlayer.getMediaItemCount() == 2);
        player.findViewById(R.id.ivPlayNext).performClick();
        AnimEar.play(() -> "ear_4.mp3".equals(track(service)) && service.exoPlayer.getPlayWhenReady());

        player.findViewById(R.id.ivPlayWay).performClick();
        AnimEar.tapIn(player, R.id.ivSingleCycle);
        AnimEar.play(() -> text(player, R.id.tvTitle).equals("摇篮曲") && service.exoPlayer.getMediaItemCount() == 2);

        player.findViewById(R.id.ivPlayNext).performClick();
        AnimEar.play(() -> "ear_5.mp3".equals(track(service)) && !service.exoPlayer.getPlayWhenReady());
        idleFor(1000);
        AnimEar.runService();
        assertFalse(service.exoPlayer.getPlayWhenReady());
    }
}
