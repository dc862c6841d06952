/*
 * Drives the ear-training screens through the AnimEar helpers. Each test opens home for its own
 * phone number, enters 磨耳朵, waits for the expected labels, taps a row and then reads back either
 * the latest toast or the Intent that the tap started. The first test covers the category screen.
 * The other two cover the group screen, reached by opening a group name. A VIP-only track must
 * show the membership toast and start nothing. A free track must start MusicDetialActivity
 * carrying its groupID and id extras.
 */
package com.welvozo.pandareading.ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welvozo.pandareading.support.AnimEar;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.ui.home.MusicDetialActivity;
import com.welvozo.pandareading.ui.home.WearEarActivity;
import com.welvozo.pandareading.ui.home.WearEarSecondActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Ear-training categories and an ear-training group (chips + grid). */
public class EarCategoriesTest extends AppTest {

    /** Home › 磨耳朵 lists the categories with chips and three-track previews. */
    @Test
    public void categoriesOpenAGroupOrATrackAndBlockVipForNonMembers() {
        Activity ear = AnimEar.open(AnimEar.home("13916000431"), "磨耳朵");
        assertEquals(WearEarActivity.class, ear.getClass());
        AnimEar.await(ear, "English Ear Training", "Morning", "Evening", "Morning Song", "Hello Song", "Bath Time",
                "中文磨耳朵", "摇篮曲", "小燕子");
        // Twinkle Star belongs to the Evening group's Bedtime chip, as the next test shows, yet it
        // must not appear on the category screen.
        assertFalse(visibleTexts(ear).contains("Twinkle Star"));
        assertFalse(visibleTexts(ear).contains("暂无数据"));

        AnimEar.tap(ear, "小燕子");
        assertEquals("开通VIP,即可享受会员权益", ShadowToast.getTextOfLatestToast());
        // After the refused tap, no activity may have been started.
        assertNull(shadowOf(ear).getNextStartedActivity());

        AnimEar.tap(ear, "Hello Song");
        Intent player = shadowOf(ear).getNextStartedActivity();
        assertEquals(MusicDetialActivity.class.getName(), player.getComponent().getClassName());
        // The extras identify the track by its group, 511 (Morning), and its own id "2".
        assertEquals("511", player.getStringExtra("groupID"));
        assertEquals("2", player.getStringExtra("id"));

        AnimEar.tap(ear, "Evening");
        Intent group = shadowOf(ear).getNextStartedActivity();
        assertEquals(WearEarSecondActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("512", group.getStringExtra("groupID"));
        // childCount 2 matches the two chips, Bedtime and Bath, that the group screen shows in the
        // next test.
        assertEquals(2, group.getIntExtra("childCount", 0));
        assertEquals("Evening", group.getStringExtra("name"));
    }

    /** A group with sub-groups shows chips and the first one's tracks; a chip switches, a track opens the player. */
    @Test
    public void groupChipsSwitchTracksAndATrackOpensThePlayer() {
        Activity ear = AnimEar.open(AnimEar.home("13916000441"), "磨耳朵");
        Activity second = AnimEar.open(ear, "Evening");
        AnimEar.await(second, "Evening", "Bedtime", "Bath", "Twinkle Star");
        assertFalse(visibleTexts(second).contains("暂无数据"));

        AnimEar.tap(second, "Bath");
        // The wait passes only once Bath's track has appeared and Bedtime's Twinkle Star has gone,
        // so the list was replaced rather than added to.
        waitUntil(() -> visibleTexts(second).contains("Bath Time") && !visibleTexts(second).contains("Twinkle Star"));

        AnimEar.tap(second, "Bath Time");
        Intent player = shadowOf(second).getNextStartedActivity();
        assertEquals(MusicDetialActivity.class.getName(), player.getComponent().getClassName());
        // The groupID is that of the selected chip, 5122, not the parent group's 512.
        assertEquals("5122", player.getStringExtra("groupID"));
        assertEquals("3", player.getStringExtra("id"));
    }

    /** A group without sub-groups lists its tracks directly; a VIP track stays blocked. */
    @Test
    public void groupWithoutChipsListsDirectly() {
        Activity ear = AnimEar.open(AnimEar.home("13916000442"), "磨耳朵");
        Activity second = AnimEar.open(ear, "Morning");
        AnimEar.await(second, "Morning", "Morning Song", "Hello Song", "Rise and Shine");
        AnimEar.tap(second, "Rise and Shine");
        assertEquals("开通VIP,即可享受会员权益", ShadowToast.getTextOfLatestToast());
        // A blocked tap on the group screen likewise starts no player.
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
