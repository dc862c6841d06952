/*
 * Covers the animation home reached from the home feed's "更多", its recent-plays row and the
 * screens that row and the category sections open. animationHome saves two plays on the server
 * before the screen opens, so the recent-plays data exists when it first loads. Later checks read
 * the play records straight from the server to confirm what watching saved.
 */
package com.welvozo.pandareading.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.support.AnimEar;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.ui.home.AnimationActivity;
import com.welvozo.pandareading.ui.home.AnimationDetialActivity;
import com.welvozo.pandareading.ui.home.AnimationLatelyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The animation home, recent plays and one category list. */
public class AnimationHomeTest extends AppTest {

    /** Home › 精选动画 "更多", with two animations played before. */
    private static Activity animationHome(String phone) {
        Activity main = AnimEar.home(phone);
        // The user id from the signed-in user is needed to save plays for animations 1 and then 3
        // directly on the server. Animation 3 is therefore the newer play.
        String uid = UserInfo.Companion.getUser().getId();
        get(Api.Url_Animation_Record_Save + "?donghuaid=1&userid=" + uid);
        get(Api.Url_Animation_Record_Save + "?donghuaid=3&userid=" + uid);
        // The plays are saved before this click so that the animation home loads them with its
        // first fetch.
        AnimEar.clickId(main, R.id.tvVideoMore);
        Activity anim = next(main);
        assertEquals(AnimationActivity.class, anim.getClass());
        return anim;
    }

    /** Recommendations with "换一换", the recent plays and the category sections, each opening its screen. */
    @Test
    public void animationHomeShowsRecommendationsRecentPlaysAndSections() {
        Activity anim = animationHome("13916000381");
        AnimEar.await(anim, "动画", "换一换", "最近播放", "English Cartoons", "中文动画", "Counting Ducks", "小猪过河");
        View recent = anim.findViewById(R.id.rvLately);
        AnimEar.await(anim, "熊猫的一天");
        // The recent row lists exactly these texts in this order: its header, then each play with
        // its "免费" tag, newest first.
        assertEquals(List.of("更多", "最近播放", "熊猫的一天", "免费", "Peppa at the Park", "免费"), visibleTexts(recent));
        assertEquals("限免", ((TextView) anim.findViewById(R.id.tvTip2)).getText().toString());

        AnimEar.tap(anim, "换一换");
        // After "换一换" the second tile turns INVISIBLE, which shows the set has changed before the
        // first tile is tapped.
        waitUntil(() -> anim.findViewById(R.id.imgPicture2).getVisibility() == View.INVISIBLE);
        anim.findViewById(R.id.imgPicture1).performClick();
        Intent tile = shadowOf(anim).getNextStartedActivity();
        // The tapped tile must carry exactly these extras: id 5, pageType 2, pageOld 2 and
        // position 3.
        assertEquals("5", tile.getStringExtra("id"));
        assertEquals(2, tile.getIntExtra("pageType", 0));
        assertEquals(2, tile.getIntExtra("pageOld", 0));
        assertEquals(3, tile.getIntExtra("position", 0));

        // The tap is scoped to the recent row because the same title also appears elsewhere on
        // this screen.
        AnimEar.tap(recent, "Peppa at the Park");
        Intent played = shadowOf(anim).getNextStartedActivity();
        assertEquals(AnimationDetialActivity.class.getName(), played.getComponent().getClassName());
        assertEquals("1", played.getStringExtra("id"));
        // Peppa at the Park is the second recent row and arrives with position 1.
        assertEquals(1, played.getIntExtra("position", 0));

        AnimEar.tap(anim, "小猪过河");
        assertEquals("开通VIP,即可享受会员权益", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(anim).getNextStartedActivity());

        // The tap is limited to the section-title list, so it hits the section heading and no
        // other "中文动画" text.
        AnimEar.tap(anim.findViewById(R.id.mRecycleViewTitle), "中文动画");
        Intent icon = shadowOf(anim).getNextStartedActivity();
        assertEquals(AnimationLatelyActivity.class.getName(), icon.getComponent().getClassName());
        assertEquals("42", icon.getStringExtra("groupId"));
    }

    /** "最近播放" lists the plays with their times, newest first, and reloads after watching one. */
    @Test
    public void recentPlaysListReloadsAfterWatchingAndCategoryListShowsItsGroup() {
        Activity anim = animationHome("13916000391");
        AnimEar.await(anim, "熊猫的一天");
        // "更多" also appears in other sections, so the tap is limited to the recent row.
        AnimEar.tap(anim.findViewById(R.id.rvLately), "更多");
        Activity lately = next(anim);
        AnimEar.await(lately, "最近播放", "熊猫的一天", "Peppa at the Park");
        List<String> before = visibleTexts(lately);
        // Each play shows when it was saved (today), not when the animation was made.
        String today = new SimpleDateFormat("yyyy-MM-dd ").format(new Date());
        // The date pattern ends with a space, so only date-time lines match; there should be
        // exactly two, one for each saved play.
        assertEquals(2, before.stream().filter(t -> t.startsWith(today)).count());
        assertTrue(before.indexOf("熊猫的一天") < before.indexOf("Peppa at the Park"));

        AnimEar.tap(lately, "Peppa at the Park");
        // The request is peeked before next() consumes the started activity, because receiveResult
        // below needs that exact intent.
        Intent request = shadowOf(lately).peekNextStartedActivityForResult().intent;
        Activity detail = next(lately);
        assertEquals("1", detail.getIntent().getStringExtra("id"));
        String uid = UserInfo.Companion.getUser().getId();
        // Waits until the server's first record is animation 1, so the play is saved before the
        // list is asked to reload.
        waitUntil(() -> get(Api.Url_Animation_Record + "?limit=10&page=1&userid=" + uid).getAsJsonObject("data")
                .getAsJsonArray("records").get(0).getAsJsonObject().get("donghuaid").getAsString().equals("1"));
        detail.finish();
        // Robolectric does not hand results back on its own, so a cancelled result is delivered by
        // hand; even a cancel must make the list reload.
        shadowOf(lately).receiveResult(request, Activity.RESULT_CANCELED, null);
        // Once the list has reloaded, the play just watched moves ahead of the older one.
        waitUntil(() -> visibleTexts(lately).indexOf("Peppa at the Park") < visibleTexts(lately).indexOf("熊猫的一天"));

        AnimEar.tap(anim.findViewById(R.id.mRecycleView), "更多");
        Activity group = next(anim);
        AnimEar.await(group, "English Cartoons", "Peppa at the Park", "Counting Ducks", "Peppa Goes Swimming");
        // A category list shows no play times, so no line starts with today's date.
        assertTrue(visibleTexts(group).stream().noneMatch(t -> t.startsWith(today)));
    }
}
