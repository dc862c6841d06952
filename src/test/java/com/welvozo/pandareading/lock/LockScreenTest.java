/*
 * Sends system broadcasts to the app and checks what it stores, posts on EventBus and logs. The
 * Events subscriber is registered before each test and unregistered after it, and records each
 * post as text such as "993 jiesuo". song() builds a track and registers a 3 s media entry for it
 * with ShadowMediaPlayer. nonMemberPlays logs in with identity "0" and puts the tracks straight
 * into SongMediaManager's list with the first one current, before the lock screen is opened over a
 * keyguard faked as locked.
 */
package com.welvozo.pandareading.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.SongListBean2;
import com.welvozo.pandareading.app.AppLifecycleTest;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.ui.lock.LockScreenActivity;
import com.welvozo.pandareading.utils.CacheUtilMMKV;
import com.welvozo.pandareading.utils.SongMediaManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Screen off / unlock tracking, lock-screen music controls, phone-state receiver. */
public class LockScreenTest extends AppTest {

    private final AppLifecycleTest.Events events = new AppLifecycleTest.Events();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void listen() {
        EventBus.getDefault().register(events);
    }

    @After
    public void stopListening() {
        // Unregistering keeps a finished test's subscriber from collecting events posted by the
        // next test.
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void screenOffAndUnlockAreStoredAndUnlockIsAnnounced() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idleFor(100);
        assertEquals("Off", CacheUtilMMKV.INSTANCE.getParam("screen"));

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idleFor(100);
        // Screen on alone leaves "Off" stored; the unlock below replaces it.
        assertEquals("Off", CacheUtilMMKV.INSTANCE.getParam("screen"));

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idleFor(100);
        assertEquals("jiesuo", CacheUtilMMKV.INSTANCE.getParam("screen"));
        // Exactly one event was posted across the three broadcasts: the unlock one.
        assertEquals(List.of("993 jiesuo"), events.got);
    }

    private static SongListBean2 song(String title, String permission, String audio) {
        SongListBean2 song = new SongListBean2();
        song.setTitle(title);
        song.setPermission(permission);
        song.setImage(Api.BASE_URL + "media/ear_1.png");
        song.setAudioPath(Api.BASE_URL + "media/" + audio);
        // MediaInfo(3000, 0) gives the source a 3000 ms duration and no preparation delay, so a
        // Robolectric MediaPlayer pointed at this path can prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAudioPath()),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        return song;
    }

    /** A non-member (identity "0") logs in; the lock screen's player holds these tracks, the first current. */
    private static void nonMemberPlays(String phone, SongListBean2... songs) {
        login(phone);
        UserInfo user = UserInfo.Companion.getUser();
        user.setIdentity("0");
        UserInfo.Companion.saveUser(user);
        SongMediaManager player = SongMediaManager.getInstance();
        // The list and index are set directly; numPlay 0 makes the first track the current one.
        player.dataPlay = new ArrayList<>(List.of(songs));
        player.numPlay = 0;
    }

    @Test
    public void lockScreenShowsTheTrackSkipsVipTracksAndClosesOnUnlock() {
        // Permissions are "0", "2" and "1": for this non-member, next from "Twinkle" skips the "2"
        // track and lands on "Bingo", and previous returns to "Twinkle".
        nonMemberPlays("13912000101", song("Twinkle", "0", "ear_1.mp3"),
                song("Members Only", "2", "ear_2.mp3"), song("Bingo", "1", "ear_3.mp3"));

        // Unlocked: nothing is shown over the keyguard.
        LockScreenActivity.startActivity(app);
        // With the keyguard not locked, startActivity starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // Restricted input mode makes the keyguard report itself as locked, so the next call
        // starts the lock screen.
        shadowOf(keyguard).setinRestrictedInputMode(true);
        LockScreenActivity.startActivity(app);
        LockScreenActivity lock = launch(shadowOf(app).getNextStartedActivity());
        TextView title = lock.findViewById(R.id.tvTitle);
        assertEquals("Twinkle", title.getText().toString());
        // Clears the events from setup so that the list checked below holds only those from the
        // three button taps.
        events.got.clear();

        lock.findViewById(R.id.ivPlayNext).performClick();
        assertEquals("Bingo", title.getText().toString());
        lock.findViewById(R.id.ivPlayBefore).performClick();
        assertEquals("Twinkle", title.getText().toString());
        lock.findViewById(R.id.ivPlayPause).performClick();
        // Each track change posts one Change_Lock event and play/pause posts one PlayPause_lock
        // event, in tap order.
        assertEquals(List.of("994 Change_Lock", "994 Change_Lock", "996 PlayPause_lock"), events.got);

        lock.onBackPressed();
        // Back does not close the lock screen; the unlock broadcast does.
        assertFalse(lock.isFinishing());
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idleFor(100);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void nextAndPreviousStayPutWhenEveryTrackIsForMembers() {
        nonMemberPlays("13912000102", song("Members Only", "2", "ear_2.mp3"), song("Members Too", "2", "ear_3.mp3"));
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setinRestrictedInputMode(true);
        LockScreenActivity.startActivity(app);
        LockScreenActivity lock = launch(shadowOf(app).getNextStartedActivity());
        events.got.clear();

        lock.findViewById(R.id.ivPlayNext).performClick();
        lock.findViewById(R.id.ivPlayBefore).performClick();
        assertEquals("Members Only", ((TextView) lock.findViewById(R.id.tvTitle)).getText().toString());
        // With every track at permission "2", neither button changes the track or posts an event.
        assertEquals(List.of(), events.got);
    }

    @Test
    public void phoneStateReceiverLogsCalls() {
        ShadowLog.clear();
        Intent out = new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "10086");
        // Sent as an ordered broadcast with "10086" as the initial result data, the way the system
        // delivers outgoing calls; both OUT log lines carry that number.
        app.sendOrderedBroadcast(out, null, null, null, 0, "10086", null);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The call state is set before each phone-state broadcast, so the receiver sees ringing
        // first and off-hook second.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra("incoming_number", "95555"));
        idleFor(100);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        // This broadcast carries no number, yet the accept line logs 95555, so the receiver keeps
        // the incoming number from the ringing broadcast.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        idleFor(100);

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PhoneStatReceiver")) logged.add(item.msg);
        assertTrue(logged.toString(), logged.containsAll(List.of("call OUT:10086", "call OUT2:10086",
                "******----RINGING :95555", "------incoming ACCEPT :95555")));
    }
}
