/*
 * Opens a song's detail from the hall and checks where each button leads. For Twinkle Twinkle the
 * learn, follow and silent-read buttons go to paragraph-style screens; for Row Your Boat, to
 * sentence-style ones. An unknown id leads nowhere. It also toggles the collect icon and reads the
 * server's collection list with the shared get helper to confirm the change was stored. detail
 * reaches the screen, and started taps a button and returns the intent it started without
 * launching it.
 */
package com.welvozo.pandareading.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.support.SongScreens;
import com.welvozo.pandareading.ui.home.ErGeFollowActivity;
import com.welvozo.pandareading.ui.home.FollowParagraphActivity;
import com.welvozo.pandareading.ui.home.FollowSentenceActivity;
import com.welvozo.pandareading.ui.home.ReadParagraphActivity;
import com.welvozo.pandareading.ui.home.ReadSentenceActivity;
import com.welvozo.pandareading.ui.home.SongDetialActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A song's detail and where its buttons lead, and collecting a song. */
public class SongDetailTest extends AppTest {

    /**
     * Waits for the song name and the three button labels so later taps do not race the screen's
     * loading.
     */
    static Activity detail(String phone, String song) {
        Activity hall = SongHallTest.hall(phone);
        SongScreens.tap(hall, song);
        Activity detail = next(hall);
        assertEquals(SongDetialActivity.class, detail.getClass());
        SongScreens.await(detail, song, "学儿歌", "跟读", "整首默读");
        return detail;
    }

    /**
     * Yields null when the tap started nothing, which callers use to assert a refusal.
     */
    static Intent started(Activity activity, String button) {
        SongScreens.tap(activity, button);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void detailShowsTheSongAndItsButtonsOpenLearningFollowingSilentReadingAndShare() {
        Activity detail = detail("13915000021", "Twinkle Twinkle");
        // containsAll lets the three labels appear in any order.
        assertTrue(visibleTexts(detail).containsAll(java.util.List.of("儿歌详情", "Song", "Rhyme")));

        Intent learn = started(detail, "学儿歌");
        assertEquals(ReadParagraphActivity.class.getName(), learn.getComponent().getClassName());
        // Learning reuses the book reader, told by pageType erge and the song id "1".
        assertEquals("erge", learn.getStringExtra("pageType"));
        assertEquals("1", learn.getStringExtra("id"));
        assertEquals(FollowParagraphActivity.class.getName(), started(detail, "跟读").getComponent().getClassName());
        Intent silent = started(detail, "整首默读");
        assertEquals(ErGeFollowActivity.class.getName(), silent.getComponent().getClassName());
        assertEquals("ergeSilentReading", silent.getStringExtra("pageType"));
        // Only the end of the audio URL is checked, so the host part does not matter.
        assertTrue(silent.getStringExtra("getAudio").endsWith("/media/song_1.mp3"));

        detail.findViewById(R.id.imgShare).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sentenceSongLeadsToTheSentenceScreensAndAnUnknownSongToNoData() {
        Activity detail = detail("13915000022", "Row Your Boat");
        assertEquals(ReadSentenceActivity.class.getName(), started(detail, "学儿歌").getComponent().getClassName());
        assertEquals(FollowSentenceActivity.class.getName(), started(detail, "跟读").getComponent().getClassName());

        // Launched directly with only id 999, which matches no song.
        Activity unknown = launch(new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
                SongDetialActivity.class)).putExtra("id", "999"));
        // The tap is repeated inside the poll until the no-data toast shows, since it appears only
        // once the failed load has finished.
        idleFor(1000);
        waitUntil(() -> {
            SongScreens.tap(unknown, "学儿歌");
            return "暂无数据".equals(ShadowToast.getTextOfLatestToast());
        });
        // Despite the taps, no screen was started.
        assertEquals(null, shadowOf(unknown).getNextStartedActivity());
    }

    /**
     * Fetches the current user's collected songs, up to 100 on page 1, and returns the records
     * array.
     */
    static JsonArray collected() {
        return get(Api.Url_Song_Collect_List + "?limit=100&page=1&memberid=" + UserInfo.Companion.getUser().getId())
                .getAsJsonObject("data").getAsJsonArray("records");
    }

    @Test
    public void collectingASongAddsItOnTheServerAndTappingAgainRemovesIt() {
        Activity detail = detail("13915000023", "Twinkle Twinkle");
        ImageView icon = detail.findViewById(R.id.imgCollection);
        // The list starts empty. One tap must leave exactly the song with ergesid "1", and a
        // second must empty it again. The icon's drawable is awaited each time so the server is
        // read only after the toggle.
        assertEquals(0, collected().size());
        icon.performClick();
        waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.ic_collection_y);
        assertEquals(1, collected().size());
        assertEquals("1", collected().get(0).getAsJsonObject().get("ergesid").getAsString());

        icon.performClick();
        waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.ic_collection_n);
        assertEquals(0, collected().size());
    }
}
