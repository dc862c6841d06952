/*
 * Tests of the must-read screen, opened from Home's "more" link. They switch its all, English and
 * Chinese tabs and check which titles each one shows, that a tap opens the book's detail, and that
 * a logged-out user is sent to login.
 */
package com.welvozo.pandareading.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.activity.LoginActivity;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.support.Books;
import com.welvozo.pandareading.ui.home.BookDetialActivity;
import com.welvozo.pandareading.ui.home.MustReadActivity;

import org.junit.Test;

import java.util.List;

/** Must-read books in three tabs (all / English / Chinese). */
public class BooksMustReadTest extends AppTest {

    /**
     * Opens Home, taps its "more" link and returns the screen it started, checking that it is
     * MustReadActivity.
     */
    private static Activity mustRead() {
        Activity main = Books.home();
        main.findViewById(R.id.tvMore).performClick();
        Activity screen = next(main);
        assertEquals(MustReadActivity.class, screen.getClass());
        return screen;
    }

    @Test
    public void tabsShowAllThenEnglishThenChineseBooks() {
        login("13913000011");
        Activity screen = mustRead();
        // Waiting for a Chinese title shows that the all tab has loaded both languages.
        Books.await(screen, "大熊猫");
        assertTrue(visibleTexts(screen).containsAll(List.of("必读绘本", "Brown Bear", "Good Night, Moon", "小兔子乖乖", "大熊猫")));

        screen.findViewById(R.id.rbSecond).performClick();
        // "The Little Cat" is the title awaited to show that the English tab's list has arrived.
        Books.await(screen, "The Little Cat");
        List<String> english = visibleTexts(screen);
        assertTrue(english.containsAll(List.of("Brown Bear", "Good Night, Moon")));
        assertFalse(english.contains("小兔子乖乖"));

        screen.findViewById(R.id.rbThree).performClick();
        Books.await(screen, "春天来了");
        // Once the Chinese tab loads, English titles are gone.
        assertFalse(visibleTexts(screen).contains("Brown Bear"));

        Books.tap(screen, "春天来了");
        Intent book = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookDetialActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("202", book.getStringExtra("id"));
    }

    @Test
    public void loggedOutTapOpensLogin() {
        UserInfo.Companion.clearUserInfo();
        Activity screen = mustRead();
        Books.await(screen, "大熊猫");
        Books.tap(screen, "大熊猫");
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
