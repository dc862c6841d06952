/*
 * Exercises the follow-reading screen that shows one card per page, launched directly with its
 * book extras. cards() fakes how long the played audio lasts, grants recording, logs in, launches
 * book "102" and waits for the page counter to read "1/2", so tests that use it start on the first
 * of two cards. Tests then finish each card by recording on it or by swiping it away, wait until
 * the screen starts its next activity and open that as the result screen. The last test launches a
 * four-page Chinese book itself and checks its evaluation score.
 */
package com.welvozo.pandareading.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.kedaxunfie.IseManager;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.support.Reading;
import com.welvozo.pandareading.ui.home.FollowOverActivity;
import com.welvozo.pandareading.ui.home.ReadFollowActivity3;
import com.welvozo.pandareading.view.swipe.SwipeFlingView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Follow-reading on swipe cards (started by Intent; nothing in the app opens it). */
public class ReadFollowCardsTest extends AppTest {

    static Activity cards(String phone) {
        Reading.audioLasts(1500);
        Reading.allowRecording();
        login(phone);
        Activity cards = launch(new Intent(RuntimeEnvironment.getApplication(), ReadFollowActivity3.class)
                .putExtra("id", "102").putExtra("getTitle", "The Little Cat").putExtra("getBookCover", ""));
        TextView page = cards.findViewById(R.id.tvPage);
        // Waiting on the counter lets the book's pages load before any card is read.
        waitUntil(() -> page.getText().toString().startsWith("1/2"));
        return cards;
    }

    static View topCard(Activity cards) {
        // Read afresh on each call: after a card leaves, the tests call this again and find the
        // next card's text on the returned view.
        return ((SwipeFlingView) cards.findViewById(R.id.swipeCard)).getSelectedView();
    }

    @Test
    public void aRecordedCardFliesOutToTheNextAndTheLastEndsOnTheResult() {
        Activity cards = cards("13914000061");
        TextView page = cards.findViewById(R.id.tvPage);
        assertTrue(visibleTexts(topCard(cards)).contains("This is a little cat."));
        // Idles 1600 ms, past the 1500 ms given to Reading.audioLasts in cards(), before the
        // record button is tapped.
        idleFor(1600);
        Reading.microphone(2000);
        topCard(cards).findViewById(R.id.ivRecording).performClick();
        // The counter moving to "2/2" is the sign that the recorded card has flown out, so the
        // next line reads the new top card.
        waitUntil(() -> page.getText().toString().startsWith("2/2"));
        assertTrue(visibleTexts(topCard(cards)).contains("The cat has a ball."));

        idleFor(1600);
        topCard(cards).findViewById(R.id.ivRecording).performClick();
        // Reading.started reports when the screen has started another activity; next(cards) then
        // launches it so its class and texts can be checked.
        waitUntil(() -> Reading.started(cards));
        Activity over = next(cards);
        assertEquals(FollowOverActivity.class, over.getClass());
        assertTrue(visibleTexts(over).contains("The Little Cat"));
    }

    @Test
    public void swipingPastTheLastCardAlsoEndsOnTheResultWhichCanBeShared() {
        Activity cards = cards("13914000062");
        swipeLeft(cards.findViewById(R.id.viewCard));
        TextView page = cards.findViewById(R.id.tvPage);
        waitUntil(() -> page.getText().toString().startsWith("2/2"));
        swipeLeft(cards.findViewById(R.id.viewCard));
        waitUntil(() -> Reading.started(cards));
        Activity over = next(cards);
        assertEquals(FollowOverActivity.class, over.getClass());
        over.findViewById(R.id.tvShare).performClick();
        Reading.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信");
        // With no WeChat app installed in the test environment, choosing that share target is
        // checked only through the toast it shows.
        waitUntil(() -> "请先下载微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Dispatches a bare down at x=300 and an up at x=100 100 ms later, with no move events
     * between: a 200 px leftward fling with 10 px of vertical drift.
     */
    static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 110, 0));
    }

    /** A Chinese book is evaluated as Chinese: 1.2 s of voice over 小兔子乖乖 (1.5 s needed) scores 80. */
    @Test
    public void aChineseBookIsEvaluatedAsChinese() {
        Reading.audioLasts(1500);
        Reading.allowRecording();
        login("13914000063");
        Activity cards = launch(new Intent(RuntimeEnvironment.getApplication(), ReadFollowActivity3.class)
                .putExtra("id", "201").putExtra("getTitle", "小兔子乖乖").putExtra("getBookCover", "").putExtra("pageType", "bookChinese"));
        waitUntil(() -> ((TextView) cards.findViewById(R.id.tvPage)).getText().toString().startsWith("1/4"));
        idleFor(1600);
        // 1200 ms of voice against the 1500 ms set above gives the 80 asserted below, as 1200/1500
        // of 100.
        Reading.microphone(1200);
        topCard(cards).findViewById(R.id.ivRecording).performClick();
        waitUntil(() -> "录音结束".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(80f, IseManager.getInstance().iseTotalScore(), 0.5f);
    }
}
