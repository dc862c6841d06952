/*
 * Runs whole-song silent reading from a song's detail. readAloud sets up the simulated singer,
 * starts recording and waits for the result screen to be started. The tests check the star rating
 * and that the server's integral for the user comes to equal the stars. They also check that 再来一次
 * reopens the silent reader.
 */
package com.welvozo.pandareading.song;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.RatingBar;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.support.SongScreens;
import com.welvozo.pandareading.ui.home.ErGeFollowActivity;
import com.welvozo.pandareading.ui.home.FollowOverActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Silent-reading a whole song from its detail, the result screen and "again". */
public class SongSilentReadTest extends AppTest {

    /** Opens 整首默读 of Twinkle Twinkle, records until the reader stops, returns the result screen. */
    static Activity readAloud(String phone, long voicedSamples) {
        // Must be set before the detail is opened and recording starts, so the reader hears the
        // given count of voiced samples.
        SongScreens.singer(voicedSamples, 3400);
        Activity detail = SongDetailTest.detail(phone, "Twinkle Twinkle");
        SongScreens.tap(detail, "整首默读");
        Activity silent = next(detail);
        assertEquals(ErGeFollowActivity.class, silent.getClass());
        SongScreens.await(silent, "Twinkle Twinkle", "Twinkle twinkle little star.", "How I wonder what you are.");

        // Recording begins with the 开始录音 toast and the lyrics shown. peekNextStartedActivity
        // leaves the intent in place so next can still take it.
        silent.findViewById(R.id.ivRecording).performClick();
        idleFor(100);
        assertEquals("开始录音", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, silent.findViewById(R.id.tvContext).getVisibility());
        waitUntil(() -> shadowOf(silent).peekNextStartedActivity() != null);
        Activity over = next(silent);
        assertEquals(FollowOverActivity.class, over.getClass());
        return over;
    }

    /**
     * Reads the integral field for the current user from the user-info endpoint.
     */
    static int integral() {
        return get(Api.Url_User_Info + "?userId=" + UserInfo.Companion.getUser().getId())
                .getAsJsonObject("data").get("integral").getAsInt();
    }

    @Test
    public void singingTheWholeSongGivesStarsThatAreSavedAndAgainReopensIt() {
        // 3 × 16000 = 48000 voiced samples, which the comment below counts as 3 s of voice.
        Activity over = readAloud("13915000031", 3 * 16000);
        SongScreens.await(over, "Twinkle Twinkle", "再来一次");
        int stars = (int) ((RatingBar) over.findViewById(R.id.ratingbar)).getRating();
        // 3 s of voice over the lyrics' 10 words (4 s needed) scores 75: two stars.
        assertEquals(2, stars);
        // Polled until the server's integral matches the star count.
        waitUntil(() -> integral() == stars);

        SongScreens.tap(over, "再来一次");
        Activity again = next(over);
        assertEquals(ErGeFollowActivity.class, again.getClass());
        assertEquals("ergeSilentReading", again.getIntent().getStringExtra("pageType"));
        SongScreens.await(again, "Twinkle twinkle little star.");
    }

    @Test
    public void stayingSilentGivesNoStars() {
        // Zero voiced samples must give a rating of 0.
        Activity over = readAloud("13915000032", 0);
        assertEquals(0, (int) ((RatingBar) over.findViewById(R.id.ratingbar)).getRating());
    }
}
