/*
 * Opens test screens directly by Intent and drives them with Robolectric fakes for media and audio
 * input. ShadowMediaPlayer's info provider sets how long any played file lasts, and
 * ShadowAudioRecord's source supplies the microphone samples. A recording is faked by writing
 * bytes to the recorder's own file path between its start and stop taps. The tests cover playback
 * and player release on the karaoke screen, scoring on the evaluation demo, and recording, listing
 * and replaying clips.
 */
package com.welvozo.pandareading.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kedaxunfie.IseDemo;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.activity.KedaXunFeiActivity;
import com.welvozo.pandareading.activity.SecondActivity;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.utils.AudioMediaManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicLong;

/** The test screens nothing starts, opened by an Intent as the host would. */
public class DevScreensTest extends AppTest {

    /**
     * Launches with a bare Intent that has no extras.
     */
    static <T extends Activity> T open(Class<T> screen) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static void audioLasts(int millis) {
        // The provider applies to every media player prepared after this call, so tests reset it
        // before each phase; the 0 is the preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void karaokeScreenPlaysPausesResumesAndTranscribes() {
        // 40 s is far longer than the 1 s idle and the button taps, so playback cannot end by
        // itself during the test.
        audioLasts(40000);
        KedaXunFeiActivity screen = open(KedaXunFeiActivity.class);
        // The player is reached through the screen's private field to check its playing state
        // directly.
        MediaPlayer player = ((AudioMediaManager) ReflectionHelpers.getField(screen, "audioMediaManager")).getMediaPlayer();
        assertTrue(visibleTexts(screen).toString(), visibleTexts(screen).contains("The dogs go, the pigs go, the birds go, the cats go,"));

        screen.findViewById(R.id.start).performClick();
        // Idling lets the player prepare and start.
        idleFor(1000);
        assertTrue(player.isPlaying());
        screen.findViewById(R.id.pause).performClick();
        assertFalse(player.isPlaying());
        screen.findViewById(R.id.start).performClick();
        assertTrue(player.isPlaying());
        screen.findViewById(R.id.reset).performClick();
        assertFalse(player.isPlaying());

        screen.findViewById(R.id.zhuanXie).performClick();
        // The transcription service can't be reached here: the asset's upload fails, no transcript is made up.
        assertTrue(ShadowLog.getLogsForTag("------ 转写失败").get(0).msg.startsWith("03 jump over.mp3: 长语音转写服务在此无法连接"));
        assertTrue(ShadowLog.getLogsForTag("------ 转写结果").isEmpty());
        screen.findViewById(R.id.pingce).performClick();
        assertEquals(IseDemo.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void karaokeScreenReleasesItsPlayerWhenClosed() {
        audioLasts(40000);
        // The controller is kept so the test can drive pause, stop and destroy itself.
        ActivityController<KedaXunFeiActivity> screen = Robolectric.buildActivity(KedaXunFeiActivity.class).setup();
        MediaPlayer player = ((AudioMediaManager) ReflectionHelpers.getField(screen.get(), "audioMediaManager")).getMediaPlayer();
        screen.get().findViewById(R.id.start).performClick();
        idleFor(1000);
        screen.pause().stop().destroy();
        // END is the player's state after release, so closing the screen released it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void evaluationDemoScoresWhatIsReadAloud() {
        grant(Manifest.permission.RECORD_AUDIO);
        // The provider is asked for a source on every read: the samples are counted outside it.
        AtomicLong read = new AtomicLong();
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // The first 16000 samples are a 440 Hz tone at amplitude 8000, which is 1 s at 16
                // kHz, and later samples are silence; for example, n = 10 gives
                // 8000·sin(2π·440·10/16000) ≈ 8000·0.988 ≈ 7902.
                for (int i = 0; i < size; i++) {
                    long n = read.getAndIncrement();
                    data[offset + i] = n < 16000 ? (short) (8000 * Math.sin(2 * Math.PI * 440 * n / 16000.0)) : 0;
                }
                // Each read fills the whole requested size.
                return size;
            }
        });
        IseDemo demo = open(IseDemo.class);
        Button start = demo.findViewById(R.id.ise_start);
        TextView result = demo.findViewById(R.id.ise_result_text);
        assertEquals("standup.", ((TextView) demo.findViewById(R.id.ise_eva_text)).getText().toString());

        start.performClick();
        // The start button stays disabled while an evaluation runs.
        assertFalse(start.isEnabled());
        assertEquals("请朗读以上内容", result.getHint().toString());
        // Stops only after the whole 1 s tone has been read.
        waitUntil(() -> read.get() >= 16000);
        demo.findViewById(R.id.ise_stop).performClick();
        // The start button is enabled again once the score is shown.
        waitUntil(() -> start.isEnabled());
        // 1 s of voice over one word (0.4 s needed), loud and unbroken: the full score.
        assertTrue(result.getText().toString(), result.getText().toString().startsWith("总分：100.0\n"));
        assertTrue(result.getText().toString(), result.getText().toString().contains("standup"));

        // cancelling resets the screen at once
        start.performClick();
        demo.findViewById(R.id.ise_cancel).performClick();
        // Cancelling re-enables start without waiting for a result.
        assertTrue(start.isEnabled());
        assertEquals("请点击“开始评测”按钮", result.getHint().toString());
    }

    @Test
    public void recordedClipsAreListedAndReplayed() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        SecondActivity screen = open(SecondActivity.class);
        AudioMediaManager audio = ReflectionHelpers.getField(screen, "mAudioMediaManager");
        TextView record = screen.findViewById(R.id.record);
        RecyclerView clips = screen.findViewById(R.id.rvAudio);

        audioLasts(5200);
        recordClip(record, audio);
        waitUntil(() -> clips.getChildCount() == 1);
        // A 5200 ms clip is shown as 5", whole seconds only.
        assertEquals("5\"", ((TextView) clips.getChildAt(0).findViewById(R.id.tvTime)).getText().toString());

        // a clip under 3 s is not kept
        audioLasts(2000);
        recordClip(record, audio);
        waitUntil(() -> "录音时间小于3秒".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, clips.getAdapter().getItemCount());

        // Replays use a 5200 ms length, so the clip is still playing after the 500 ms idle.
        audioLasts(5200);
        clips.getChildAt(0).findViewById(R.id.tvBg).performClick();
        idleFor(500);
        assertTrue(audio.getMediaPlayer().isPlaying());
        assertTrue(((AnimationDrawable) ((ImageView) clips.getChildAt(0).findViewById(R.id.imgAnim)).getDrawable()).isRunning());

        // the bundled clip plays with the screen's playing animation
        screen.findViewById(R.id.btnPlay).performClick();
        idleFor(500);
        assertTrue(audio.getMediaPlayer().isPlaying());
        assertTrue(((AnimationDrawable) ((ImageView) screen.findViewById(R.id.imgAnim)).getDrawable()).isRunning());
    }

    /** Starts and stops a recording; the recorder's file is written as a device microphone would. */
    static void recordClip(TextView record, AudioMediaManager audio) throws Exception {
        record.performClick();
        assertEquals("结束录音", record.getText().toString());
        // The recorder's file path is read only once recording has started.
        waitUntil(() -> audio.isRecording);
        String path = ReflectionHelpers.getField(audio, "recordFilePath");
        // Bytes are written to the file before the stop tap, so a non-empty recording exists.
        Files.write(new File(path).toPath(), new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80});
        record.performClick();
        assertEquals("开始录音", record.getText().toString());
    }
}
