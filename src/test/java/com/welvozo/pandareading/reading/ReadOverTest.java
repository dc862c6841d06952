/*
 * Opens the reading-finished screen straight from an intent carrying the extras a reader would
 * pass, then tries both of its exits in one test. The share sheet's chat option ends at the
 * missing-app toast. The play button must start ReadParagraphActivity for the same book and finish
 * this screen.
 */
package com.welvozo.pandareading.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.support.Reading;
import com.welvozo.pandareading.ui.home.ReadOverActivity;
import com.welvozo.pandareading.ui.home.ReadParagraphActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The reading-finished screen, as the reading screens open it. */
public class ReadOverTest extends AppTest {

    @Test
    public void showsTheBookAndReadsItAgainOrSharesIt() {
        // Sets the clip length the Reading helper reports to 1500 ms before any screen can start
        // playing, as in the other reading tests.
        Reading.audioLasts(1500);
        login("13914000021");
        // Launching directly skips home and the detail screen; the title extra is what the screen
        // must show.
        Activity over = launch(new Intent(RuntimeEnvironment.getApplication(), ReadOverActivity.class)
                .putExtra("id", "101").putExtra("pageType", "bookEnglish").putExtra("getTitle", "Brown Bear")
                .putExtra("shape", "1").putExtra("getBookCover", Api.BASE_URL + "media/cover_101.png"));
        assertTrue(visibleTexts(over).contains("Brown Bear"));

        over.findViewById(R.id.ivShare).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        Reading.tap(share.getWindow().getDecorView(), "微信");
        // Polled rather than asserted once, so the toast may arrive after queued work has run.
        waitUntil(() -> "请先下载微信".equals(ShadowToast.getTextOfLatestToast()));

        // Play again has to do two things: start the paragraph reader and finish this screen. The
        // first paragraph is then awaited because the new reader loads its pages before showing
        // text.
        over.findViewById(R.id.tvPlay).performClick();
        Activity again = next(over);
        assertEquals(ReadParagraphActivity.class, again.getClass());
        assertTrue(over.isFinishing());
        waitUntil(() -> visibleTexts(again).contains("Brown bear, brown bear."));
    }
}
