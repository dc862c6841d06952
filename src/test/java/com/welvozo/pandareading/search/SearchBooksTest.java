/*
 * Exercises the search screen reached from home's search entry. Typing filters books into English
 * and Chinese sections, and tapping a result opens the book detail. A logged-out user is sent to
 * login instead. The helpers search and type give the shared way into the screen and its text
 * field. Each query's results are awaited, since they appear after the text changes rather than on
 * a submit.
 */
package com.welvozo.pandareading.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.Start;
import com.welvozo.pandareading.activity.LoginActivity;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.support.SongScreens;
import com.welvozo.pandareading.ui.home.BookDetialActivity;
import com.welvozo.pandareading.ui.home.SearchActivity;

import org.junit.Test;

/** Searching picture books by name from Home's search field. */
public class SearchBooksTest extends AppTest {

    /**
     * Taps the 搜索 entry on home and returns the activity it started, asserting its class first.
     */
    static Activity search(Activity main) {
        SongScreens.tap(main, "搜索");
        Activity search = next(main);
        assertEquals(SearchActivity.class, search.getClass());
        return search;
    }

    /**
     * Sets the field's text directly; the screen must react to the change itself, with no submit
     * step.
     */
    static void type(Activity search, String text) {
        ((EditText) search.findViewById(R.id.etSearch)).setText(text);
    }

    @Test
    public void searchingANameListsTheMatchingBooksByLanguageAndOpensOne() {
        Activity search = search(SongScreens.home("13915000041"));
        // The single letter "o" matches Brown Bear and Good Night, Moon. Only the English section
        // shows, and the empty label stays gone.
        type(search, "o");
        SongScreens.await(search, "英文绘本", "Brown Bear", "Good Night, Moon");
        assertFalse(visibleTexts(search).contains("中文绘本"));
        assertEquals(View.GONE, search.findViewById(R.id.tvEmpty).getVisibility());

        // A Chinese query swaps the sections: the Chinese heading and 大熊猫 appear and Brown Bear
        // goes away.
        type(search, "熊猫");
        SongScreens.await(search, "中文绘本", "大熊猫");
        assertFalse(visibleTexts(search).contains("Brown Bear"));

        SongScreens.tap(search, "大熊猫");
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(BookDetialActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the book's id as a string extra, "203" for this book.
        assertEquals("203", detail.getStringExtra("id"));
    }

    @Test
    public void noMatchShowsNoDataAnEmptyFieldKeepsTheRowsAndLoggedOutTapsGoToLogin() {
        // Starts logged out by passing the consent screen straight into home.
        Activity guide = Start.launch();
        Start.accept(guide);
        Activity search = search(Start.enter(guide));
        type(search, "Cat");
        SongScreens.await(search, "The Little Cat");
        // Clearing the field hides the clear icon but keeps the previous rows; 500 ms gives the
        // screen time to react.
        type(search, "");
        idleFor(500);
        assertEquals(View.GONE, search.findViewById(R.id.ivClear).getVisibility());
        assertTrue(visibleTexts(search).contains("The Little Cat"));

        // A logged-out tap on a result starts LoginActivity instead of the detail.
        SongScreens.tap(search, "The Little Cat");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // A query matching nothing shows tvEmpty and hides both the English and Chinese lists.
        type(search, "zzz");
        waitUntil(() -> search.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE
                && search.findViewById(R.id.mRecyclerViewEnglish).getVisibility() == View.GONE);
        assertEquals(View.GONE, search.findViewById(R.id.mRecyclerViewChinese).getVisibility());
    }
}
