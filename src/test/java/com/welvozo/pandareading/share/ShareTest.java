/*
 * Checks two share entry points: a book link from its detail screen and the study report. Each
 * ends at the toast shown when the chosen app is missing. shareDialog is the shared step: it
 * clicks a share button and returns the newest dialog, asserting it is showing. The cancel check
 * relies on no toast having appeared earlier in that test.
 */
package com.welvozo.pandareading.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.Start;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.ui.home.BookDetialActivity;
import com.welvozo.pandareading.ui.my.StudyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing a link or a screenshot to WeChat, which is not installed here. */
public class ShareTest extends AppTest {

    /**
     * getLatestDialog returns the most recent dialog Robolectric recorded, so it must be read
     * right after the click.
     */
    static Dialog shareDialog(View shareButton) {
        shareButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void aBookLinkShareStopsAtTheMissingWechatApp() {
        login("13917000051");
        Activity main = home();
        // The found text view may sit inside the clickable row, so the loop climbs parents until
        // one has a click listener.
        View book = find(main.getWindow().getDecorView(), "Brown Bear");
        while (!book.hasOnClickListeners()) book = (View) book.getParent();
        book.performClick();
        Activity detail = next(main);
        assertEquals(BookDetialActivity.class, detail.getClass());
        waitUntil(() -> visibleTexts(detail).contains("Brown Bear"));

        // cancel closes the sheet and shares nothing
        Dialog dialog = shareDialog(detail.findViewById(R.id.imgShare));
        dialog.findViewById(R.id.tvCancel).performClick();
        // 100 ms lets the dismiss run before the dialog state and the toast are checked.
        idleFor(100);
        assertFalse(dialog.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());

        dialog = shareDialog(detail.findViewById(R.id.imgShare));
        // Choosing the chat option closes the sheet and then shows the missing-app toast.
        dialog.findViewById(R.id.tvWechat).performClick();
        idleFor(100);
        assertFalse(dialog.isShowing());
        assertEquals("请先下载微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStudyReportScreenshotShareStopsAtTheMissingWechatApp() {
        login("13917000052");
        Activity main = home();
        // rbFour switches home to the tab holding tvStudy; the idles give each screen time to
        // load.
        main.findViewById(R.id.rbFour).performClick();
        idleFor(500);
        main.findViewById(R.id.tvStudy).performClick();
        Activity study = next(main);
        assertEquals(StudyActivity.class, study.getClass());
        idleFor(1000);
        // On the study screen the share sheet hangs off tvRead, and the moments option reaches the
        // same toast.
        Dialog dialog = shareDialog(study.findViewById(R.id.tvRead));
        dialog.findViewById(R.id.tvWechatMoments).performClick();
        idleFor(100);
        assertEquals("请先下载微信", ShadowToast.getTextOfLatestToast());
    }
}
