/*
 * Follows the song hall's links into a tabbed category screen and into a song series. Each must
 * list its songs and open a song's detail carrying the song id. A VIP song in a category is
 * refused with a toast. Each test enters through SongHallTest.hall with its own phone number.
 */
package com.welvozo.pandareading.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.support.SongScreens;
import com.welvozo.pandareading.ui.home.SongDetialActivity;
import com.welvozo.pandareading.ui.home.SongSortDetialActivity;
import com.welvozo.pandareading.ui.home.SortErGeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** One category in tabs and a song series, both reached from the song hall. */
public class SongCategoryTest extends AppTest {

    @Test
    public void categoryTabsListTheirSongsAndOpenOne() {
        Activity hall = SongHallTest.hall("13915000011");
        SongScreens.tap(hall, "英文儿歌");
        Activity sort = next(hall);
        assertEquals(SortErGeActivity.class, sort.getClass());
        // Holds until every listed text is visible: the title, the Nursery and Action tabs, a song
        // from the first tab and its 免费 label.
        SongScreens.await(sort, "英文儿歌", "Nursery", "Action", "Twinkle Twinkle", "免费");

        // Switching to the Action tab must reveal Row Your Boat, whose detail intent carries id
        // "2".
        SongScreens.tap(sort, "Action");
        SongScreens.tap(sort, "Row Your Boat");
        Intent detail = shadowOf(sort).getNextStartedActivity();
        assertEquals(SongDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));
    }

    @Test
    public void vipSongInACategoryTabIsBlocked() {
        Activity hall = SongHallTest.hall("13915000012");
        SongScreens.tap(hall, "中文儿歌");
        Activity sort = next(hall);
        // The VIP label in the 经典 tab marks 小星星, so tapping it gives the membership toast and
        // starts nothing.
        SongScreens.await(sort, "经典", "两只老虎", "小星星", "VIP");
        SongScreens.tap(sort, "小星星");
        assertEquals("开通VIP,即可享受会员权益", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sort).getNextStartedActivity());
    }

    @Test
    public void seriesShowsItsHeaderAndSongsAndOpensOne() {
        Activity hall = SongHallTest.hall("13915000013");
        // 更多 on the hall opens the series screen, whose header shows the name, a 共2册 count and the
        // description.
        SongScreens.tap(hall, "更多");
        Activity series = next(hall);
        assertEquals(SongSortDetialActivity.class, series.getClass());
        SongScreens.await(series, "英文儿歌", "共2册", "English nursery rhymes.", "Twinkle Twinkle", "Row Your Boat");

        SongScreens.tap(series, "Twinkle Twinkle");
        Intent detail = shadowOf(series).getNextStartedActivity();
        assertEquals(SongDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
    }
}
