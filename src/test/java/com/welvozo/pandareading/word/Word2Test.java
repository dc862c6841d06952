/*
 * Drives Word2Activity with audio length and microphone input faked through Reading: each
 * paragraph's audio plays, recording then starts by itself, and the stars land in tvStar before
 * the next paragraph is shown. The first test walks all four English paragraphs of book 101 and
 * checks the rating that FollowOverActivity receives. The second keeps the evaluator busy with
 * another evaluation and checks that replay still plays. The third opens a Chinese book and checks
 * the stars given for a voice shorter than needed.
 */
package com.welvozo.pandareading.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.widget.RatingBar;
import android.widget.TextView;

import com.iflytek.cloud.SpeechEvaluator;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.support.Reading;
import com.welvozo.pandareading.ui.home.FollowOverActivity;
import com.welvozo.pandareading.ui.home.Word2Activity;
import com.welvozo.pandareading.utils.AudioMediaManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Imitating each paragraph after listening; it records on its own and ends on the result. */
public class Word2Test extends AppTest {

    @Test
    public void listensThenRecordsEachParagraphAndEndsOnTheResult() {
        Reading.audioLasts(1500);
        Reading.allowRecording();
        login("13914000081");
        Activity word = launch(WordGamesTest.word(Word2Activity.class));
        TextView text = word.findViewById(R.id.tvContext);
        TextView stars = word.findViewById(R.id.tvStar);
        String[] rows = {"Brown bear, brown bear.", "What do you see?", "I see a red bird.", "Looking at me."};
        for (int i = 0; i < rows.length; i++) {
            String row = rows[i];
            // Waiting for the new text and for tvStar to be back at "0" makes sure the previous
            // score has been reset before the microphone is fed.
            waitUntil(() -> row.equals(text.getText().toString()) && "0".equals(stars.getText().toString()));
            // The first three paragraphs get 2500 ms of voice and are each expected to score 3;
            // the last gets none, and the run then only waits for the next screen.
            Reading.microphone(i == 3 ? 0 : 2500);
            // 1500 matches the audio length set by audioLasts; the further 3100 + 100 ms is the
            // time allowed for recording and scoring before the stars are checked.
            idleFor(1500 + 3100 + 100);
            if (i < 3) waitUntil(() -> "3".equals(stars.getText().toString()));
        }
        waitUntil(() -> Reading.started(word));
        Activity over = next(word);
        assertEquals(FollowOverActivity.class, over.getClass());
        assertEquals(2, Math.round(((RatingBar) over.findViewById(R.id.ratingbar)).getRating()));
    }

    /** While another evaluation holds the evaluator this page's recording is refused, and replay still works. */
    @Test
    public void aRefusedRecordingLeavesReplayWorking() {
        Reading.audioLasts(1500);
        Reading.allowRecording();
        login("13914000083");
        Activity word = launch(WordGamesTest.word(Word2Activity.class));
        waitUntil(() -> "Brown bear, brown bear.".equals(((TextView) word.findViewById(R.id.tvContext)).getText().toString()));
        // The replaced source returns no samples every 20 ms, and with vad_bos at 60000 the other
        // evaluation stays active for the rest of this test.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                SystemClock.sleep(20);
                return 0;
            }
        });
        SpeechEvaluator other = SpeechEvaluator.createEvaluator(RuntimeEnvironment.getApplication(), null);
        other.startEvaluating("busy", "vad_bos=60000", null);
        waitUntil(() -> "开始录音".equals(ShadowToast.getTextOfLatestToast()));
        // The player is taken from the private mAudioMediaManager field by reflection, so renaming
        // that field breaks this test.
        MediaPlayer player = ((AudioMediaManager) ReflectionHelpers.getField(word, "mAudioMediaManager")).getMediaPlayer();
        word.findViewById(R.id.ivPlay).performClick();
        idleFor(100);
        // other is cancelled only after replay has been clicked, so the replay happened while the
        // evaluator was still busy.
        other.cancel();
        assertTrue(player.isPlaying());
    }

    /** A Chinese book is evaluated as Chinese: 1.2 s of voice over 小兔子乖乖 (1.5 s needed) is two stars. */
    @Test
    public void aChineseBookIsEvaluatedAsChinese() {
        Reading.audioLasts(1500);
        Reading.allowRecording();
        login("13914000082");
        // id 201 with pageType "bookChinese" opens the Chinese book; 1200 ms of voice against the
        // 1500 ms needed gives 2 stars rather than 3.
        Activity word = launch(new Intent(RuntimeEnvironment.getApplication(), Word2Activity.class).putExtra("id", "201")
                .putExtra("getTitle", "小兔子乖乖").putExtra("getBookCover", "").putExtra("pageType", "bookChinese"));
        TextView stars = word.findViewById(R.id.tvStar);
        waitUntil(() -> "小兔子乖乖".equals(((TextView) word.findViewById(R.id.tvContext)).getText().toString()));
        Reading.microphone(1200);
        idleFor(1500 + 3100 + 100);
        waitUntil(() -> !"0".equals(stars.getText().toString()));
        assertEquals("2", stars.getText().toString());
    }
}
