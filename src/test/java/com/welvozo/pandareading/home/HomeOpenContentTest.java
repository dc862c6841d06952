/*
 * Taps entries on the home page and checks which screen each one would open: logged out, logged
 * in, as a member and as a non-member. Each check reads Robolectric's record of the next started
 * activity, which also consumes it, so every tap is followed by one read. opened and name reduce
 * the intent to a simple class name. tapBanner and collect find views that the text taps cannot
 * reach: a banner page by its adapter position, and every visible view with a given id.
 */
package com.welvozo.pandareading.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvozo.pandareading.MainActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.Start;
import com.welvozo.pandareading.support.EntryTest;
import com.welvozo.pandareading.support.EntryScreens;
import com.welvozo.pandareading.utils.CacheUtilMMKV;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Opening content from the home page, with the login and VIP gates. */
public class HomeOpenContentTest extends EntryTest {

    static String opened(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Returns null when nothing was started; the regex drops everything up to the last dot, so
        // a short name such as ".ui.home.X" also becomes "X".
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    static Intent tapped(MainActivity main, String text) {
        EntryScreens.tap(main, text);
        idleFor(100);
        // May return null when the tap only raises a toast, as the VIP-gated video shows.
        return shadowOf(main).getNextStartedActivity();
    }

    static void tapBanner(MainActivity main, int index) {
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        // The banner's adapter position for item index is index + 1, and the click below looks for
        // that same position.
        banner.setCurrentItem(index + 1, false);
        idleFor(100);
        // The ViewPager2's first child is its internal RecyclerView, which may hold neighbouring
        // pages too, so only the child at the wanted adapter position is clicked.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (pages.getChildAdapterPosition(page) == index + 1) page.performClick();
        }
        idleFor(100);
    }

    @Test
    public void aLoggedInUserOpensABookFromTheHomePage() {
        login("13911000301");
        MainActivity main = EntryScreens.home();
        Intent book = tapped(main, "The Little Cat");
        assertEquals("com.welvozo.pandareading.ui.home.BookDetialActivity", book.getComponent().getClassName());
        assertEquals("102", book.getStringExtra("id"));
    }

    @Test
    public void loggedOutTheGatedEntriesOpenTheLoginAndTheOthersOpenTheirScreens() {
        MainActivity main = EntryScreens.home();
        for (String gated : new String[]{"Brown Bear", "Peppa at the Park", "磨耳朵", "动画"}) {
            // The entry text is the assertion message, so a failure names the entry that did not
            // open the login screen.
            assertEquals(gated, "LoginActivity", name(tapped(main, gated)));
        }
        main.findViewById(R.id.viewToVip).performClick();
        assertEquals("LoginActivity", opened(main));
        tapBanner(main, 0);
        assertEquals("LoginActivity", opened(main));
        main.findViewById(R.id.tvVideoMore).performClick();
        assertEquals("LoginActivity", opened(main));

        assertEquals("开发中...", tapText(main, "学单词"));
        assertEquals("ChildSongActivity", name(tapped(main, "儿歌")));
        main.findViewById(R.id.ivEnglish).performClick();
        Intent english = shadowOf(main).getNextStartedActivity();
        assertEquals("英文绘本", english.getStringExtra("title"));
        main.findViewById(R.id.ivChinese).performClick();
        assertEquals("ChineseActivity", opened(main));
        main.findViewById(R.id.tvSearch).performClick();
        assertEquals("SearchActivity", opened(main));
        tapBanner(main, 1);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals("详情", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").contains("Summer reading"));
    }

    static String name(Intent intent) {
        // Unlike opened, this throws on a null intent, so callers use it only where a start is
        // expected.
        return intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    static String tapText(MainActivity main, String text) {
        EntryScreens.tap(main, text);
        idleFor(100);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void moreLinksOpenTheirHalls() {
        login("13911000302");
        MainActivity main = EntryScreens.home();
        String[] expected = {"MustReadActivity", "EnglishActivity", "ChineseActivity"};
        View list = main.findViewById(R.id.list);
        java.util.List<View> mores = new java.util.ArrayList<>();
        collect(list, R.id.tvMore, mores);
        assertEquals(3, mores.size());
        // Assumes the three "more" links are found in the order of expected, which is the
        // depth-first order in which collect visits them.
        for (int i = 0; i < 3; i++) {
            mores.get(i).performClick();
            assertEquals(expected[i], opened(main));
        }
        main.findViewById(R.id.tvVideoMore).performClick();
        Intent anim = shadowOf(main).getNextStartedActivity();
        assertEquals("AnimationActivity", name(anim));
        assertEquals("", anim.getStringExtra("oneId"));
    }

    static void collect(View view, int id, java.util.List<View> into) {
        // Visibility is checked on the view itself only, so the children of a hidden group are
        // still visited and can be added.
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) into.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), id, into);
            }
        }
    }

    @Test
    public void loggedInStripBannerAndVideosOpenAndVipVideosNeedVip() {
        String id = login("13911000303");
        MainActivity main = EntryScreens.home();
        waitUntil(() -> main.findViewById(R.id.txtPoint).getVisibility() == View.VISIBLE);
        // Sets the flag so that the next tap can show that opening this entry clears it.
        CacheUtilMMKV.INSTANCE.saveBooleanParam("haveNotification", true);
        assertEquals("WearEarActivity", name(tapped(main, "磨耳朵")));
        assertFalse(CacheUtilMMKV.INSTANCE.getBooleanParam("haveNotification"));
        assertEquals("AnimationFirstActivity", name(tapped(main, "动画")));
        tapBanner(main, 0);
        assertEquals("101", shadowOf(main).getNextStartedActivity().getStringExtra("id"));

        assertNull(tapped(main, "小猪过河"));
        assertEquals("开通VIP,即可享受会员权益", ShadowToast.getTextOfLatestToast());
        Intent free = tapped(main, "Counting Ducks");
        assertEquals("AnimationDetialActivity", name(free));
        assertEquals(1, free.getIntExtra("position", -1));
        assertEquals(4, free.getIntExtra("pageType", -1));
        assertEquals("2", free.getStringExtra("id"));

        // After the server identity becomes "1", the test waits for the local user to pick it up
        // and for the feed to reload before tapping the gated video again, so the tap sees the
        // member state.
        server.setIdentity(id, "1");
        EntryScreens.pull(main.findViewById(R.id.smartRefreshLayout));
        waitUntil(() -> "1".equals(com.welvozo.pandareading.UserInfo.Companion.getUser().getIdentity()));
        Start.awaitHomeFeed(main);
        assertEquals("小猪过河", tapped(main, "小猪过河").getStringExtra("title"));

        main.findViewById(R.id.viewToVip).performClick();
        // For a member, the VIP entry selects the third tab.
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rbThree)).isChecked());
    }
}
