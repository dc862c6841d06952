/*
 * Follows a paragraph book from the book detail screen through FollowParagraphActivity to the
 * result screen. Each row is recorded with a faked microphone, and the test checks the star count
 * the row earns. The Chinese test opens book 201's detail directly to check that the book's
 * language is used when scoring.
 */
package com.welvozo.pandareading.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.support.Reading;
import com.welvozo.pandareading.ui.home.BookDetialActivity;
import com.welvozo.pandareading.ui.home.FollowOverActivity;
import com.welvozo.pandareading.ui.home.FollowParagraphActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Follow-reading a paragraph book, one row per paragraph, scored in stars. */
public class FollowParagraphTest extends AppTest {

    @Test
    public void eachParagraphRowShowsAndScoresItsOwnTextAndTheBookEndsOnTheResult() {
        Reading.audioLasts(1500);
        Reading.allowRecording();
        login("13914000041");
        Activity detail = Reading.bookFromHome("Brown Bear");
        detail.findViewById(R.id.tvFollowRead).performClick();
        Activity follow = next(detail);
        assertEquals(FollowParagraphActivity.class, follow.getClass());
        TextView page = follow.findViewById(R.id.tvPage);
        TextView stars = follow.findViewById(R.id.tvStar);
        String[] rows = {"Brown bear, brown bear.", "What do you see?", "I see a red bird.", "Looking at me."};
        // Each pass handles one of the four paragraph rows in order: it waits for the page
        // counter, checks the row's text, records, and waits for the stars.
        for (int i = 0; i < rows.length; i++) {
            String shown = (i + 1) + "/4";
            waitUntil(() -> page.getText().toString().startsWith(shown));
            assertEquals(rows[i], visibleTexts(Reading.item(follow, R.id.mRecyclerView, i)).get(0));
            // Lets 1600 ms of the clock pass, more than the 1500 ms set by audioLasts, before
            // recording starts.
            idleFor(1600);
            // The first three rows get 2500 ms of voice and earn 3 stars. The last row gets
            // silence and earns 0.
            Reading.microphone(i == 3 ? 0 : 2500);
            Reading.item(follow, R.id.mRecyclerView, i).findViewById(R.id.ivRecording).performClick();
            String expected = i == 3 ? "0" : "3";
            waitUntil(() -> expected.equals(stars.getText().toString()));
            idleFor(500);
        }
        // Finishing the last row starts the next activity on its own, without a tap.
        waitUntil(() -> Reading.started(follow));
        Activity over = next(follow);
        assertEquals(FollowOverActivity.class, over.getClass());
        // Three rows at 3 stars and one at 0 still round to a 2-star rating on the result screen.
        assertEquals(2, Math.round(((RatingBar) over.findViewById(R.id.ratingbar)).getRating()));
    }

    /** A Chinese book is evaluated as Chinese: 1.2 s of voice over 小兔子乖乖 (1.5 s needed) is two stars. */
    @Test
    public void aChineseBookIsEvaluatedAsChinese() {
        Reading.audioLasts(1500);
        Reading.allowRecording();
        login("13914000042");
        Activity detail = launch(new Intent(RuntimeEnvironment.getApplication(), BookDetialActivity.class).putExtra("id", "201"));
        waitUntil(() -> visibleTexts(detail).contains("小兔子乖乖"));
        detail.findViewById(R.id.tvFollowRead).performClick();
        Activity follow = next(detail);
        TextView stars = follow.findViewById(R.id.tvStar);
        waitUntil(() -> ((TextView) follow.findViewById(R.id.tvPage)).getText().toString().startsWith("1/"));
        idleFor(1600);
        Reading.microphone(1200);
        Reading.item(follow, R.id.mRecyclerView, 0).findViewById(R.id.ivRecording).performClick();
        // The wait passes as soon as the stars leave "0". The exact value, 2, is then checked
        // once.
        waitUntil(() -> !"0".equals(stars.getText().toString()));
        assertEquals("2", stars.getText().toString());
    }
}
