/*
 * Opens an animation's detail screen and checks which video the player holds, the title beside it
 * and the server's latest play record after each switch. Switching happens by tapping an episode
 * row or pressing a "next" button. VIP episodes are checked both in a mixed list and in a launched
 * list that holds only one VIP episode.
 */
package com.welvozo.pandareading.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.AnimationDetialBean;
import com.welvozo.pandareading.support.AnimEar;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.ui.home.AnimationDetialActivity;
import com.welvozo.pandareading.view.AGVideo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Watch an animation with its episode list. */
public class AnimationWatchTest extends AppTest {

    /**
     * Reads the URL the player's data source currently points at. It fails if the player has no
     * data source yet.
     */
    private static String playing(Activity detail) {
        return ((AGVideo) detail.findViewById(R.id.mPlayer)).jzDataSource.getCurrentUrl().toString();
    }

    /** The screen's title (the episode rows have their own tvName, so it is looked up beside the player). */
    private static String title(Activity detail) {
        ViewGroup root = (ViewGroup) detail.findViewById(R.id.mPlayer).getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == R.id.tvName) return ((TextView) root.getChildAt(i)).getText().toString();
        }
        // If no sibling of the player has the title id, the layout has changed and the test fails
        // here.
        throw new AssertionError("no title");
    }

    /**
     * Reads the first record of the server's first page of plays for this user, which the tests
     * take as the latest play.
     */
    private static String lastPlayed(String uid) {
        return get(Api.Url_Animation_Record + "?limit=10&page=1&userid=" + uid).getAsJsonObject("data")
                .getAsJsonArray("records").get(0).getAsJsonObject().get("donghuaid").getAsString();
    }

    /** Plays the chosen animation, lists its group, switches by episode tap and "next"; each play is recorded on the server. */
    @Test
    public void watchPlaysTheEpisodeAndRecordsEachPlay() {
        Activity first = AnimEar.open(AnimEar.home("13916000421"), "动画");
        Activity detail = AnimEar.open(first, "Counting Ducks");
        assertEquals(AnimationDetialActivity.class, detail.getClass());
        String uid = UserInfo.Companion.getUser().getId();
        AnimEar.await(detail, "Peppa at the Park", "Counting Ducks", "Peppa Goes Swimming");
        // playing() dereferences jzDataSource, so the test waits until the player exists and has a
        // source.
        waitUntil(() -> detail.findViewById(R.id.mPlayer) != null && ((AGVideo) detail.findViewById(R.id.mPlayer)).jzDataSource != null);
        assertTrue(playing(detail).endsWith("/media/anim_2.mp4"));
        assertEquals("Counting Ducks", title(detail));
        // Opening the detail screen records a play of animation 2 on the server.
        waitUntil(() -> lastPlayed(uid).equals("2"));

        // The tap is limited to the episode list because the title text also sits beside the
        // player.
        AnimEar.tap(detail.findViewById(R.id.mRecyclerView), "Peppa at the Park");
        assertTrue(playing(detail).endsWith("/media/anim_1.mp4"));
        assertEquals("Peppa at the Park", title(detail));
        waitUntil(() -> lastPlayed(uid).equals("1"));

        // From Peppa at the Park, the bottom "next" button moves to Counting Ducks, and the change
        // is recorded as a new play.
        detail.findViewById(R.id.next_bottom).performClick();
        assertTrue(playing(detail).endsWith("/media/anim_2.mp4"));
        assertEquals("Counting Ducks", title(detail));
        waitUntil(() -> lastPlayed(uid).equals("2"));
    }

    /** In a list with a VIP episode a non-member cannot pick it and "next" skips it; with only VIP episodes "next" stays put. */
    @Test
    public void nextSkipsVipEpisodesForNonMembers() {
        Activity first = AnimEar.open(AnimEar.home("13916000422"), "动画");
        Activity detail = AnimEar.open(first, "熊猫的一天");
        AnimEar.await(detail, "熊猫的一天", "小猪过河");
        AnimEar.tap(detail.findViewById(R.id.mRecyclerView), "小猪过河");
        // The VIP episode tapped by a non-member raises the toast, and the title stays on the
        // episode that was playing.
        assertEquals("开通VIP,即可享受会员权益", ShadowToast.getTextOfLatestToast());
        assertEquals("熊猫的一天", title(detail));
        detail.findViewById(R.id.next_set).performClick();
        // After "next", the player holds anim_3.mp4 rather than the VIP episode's video.
        assertTrue(playing(detail).endsWith("/media/anim_3.mp4"));
        detail.findViewById(R.id.screen).performClick();
        // The cast button's toast is read only after a short idle.
        idleFor(100);
        assertEquals("投屏", ShadowToast.getTextOfLatestToast());

        AnimationDetialBean vip = new AnimationDetialBean();
        vip.setId("4");
        vip.setDonghuaid("4");
        vip.setName("小猪过河");
        // The video URL keeps the running server's base and only swaps the file name, so the
        // launched screen has a reachable video.
        vip.setVideo(playing(detail).replace("anim_3", "anim_4"));
        vip.setPermission("2");
        ArrayList<AnimationDetialBean> data = new ArrayList<>();
        data.add(vip);
        // Launches the detail screen directly with a one-item list that holds only the VIP
        // episode, so there is no other episode for "next" to move to.
        Activity only = launch(new Intent(RuntimeEnvironment.getApplication(), AnimationDetialActivity.class)
                .putExtra("position", 0).putExtra("pageOld", 1).putExtra("pageType", 4).putExtra("data", data)
                .putExtra("groupId", "").putExtra("id", "4").putExtra("title", "小猪过河"));
        AnimEar.await(only, "小猪过河");
        only.findViewById(R.id.next_set).performClick();
        // With nothing playable to move to, "next" leaves the title unchanged.
        assertEquals("小猪过河", title(only));
    }
}
