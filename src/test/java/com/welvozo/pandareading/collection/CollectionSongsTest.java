/*
 * Tests of the favourite songs screen, opened from the song hall's "收藏" icon. Songs are added on
 * the server, and the screen is built from the Intent the hall started, so the test keeps its
 * controller. uncollect() removes a song in its detail, waits for the server, then pauses and
 * resumes the list as a return would, and the test checks that the list updates. Two more tests
 * check that a VIP song is blocked for an ordinary user and opens for a VIP.
 */
package com.welvozo.pandareading.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.support.SongScreens;
import com.welvozo.pandareading.ui.home.ChildSongActivity;
import com.welvozo.pandareading.ui.home.SongCollectionActivity;
import com.welvozo.pandareading.ui.home.SongDetialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My favourite songs, from the song hall's "收藏" icon. */
public class CollectionSongsTest extends AppTest {

    /**
     * Adds the song on the server for the stored user, so a user must already be logged in.
     */
    static void collect(String songId) {
        get(Api.Url_Song_Collect_Add + "?ergesid=" + songId + "&memberid=" + UserInfo.Companion.getUser().getId());
    }

    /** Home › 儿歌 › 收藏, keeping the collection screen's controller to resume it later. */
    static ActivityController<SongCollectionActivity> favourites(String phone, String... songs) {
        Activity main = SongScreens.home(phone);
        for (String song : songs) collect(song);
        SongScreens.tap(main, "儿歌");
        Activity hall = next(main);
        assertEquals(ChildSongActivity.class, hall.getClass());
        SongScreens.tap(hall, "收藏");
        Intent intent = shadowOf(hall).getNextStartedActivity();
        assertEquals(SongCollectionActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the captured Intent keeps the controller for pause and resume; setup()
        // runs create, start and resume.
        return Robolectric.buildActivity(SongCollectionActivity.class, intent).setup();
    }

    /** Opens the listed song's detail, un-collects it there until the server keeps `left` songs, and returns. */
    static void uncollect(ActivityController<SongCollectionActivity> controller, String title, String id, int left) {
        SongScreens.tap(controller.get(), title);
        Activity detail = next(controller.get());
        assertEquals(SongDetialActivity.class, detail.getClass());
        assertEquals(id, detail.getIntent().getStringExtra("id"));
        SongScreens.await(detail, title);
        detail.findViewById(R.id.imgCollection).performClick();
        // The server's list is polled until it holds exactly `left` records, so the removal has
        // been saved before returning.
        waitUntil(() -> get(Api.Url_Song_Collect_List + "?memberid=" + UserInfo.Companion.getUser().getId())
                .getAsJsonObject("data").getAsJsonArray("records").size() == left);
        // Closing the detail and then pausing and resuming the list runs the list's resume step
        // again, as a return from the detail would.
        detail.finish();
        controller.pause().resume();
    }

    @Test
    public void favouriteSongsAreListedAndOneUncollectedInItsDetailLeavesOnReturn() {
        ActivityController<SongCollectionActivity> controller = favourites("13915000061", "1", "3");
        Activity list = controller.get();
        SongScreens.await(list, "我的收藏", "Twinkle Twinkle", "两只老虎");

        uncollect(controller, "两只老虎", "3", 1);
        waitUntil(() -> !visibleTexts(list).contains("两只老虎"));
        assertEquals(true, visibleTexts(list).contains("Twinkle Twinkle"));

        // The last one un-collected: the list is empty, with only "暂无数据".
        uncollect(controller, "Twinkle Twinkle", "1", 0);
        // With no favourites left, the list shows only its empty-state text.
        waitUntil(() -> visibleTexts(list).contains("暂无数据"));
        assertFalse(visibleTexts(list).contains("Twinkle Twinkle"));
    }

    @Test
    public void vipSongIsBlockedForIdentityZero() {
        // Song 4 is the VIP song; this user has ordinary membership, so the tap shows the VIP
        // toast and opens nothing.
        Activity list = favourites("13915000062", "4").get();
        SongScreens.tap(list, "小星星");
        assertEquals("开通VIP,即可享受会员权益", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void vipSongOpensForAVip() {
        // The server marks this user as identity "1" before the screens load the membership.
        server.setIdentity(login("13915000063"), "1");
        Activity vipList = favourites("13915000063", "4").get();
        SongScreens.tap(vipList, "小星星");
        Intent detail = shadowOf(vipList).getNextStartedActivity();
        assertEquals(SongDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("id"));
    }
}
