/*
 * Launches FollowOverActivity directly from a hand-built Intent, as if a follow-read had just
 * ended, and checks what the screen shows and stores. The score extra drives both the star rating
 * and the points, which are read back from the user-info API. The shape and id extras decide which
 * follow-read screen "try again" opens. Shape "2" with book 102 leads to FollowSentenceActivity,
 * and shape "1" with book 101 leads to FollowParagraphActivity.
 */
package com.welvozo.pandareading.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.RatingBar;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.support.MySupport;
import com.welvozo.pandareading.support.Reading;
import com.welvozo.pandareading.ui.home.FollowOverActivity;
import com.welvozo.pandareading.ui.home.FollowParagraphActivity;
import com.welvozo.pandareading.ui.home.FollowSentenceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The follow-read result: stars, points saved, share, try again. */
public class FollowOverTest extends AppTest {

    /**
     * Builds the result-screen extras for book 102 with an empty cover. A caller can change the
     * book by chaining another putExtra("id", ...), because a later putExtra on the same key
     * replaces the earlier value.
     */
    static Intent result(String shape, int score) {
        return new Intent(RuntimeEnvironment.getApplication(), FollowOverActivity.class)
                .putExtra("id", "102").putExtra("getTitle", "The Little Cat").putExtra("getBookCover", "")
                .putExtra("score", score).putExtra("shape", shape).putExtra("pageType", "bookEnglish");
    }

    @Test
    public void showsTheStarsSavesThePointsSharesAndTriesAgain() {
        Reading.audioLasts(1500);
        String user = login("13914000051");
        Activity over = launch(result("2", 2));
        assertTrue(visibleTexts(over).contains("The Little Cat"));
        assertEquals(2, Math.round(((RatingBar) over.findViewById(R.id.ratingbar)).getRating()));
        // The points are polled until the user's integral equals the score of 2, so the save has
        // reached the server for this fresh user.
        waitUntil(() -> get(Api.Url_User_Info + "?userId=" + user).getAsJsonObject("data").get("integral").getAsInt() == 2);

        over.findViewById(R.id.tvShare).performClick();
        Reading.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "朋友圈");
        // Sharing to 朋友圈 in the test environment ends in the toast asking the user to download the
        // sharing app first.
        waitUntil(() -> "请先下载微信".equals(ShadowToast.getTextOfLatestToast()));

        over.findViewById(R.id.tvAgain).performClick();
        Activity again = next(over);
        assertEquals(FollowSentenceActivity.class, again.getClass());
        waitUntil(() -> visibleTexts(again).contains("This is a little cat."));
    }

    @Test
    public void theScoreIsSavedOnceWhenTheScreenIsRecreated() {
        Reading.audioLasts(1500);
        String user = login("13914000053");
        ActivityController<FollowOverActivity> over = Robolectric.buildActivity(FollowOverActivity.class, result("2", 2)).setup();
        waitUntil(() -> get(Api.Url_User_Info + "?userId=" + user).getAsJsonObject("data").get("integral").getAsInt() == 2);
        // Recreating the screen reruns its creation with the same Intent, and so the same score.
        over.recreate();
        MySupport.awaitLoaded();
        // The points still read 2 after recreation, so the score was posted only once and not
        // added a second time.
        assertEquals(2, get(Api.Url_User_Info + "?userId=" + user).getAsJsonObject("data").get("integral").getAsInt());
    }

    @Test
    public void aParagraphBookIsFollowedAgainByParagraphs() {
        Reading.audioLasts(1500);
        login("13914000052");
        // Overriding id to 101, the paragraph book, together with shape "1" sends "try again" to
        // the paragraph screen.
        Activity over = launch(result("1", 0).putExtra("id", "101"));
        over.findViewById(R.id.tvAgain).performClick();
        assertEquals(FollowParagraphActivity.class, next(over).getClass());
    }
}
