/*
 * Covers the paragraph reader end to end. A book is opened from home, the spoken paragraph's
 * highlight grows, and the Chinese line is toggled. Timed playback then steps through both cards
 * and lands on the finished screen. Edge cases are controls used before the first card, parcelling
 * a card's arguments, and an unknown book id. With Reading.audioLasts fixing each clip at 1500 ms,
 * every idleFor sum is whole clips plus the fixed 3100 ms gap and some slack. The static reading
 * builder supplies the second test's two launches.
 */
package com.welvozo.pandareading.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.support.Reading;
import com.welvozo.pandareading.ui.home.CardParagraphFragment;
import com.welvozo.pandareading.ui.home.ReadOverActivity;
import com.welvozo.pandareading.ui.home.ReadParagraphActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reading a paragraph-mode book on cards. */
public class ReadParagraphTest extends AppTest {

    /** Characters of the paragraph text now coloured by the highlight. */
    static int highlighted(View card) {
        // Takes the first child of the card's R.id.parent container as the paragraph line whose
        // spans are inspected.
        TextView line = (TextView) ((android.view.ViewGroup) card.findViewById(R.id.parent)).getChildAt(0);
        CharSequence text = line.getText();
        // Text without spans means no highlight has been applied yet, so it counts as zero
        // characters.
        if (!(text instanceof Spanned)) return 0;
        int end = 0;
        // Keeps the furthest span end rather than summing lengths. Spans over 0..5 and 0..10 give
        // 10, not 15.
        for (ForegroundColorSpan span : ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class)) {
            end = Math.max(end, ((Spanned) text).getSpanEnd(span));
        }
        return end;
    }

    @Test
    public void readsEveryParagraphOfEveryCardWithHighlightAndEndsOnTheFinishedScreen() {
        Reading.audioLasts(1500);
        login("13914000001");
        Activity detail = Reading.bookFromHome("Brown Bear");
        detail.findViewById(R.id.tvRead).performClick();
        Activity read = next(detail);
        assertEquals(ReadParagraphActivity.class, read.getClass());
        TextView page = read.findViewById(R.id.tvPage);
        // "1/2" is the first of two cards; waiting on it ensures the pages have loaded before any
        // text is checked.
        waitUntil(() -> "1/2".equals(page.getText().toString()));
        assertTrue(visibleTexts(read).contains("Brown bear, brown bear."));
        // The Chinese translation starts hidden until ivChange toggles it on.
        assertFalse(visibleTexts(read).contains("棕熊，棕熊。"));

        // 700 ms into a 1500 ms clip the highlight must be partway: more than zero but fewer than
        // the paragraph's 23 characters.
        idleFor(700);
        int lit = highlighted(read.findViewById(R.id.tvContext));
        assertTrue("highlighted " + lit, lit > 0 && lit < "Brown bear, brown bear.".length());
        read.findViewById(R.id.ivChange).performClick();
        assertTrue(visibleTexts(read).contains("棕熊，棕熊。"));

        // 800 ms completes the first clip (700 + 800 = 1500), then the 3100 ms gap passes before
        // the next paragraph shows.
        idleFor(800 + 3100);
        assertTrue(visibleTexts(read).contains("What do you see?"));
        // Another clip plus gap moves past card one, and 400 ms of slack lets the page counter
        // change to 2/2.
        idleFor(1500 + 3100 + 400);
        assertEquals("2/2", page.getText().toString());
        assertTrue(visibleTexts(read).contains("I see a red bird."));
        // Card two is treated as two paragraphs. 2 × (1500 + 3100) + 400 = 9600 ms finishes it and
        // hands over to ReadOverActivity.
        idleFor(2 * (1500 + 3100) + 400);
        Activity over = next(read);
        assertEquals(ReadOverActivity.class, over.getClass());
        assertTrue(visibleTexts(over).contains("Brown Bear"));
    }

    @Test
    public void playAndSpeedBeforeTheFirstCardAreIgnoredCardsCanBeSavedAndABookWithoutPagesCloses() {
        // Play and the speed popup are used before the pages load; they must not fail, and seek
        // position 3 must still label the speed 1.5x.
        Reading.audioLasts(1500);
        login("13914000002");
        Activity read = launch(reading("101"));
        read.findViewById(R.id.ivPlay).performClick();
        read.findViewById(R.id.ivMore).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((SeekBar) popup.findViewById(R.id.sbNormal)).setProgress(3);
        assertEquals("1.5x", ((TextView) popup.findViewById(R.id.tvSpeed)).getText().toString());
        TextView page = read.findViewById(R.id.tvPage);
        waitUntil(() -> "1/2".equals(page.getText().toString()));
        // Writing the card fragment's arguments into a Parcel throws if any value cannot be
        // parcelled, as saving fragment state would. The parcel is recycled right after.
        Fragment card = ((FragmentActivity) read).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CardParagraphFragment).findFirst().get();
        Parcel saved = Parcel.obtain();
        card.getArguments().writeToParcel(saved, 0);
        saved.recycle();

        // Book id 999 has no pages, so the reader shows the no-data toast and finishes; the 300 ms
        // idle lets the finish run after the toast.
        Activity none = launch(reading("999"));
        waitUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        idleFor(300);
        assertTrue(none.isFinishing());
    }

    /**
     * Builds a reader intent for the given book id with a fixed title, an empty cover, shape "1"
     * and pageType bookEnglish.
     */
    static Intent reading(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), ReadParagraphActivity.class)
                .putExtra("id", id).putExtra("getTitle", "Brown Bear").putExtra("getBookCover", "")
                .putExtra("shape", "1").putExtra("pageType", "bookEnglish");
    }
}
