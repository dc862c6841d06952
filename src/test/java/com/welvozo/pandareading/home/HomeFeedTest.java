/*
 * Checks the home feed built from what the test server serves: row titles and items that appear,
 * one title that must not, and exactly two nested grids of three items each. The reload test
 * follows the VIP badge, which vipBadge reads from the resource its drawable was created from. It
 * watches the badge track the user's identity on the server through a pull-to-refresh and then an
 * EventBus message. After each reload it counts one row title, to show that reloading replaces
 * rows instead of adding them.
 */
package com.welvozo.pandareading.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.welvozo.pandareading.MainActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.Start;
import com.welvozo.pandareading.support.EntryTest;
import com.welvozo.pandareading.support.EntryScreens;
import com.welvozo.pandareading.utils.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.Collections;
import java.util.List;

/** The home feed's rows from the server, the header, and reloading. */
public class HomeFeedTest extends EntryTest {

    @Test
    public void homeShowsTheServedRows() {
        MainActivity main = EntryScreens.home();
        List<String> texts = visibleTexts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("登录/注册", "磨耳朵", "儿歌", "动画", "学单词",
                "必读绘本", "Brown Bear", "The Little Cat", "Good Night, Moon", "英文绘本", "中文绘本",
                "精选动画", "Peppa at the Park", "Counting Ducks", "小猪过河")));
        assertTrue(!texts.contains("熊猫的一天"));
        java.util.List<View> grids = new java.util.ArrayList<>();
        // collect walks the whole tree and keeps only visible views with the id, so hidden grids
        // are not counted.
        HomeOpenContentTest.collect(main.findViewById(R.id.list), R.id.mRecyclerViewChild, grids);
        assertEquals(2, grids.size());
        for (View grid : grids) assertEquals(3, ((android.view.ViewGroup) grid).getChildCount());
    }

    static int vipBadge(MainActivity main) {
        return shadowOf(((ImageView) main.findViewById(R.id.imgVip)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void reloadingShowsTheRowsOnceAndTheUsersNewState() {
        String id = login("13911000201");
        MainActivity main = EntryScreens.home();
        waitUntil(() -> main.findViewById(R.id.txtPoint).getVisibility() == View.VISIBLE);
        assertEquals(R.mipmap.ic_home_vip_normal, vipBadge(main));

        server.setIdentity(id, "1");
        EntryScreens.pull(main.findViewById(R.id.smartRefreshLayout));
        waitUntil(() -> vipBadge(main) == R.mipmap.ic_home_vip);
        // A member's home hides the red dot that was showing while the identity was "0".
        assertEquals(View.GONE, main.findViewById(R.id.txtPoint).getVisibility());
        assertEquals(1, Collections.frequency(visibleTexts(main), "必读绘本"));

        server.setIdentity(id, "0");
        EventBus.getDefault().post(new EventMessage(2455, "101"));
        waitUntil(() -> vipBadge(main) == R.mipmap.ic_home_vip_normal);
        // Waits for the feed to reload before counting, otherwise the count could be taken against
        // the old rows.
        Start.awaitHomeFeed(main);
        assertEquals(1, Collections.frequency(visibleTexts(main), "精选动画"));
    }
}
