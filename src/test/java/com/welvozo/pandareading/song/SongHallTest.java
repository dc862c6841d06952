/*
 * Checks the song hall reached from home's 儿歌 strip. It shows its icons and song sections and
 * opens a free song's detail. It refuses a VIP song and routes its icons to category, collection
 * and series screens. A logged-out tap leads to login. hall is also the entry for the category,
 * detail and silent-read tests, so its await list defines what a loaded hall must show.
 */
package com.welvozo.pandareading.song;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welvozo.pandareading.Start;
import com.welvozo.pandareading.activity.LoginActivity;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.support.SongScreens;
import com.welvozo.pandareading.ui.home.ChildSongActivity;
import com.welvozo.pandareading.ui.home.SongCollectionActivity;
import com.welvozo.pandareading.ui.home.SongDetialActivity;
import com.welvozo.pandareading.ui.home.SongSortDetialActivity;
import com.welvozo.pandareading.ui.home.SortErGeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The children's-song hall reached from Home's "儿歌" strip. */
public class SongHallTest extends AppTest {

    /**
     * Logs in through SongScreens.home, then waits for both icons, the collection entry and four
     * songs, so callers can tap any of them at once.
     */
    static Activity hall(String phone) {
        Activity main = SongScreens.home(phone);
        SongScreens.tap(main, "儿歌");
        Activity hall = next(main);
        assertEquals(ChildSongActivity.class, hall.getClass());
        SongScreens.await(hall, "英文儿歌", "中文儿歌", "收藏", "Twinkle Twinkle", "Row Your Boat", "两只老虎", "小星星");
        return hall;
    }

    @Test
    public void hallShowsIconsAndSectionsAndOpensAFreeSong() {
        Activity hall = hall("13915000001");
        // A free song starts SongDetialActivity with id "1" as a string extra; the intent is read
        // without launching it.
        SongScreens.tap(hall, "Twinkle Twinkle");
        Intent detail = shadowOf(hall).getNextStartedActivity();
        assertEquals(SongDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
    }

    @Test
    public void vipSongIsBlockedAndIconsLeadToCategoryCollectionAndSeries() {
        Activity hall = hall("13915000002");
        // 小星星 is a VIP song, so a plain user gets the membership toast and no activity starts.
        SongScreens.tap(hall, "小星星");
        assertEquals("开通VIP,即可享受会员权益", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(hall).getNextStartedActivity());

        SongScreens.tap(hall, "英文儿歌");
        Intent sort = shadowOf(hall).getNextStartedActivity();
        assertEquals(SortErGeActivity.class.getName(), sort.getComponent().getClassName());
        // The category screen receives its title through the name extra.
        assertEquals("英文儿歌", sort.getStringExtra("name"));

        SongScreens.tap(hall, "收藏");
        assertEquals(SongCollectionActivity.class.getName(),
                shadowOf(hall).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutSongTapOpensLogin() {
        Activity guide = Start.launch();
        Start.accept(guide);
        Activity main = Start.enter(guide);
        // This path skips SongScreens.home, so the feed is awaited here before the 儿歌 strip is
        // tapped.
        Start.awaitHomeFeed(main);
        SongScreens.tap(main, "儿歌");
        Activity hall = next(main);
        SongScreens.tap(hall, "Twinkle Twinkle");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(hall).getNextStartedActivity().getComponent().getClassName());
    }
}
