/*
 * Test of the favourite books screen reached from Home's Mine tab. Books are added to the
 * favourites on the server first, then each language tab is checked for its titles. A withdrawn
 * book shows a tip dialog and opens nothing, while a listed book opens its detail.
 */
package com.welvozo.pandareading.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.support.SongScreens;
import com.welvozo.pandareading.ui.home.BookDetialActivity;
import com.welvozo.pandareading.ui.my.CollectionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** My favourite books (all / English / Chinese) from Mine › 我的收藏. */
public class CollectionBooksTest extends AppTest {

    /**
     * The add call goes straight to the server for the stored user, so a user must already be
     * logged in.
     */
    static void collect(String bookId) {
        get(Api.Url_Book_Collection_Add + "?booksid=" + bookId + "&memberid=" + UserInfo.Companion.getUser().getId());
    }

    /** The tab page (0 all, 1 English, 2 Chinese) once it lists the given titles. */
    static View page(Activity collection, int pageId, String... titles) {
        // The tab fragment is found by its "pageId" argument, and this waits until its view lists
        // every given title; an AssertionError is thrown if no fragment has that id.
        for (Fragment f : ((FragmentActivity) collection).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("pageId") == pageId) {
                waitUntil(() -> visibleTexts(f.getView()).containsAll(List.of(titles)));
                return f.getView();
            }
        }
        throw new AssertionError("no page " + pageId);
    }

    @Test
    public void favouritesAreListedPerLanguageAndAWithdrawnBookShowsTheTip() {
        Activity main = SongScreens.home("13915000051");
        collect("101");
        collect("201");
        collect("104");
        // rbFour switches Home to the Mine tab, where "我的收藏" is listed.
        main.findViewById(R.id.rbFour).performClick();
        SongScreens.tap(main, "我的收藏");
        Activity collection = next(main);
        assertEquals(CollectionActivity.class, collection.getClass());
        SongScreens.await(collection, "我的收藏", "全部", "英文绘本", "中文绘本");
        page(collection, 0, "Brown Bear", "小兔子乖乖", "Old MacDonald");

        collection.findViewById(R.id.rbSecond).performClick();
        View english = page(collection, 1, "Brown Bear", "Old MacDonald");
        assertFalse(visibleTexts(english).contains("小兔子乖乖"));
        SongScreens.tap(english, "Old MacDonald");
        // Tapping the withdrawn book shows a tip dialog, and the assertion below checks that no
        // screen was started.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertTrue(visibleTexts(tip.getWindow().getDecorView()).contains("该绘本已下架！"));
        assertEquals(null, shadowOf(collection).getNextStartedActivity());
        // The tip is closed before the next tap on the list.
        tip.cancel();

        SongScreens.tap(english, "Brown Bear");
        Intent detail = shadowOf(collection).getNextStartedActivity();
        assertEquals(BookDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));

        collection.findViewById(R.id.rbThree).performClick();
        View chinese = page(collection, 2, "小兔子乖乖");
        assertFalse(visibleTexts(chinese).contains("Brown Bear"));
    }
}
