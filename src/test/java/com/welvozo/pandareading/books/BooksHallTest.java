/*
 * Tests of the English and Chinese halls reached from Home. They check that each hall lists every
 * kind of row, that book tiles and banners open BookDetialActivity with the right id, and that a
 * logged-out user is sent to LoginActivity or a WebActivity page. Each test starts with a login,
 * or clears the stored user, before Home is opened.
 */
package com.welvozo.pandareading.books;

import static org.junit.Assert.assertEquals;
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
import com.welvozo.pandareading.ui.home.ChineseActivity;
import com.welvozo.pandareading.ui.home.EnglishActivity;
import com.welvozo.pandareading.ui.my.WebActivity;

import org.junit.Test;

import java.util.List;
import java.util.Set;

/** The English and Chinese picture-book halls. */
public class BooksHallTest extends AppTest {

    @Test
    public void englishHallShowsEveryRowTypeAndOpensItsBooks() {
        login("13913000001");
        Activity main = Books.home();
        main.findViewById(R.id.ivEnglish).performClick();
        Activity hall = next(main);
        assertEquals(EnglishActivity.class, hall.getClass());
        Books.await(hall, "Bear Series");
        // Texts are gathered while the list scrolls, so rows below the first screen are counted
        // too.
        Set<String> texts = Books.textsScrolling(hall, hall.findViewById(R.id.mRecycleView));
        assertTrue(texts.toString(), texts.containsAll(List.of("英文绘本", "Animals", "Bedtime", "New Books", "Brown Bear",
                "Level 1", "Level 2", "Read together", "Series", "Bear Series", "Home Series", "Themes", "Colours",
                "Picks", "Editor's pick")));

        Books.tap(hall, "Good Night, Moon");
        Intent book = shadowOf(hall).getNextStartedActivity();
        assertEquals(BookDetialActivity.class.getName(), book.getComponent().getClassName());
        // The "Good Night, Moon" tile opens book 103, and the first banner opens the same book.
        assertEquals("103", book.getStringExtra("id"));
        Books.tapBanner(hall.findViewById(R.id.banner), 0);
        assertEquals("103", shadowOf(hall).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void chineseHallShowsEveryRowTypeAndOpensItsBannerBook() {
        login("13913000002");
        Activity main = Books.home();
        main.findViewById(R.id.ivChinese).performClick();
        Activity hall = next(main);
        assertEquals(ChineseActivity.class, hall.getClass());
        Books.await(hall, "自然系列");
        Set<String> texts = Books.textsScrolling(hall, hall.findViewById(R.id.mRecycleView));
        assertTrue(texts.toString(), texts.containsAll(List.of("中文绘本", "儿歌", "动物", "新书上架", "小兔子乖乖", "一级",
                "二级", "系列", "儿歌系列", "主题", "家", "精选", "编辑推荐")));

        Books.tapBanner(hall.findViewById(R.id.banner), 0);
        Activity detail = next(hall);
        assertEquals(BookDetialActivity.class, detail.getClass());
        Books.await(detail, "小兔子乖乖");
    }

    @Test
    public void loggedOutUserIsSentToLoginExceptFromTheEnglishBannerAndWebBannersOpenTheirPage() {
        // Clearing the stored user makes every later screen in this test behave as logged out.
        UserInfo.Companion.clearUserInfo();
        Activity main = Books.home();
        main.findViewById(R.id.ivEnglish).performClick();
        Activity english = next(main);
        Books.await(english, "Bear Series");
        Books.tap(english, "Brown Bear");
        // A logged-out tap on a book tile opens the login screen instead of the detail.
        assertEquals(LoginActivity.class.getName(), shadowOf(english).getNextStartedActivity().getComponent().getClassName());
        Books.tapBanner(english.findViewById(R.id.banner), 0);
        // The English hall's first banner opens the detail even when logged out.
        assertEquals(BookDetialActivity.class.getName(), shadowOf(english).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.ivChinese).performClick();
        Activity chinese = next(main);
        Books.await(chinese, "自然系列");
        Books.tapBanner(chinese.findViewById(R.id.banner), 0);
        // The Chinese hall's first banner, unlike the English one, asks a logged-out user to log
        // in.
        assertEquals(LoginActivity.class.getName(), shadowOf(chinese).getNextStartedActivity().getComponent().getClassName());
        Books.tapBanner(chinese.findViewById(R.id.banner), 1);
        // The second banner opens a web page rather than a book.
        assertEquals(WebActivity.class.getName(), shadowOf(chinese).getNextStartedActivity().getComponent().getClassName());
    }
}
