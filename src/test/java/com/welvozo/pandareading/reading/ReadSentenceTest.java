/*
 * Follows a sentence-mode book from home through its two pages to the finished screen, checking
 * that the Chinese line is hidden until asked for. A second test shows a VIP book refuses a plain
 * user with a toast and no new screen. The idle spans assume Reading.audioLasts fixed each clip at
 * 1500 ms.
 */
package com.welvozo.pandareading.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.support.Reading;
import com.welvozo.pandareading.ui.home.ReadOverActivity;
import com.welvozo.pandareading.ui.home.ReadSentenceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Reading a sentence-mode book page by page. */
public class ReadSentenceTest extends AppTest {

    @Test
    public void playsEachPageAdvancesAndShowsTheChineseLineOnRequest() {
        Reading.audioLasts(1500);
        login("13914000011");
        Activity detail = Reading.bookFromHome("The Little Cat");
        detail.findViewById(R.id.tvRead).performClick();
        Activity read = next(detail);
        assertEquals(ReadSentenceActivity.class, read.getClass());
        TextView page = read.findViewById(R.id.tvPage);
        // startsWith is used because the page label may hold more text after the count.
        waitUntil(() -> page.getText().toString().startsWith("1/2"));
        assertTrue(visibleTexts(read).contains("This is a little cat."));
        assertFalse(visibleTexts(read).contains("这是一只小猫。"));
        read.findViewById(R.id.ivChange).performClick();
        assertTrue(visibleTexts(read).contains("这是一只小猫。"));

        // One 1500 ms clip, the 3100 ms gap and 200 ms of slack move the reader to page two.
        idleFor(1500 + 3100 + 200);
        assertTrue(page.getText().toString(), page.getText().toString().startsWith("2/2"));
        assertTrue(visibleTexts(read).contains("The cat has a ball."));
        // After the last page only its clip and slack pass, with no gap, before ReadOverActivity
        // is started.
        idleFor(1500 + 200);
        Activity over = next(read);
        assertEquals(ReadOverActivity.class, over.getClass());
        assertTrue(visibleTexts(over).contains("The Little Cat"));
    }

    @Test
    public void aVipBookStaysClosedForAPlainUser() {
        login("13914000012");
        Activity detail = Reading.bookFromHome("Good Night, Moon");
        detail.findViewById(R.id.tvRead).performClick();
        waitUntil(() -> "开通VIP,即可享受会员权益".equals(ShadowToast.getTextOfLatestToast()));
        // A null next intent shows the tap started nothing beyond the toast.
        assertEquals(null, org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity());
    }
}
