/*
 * Follows the two-sentence book "The Little Cat" from the home screen through
 * FollowSentenceActivity to the result screen. The test records one sentence with voice and one
 * with silence, then checks the stars, the rating and the saved points.
 */
package com.welvozo.pandareading.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.support.Reading;
import com.welvozo.pandareading.ui.home.FollowOverActivity;
import com.welvozo.pandareading.ui.home.FollowSentenceActivity;

import org.junit.Test;

/** Follow-reading sentences, scored from the microphone in 0-3 stars. */
public class FollowSentenceTest extends AppTest {

    @Test
    public void spokenSentenceEarnsStarsSilenceNoneAndTheResultIsSaved() {
        Reading.audioLasts(1500);
        Reading.allowRecording();
        String user = login("13914000031");
        Activity detail = Reading.bookFromHome("The Little Cat");
        detail.findViewById(R.id.tvFollowRead).performClick();
        Activity follow = next(detail);
        assertEquals(FollowSentenceActivity.class, follow.getClass());
        TextView page = follow.findViewById(R.id.tvPage);
        TextView stars = follow.findViewById(R.id.tvStar);
        waitUntil(() -> page.getText().toString().startsWith("1/2"));
        assertTrue(visibleTexts(follow).contains("This is a little cat."));
        // Lets 1600 ms of the clock pass, more than the 1500 ms audio length set above, before
        // recording.
        idleFor(1600);

        Reading.microphone(2000);
        Reading.item(follow, R.id.mRecyclerView, 0).findViewById(R.id.ivRecording).performClick();
        // Two seconds of voice on the first sentence earns 3 stars.
        waitUntil(() -> "3".equals(stars.getText().toString()));

        // After the first sentence is scored, the page moves on to 2/2 by itself.
        waitUntil(() -> page.getText().toString().startsWith("2/2"));
        idleFor(1600);
        Reading.microphone(0);
        Reading.item(follow, R.id.mRecyclerView, 1).findViewById(R.id.ivRecording).performClick();
        waitUntil(() -> Reading.started(follow));
        Activity over = next(follow);
        assertEquals(FollowOverActivity.class, over.getClass());
        // The silent second sentence does not change the star label, which still shows 3 after the
        // screen has moved on.
        assertEquals("3", stars.getText().toString());
        assertEquals(2, Math.round(((RatingBar) over.findViewById(R.id.ratingbar)).getRating()));
        assertTrue(visibleTexts(over).contains("The Little Cat"));
        // The points are polled until the user's integral reaches 2, matching the result screen's
        // rating.
        waitUntil(() -> get(Api.Url_User_Info + "?userId=" + user).getAsJsonObject("data").get("integral").getAsInt() == 2);
    }
}
