/*
 * Opens the animation categories from the home screen under a different phone number in each test,
 * then checks what the category and group screens show and what a tap starts.
 * getNextStartedActivity removes the intent it returns, so each tap is checked against its own
 * intent. VIP items are expected to show a toast and start nothing.
 */
package com.welvozo.pandareading.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welvozo.pandareading.support.AnimEar;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.ui.home.AnimationDetialActivity;
import com.welvozo.pandareading.ui.home.AnimationFirstActivity;
import com.welvozo.pandareading.ui.home.AnimationSecondActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Animation categories and an animation group with sub-group chips. */
public class AnimationCategoriesTest extends AppTest {

    /** Home › 动画 lists the categories with their chips and previews; a chip opens its group, a preview its animation. */
    @Test
    public void categoriesOpenAGroupOrAnAnimationAndBlockVipForNonMembers() {
        Activity first = AnimEar.open(AnimEar.home("13916000401"), "动画");
        assertEquals(AnimationFirstActivity.class, first.getClass());
        AnimEar.await(first, "看动画", "English Cartoons", "Peppa", "Numbers", "Peppa at the Park", "Counting Ducks",
                "Peppa Goes Swimming", "中文动画", "熊猫", "熊猫的一天", "小猪过河");
        // Once the rows have loaded, the empty-list placeholder must be gone.
        assertFalse(visibleTexts(first).contains("暂无数据"));

        AnimEar.tap(first, "小猪过河");
        // A VIP animation tapped by a non-member only raises this toast.
        assertEquals("开通VIP,即可享受会员权益", ShadowToast.getTextOfLatestToast());
        // A null here shows that the blocked tap queued no activity at all.
        assertNull(shadowOf(first).getNextStartedActivity());

        AnimEar.tap(first, "Counting Ducks");
        Intent detail = shadowOf(first).getNextStartedActivity();
        assertEquals(AnimationDetialActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the id, the title and a pageType as extras. Only their values
        // are checked here.
        assertEquals("2", detail.getStringExtra("id"));
        assertEquals("Counting Ducks", detail.getStringExtra("title"));
        assertEquals(3, detail.getIntExtra("pageType", 0));

        AnimEar.tap(first, "Peppa");
        Intent group = shadowOf(first).getNextStartedActivity();
        assertEquals(AnimationSecondActivity.class.getName(), group.getComponent().getClassName());
        // A chip opens the group screen with the group's id and childCount 2. The next test shows
        // two season chips for this group.
        assertEquals("411", group.getStringExtra("groupID"));
        assertEquals(2, group.getIntExtra("childCount", 0));
    }

    /** A group with sub-groups shows their chips, the first one's animations, and switches on a chip tap. */
    @Test
    public void groupChipsSwitchTheGrid() {
        Activity first = AnimEar.open(AnimEar.home("13916000411"), "动画");
        Activity second = AnimEar.open(first, "Peppa");
        AnimEar.await(second, "Peppa", "Season 1", "Season 2", "Peppa at the Park");
        // Before any chip is tapped, only the first sub-group's animations are shown, so a Season
        // 2 title is absent.
        assertFalse(visibleTexts(second).contains("Peppa Goes Swimming"));

        AnimEar.tap(second, "Season 2");
        // The grid reloads after the chip tap, so the test waits until the new title is in and the
        // old one is out rather than asserting at once.
        waitUntil(() -> visibleTexts(second).contains("Peppa Goes Swimming")
                && !visibleTexts(second).contains("Peppa at the Park"));
        assertFalse(visibleTexts(second).contains("暂无数据"));

        Activity detail = AnimEar.open(second, "Peppa Goes Swimming");
        assertEquals(AnimationDetialActivity.class, detail.getClass());
        assertEquals("5", detail.getIntent().getStringExtra("id"));
    }

    /** A group without sub-groups lists its animations directly; a VIP one stays blocked. */
    @Test
    public void groupWithoutChipsListsDirectly() {
        // A separate phone number keeps this test's state apart from the other two.
        Activity first = AnimEar.open(AnimEar.home("13916000412"), "动画");
        Activity second = AnimEar.open(first, "熊猫");
        AnimEar.await(second, "熊猫", "熊猫的一天", "小猪过河");
        AnimEar.tap(second, "小猪过河");
        assertEquals("开通VIP,即可享受会员权益", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
