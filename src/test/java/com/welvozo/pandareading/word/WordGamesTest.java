/*
 * Checks the three word screens in the order they hand over to each other: Word1Activity plays the
 * word and reveals pictures, WordLineActivity matches words to pictures, and WordImgActivity is a
 * memory game over six slots. Each screen is launched directly with the Intent from word, which
 * Word2Test also uses for book 101 in English.
 */
package com.welvozo.pandareading.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.support.Reading;
import com.welvozo.pandareading.ui.home.Word1Activity;
import com.welvozo.pandareading.ui.home.WordImgActivity;
import com.welvozo.pandareading.ui.home.WordLineActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The word screens (nothing in the app opens them; started by Intent). */
public class WordGamesTest extends AppTest {

    /**
     * Builds the launch Intent with the extras these tests start the word screens with;
     * getBookCover is left empty.
     */
    static Intent word(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", "101")
                .putExtra("getTitle", "Brown Bear").putExtra("getBookCover", "").putExtra("pageType", "bookEnglish");
    }

    @Test
    public void listensToTheWordThreeTimesRevealingAPictureEachTimeThenGoesToMatching() {
        Reading.audioLasts(1000);
        login("13914000071");
        Activity word = launch(word(Word1Activity.class));
        waitUntil(() -> "sit down".equals(((TextView) word.findViewById(R.id.tvWord)).getText().toString()));
        View[] pictures = {word.findViewById(R.id.img1), word.findViewById(R.id.img2), word.findViewById(R.id.img3)};
        assertEquals(View.INVISIBLE, pictures[0].getVisibility());
        for (int i = 0; i < 3; i++) {
            // Each round waits for one play of the 1000 ms audio plus 50 ms, then checks that only
            // picture i has appeared; the 600 ms idle that follows lets the next play begin.
            idleFor(1000 + 50);
            assertEquals(View.VISIBLE, pictures[i].getVisibility());
            if (i < 2) assertEquals(View.INVISIBLE, pictures[i + 1].getVisibility());
            idleFor(600);
        }
        assertEquals(WordLineActivity.class, next(word).getClass());
    }

    @Test
    public void matchingEveryWordToItsPictureGivesThreeStarsAWrongPairNone() {
        login("13914000072");
        // Each pair is {left index, right index}: right links word i to picture 3-i, while wrong
        // gets two of the four pairs wrong and must score "0", not a partial score.
        int[][] right = {{0, 3}, {1, 2}, {2, 1}, {3, 0}};
        int[][] wrong = {{0, 0}, {1, 2}, {2, 1}, {3, 3}};
        for (int[][] pairs : new int[][][]{right, wrong}) {
            Activity line = launch(word(WordLineActivity.class));
            ViewGroup view = line.findViewById(R.id.linkLineView);
            waitUntil(() -> visibleTexts(view).contains("watermelon"));
            // Children 0 and 2 of linkLineView are the word and picture columns; child 1 is not
            // touched.
            ViewGroup left = (ViewGroup) ((ViewGroup) view).getChildAt(0);
            ViewGroup rightColumn = (ViewGroup) ((ViewGroup) view).getChildAt(2);
            for (int[] pair : pairs) {
                left.getChildAt(pair[0]).performClick();
                rightColumn.getChildAt(pair[1]).performClick();
            }
            assertEquals(pairs == right ? "3" : "0", ((TextView) line.findViewById(R.id.tvStar)).getText().toString());
            // After 300 ms the screen has moved on to WordImgActivity, whatever the score.
            idleFor(300);
            assertEquals(WordImgActivity.class, next(line).getClass());
        }
    }

    @Test
    public void flippingTheThreePairsClearsTheBoardAndFinishes() {
        login("13914000073");
        Activity cards = launch(word(WordImgActivity.class));
        int[] slots = {R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4, R.id.rl5, R.id.rl6};
        // The 3 s pause runs on the wall clock rather than through idleFor, before any card is
        // clicked.
        long end = System.currentTimeMillis() + 3000;
        waitUntil(() -> System.currentTimeMillis() > end);
        // {0,1} is a mismatch, since slot 0 is later paired with slot 5; the other three pairs
        // match slots 0-5, 1-4 and 2-3, and the 1500 ms after each pair lets the cards flip back
        // or clear before the next one.
        int[][] pairs = {{0, 1}, {0, 5}, {1, 4}, {2, 3}};
        for (int[] pair : pairs) {
            cards.findViewById(slots[pair[0]]).performClick();
            idleFor(600);
            cards.findViewById(slots[pair[1]]).performClick();
            idleFor(1500);
        }
        for (int slot : slots) assertEquals(View.INVISIBLE, cards.findViewById(slot).getVisibility());
        assertTrue(cards.isFinishing());
    }
}
