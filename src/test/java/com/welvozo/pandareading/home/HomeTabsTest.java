/*
 * Switches the home page's four bottom tabs and checks which content shows, using the "英文绘本" row
 * title as the marker that the home tab is on screen. Logged out, tabs two to four start the login
 * screen while home stays visible, and back on home does not finish the activity. After logging
 * in, tapping the fourth tab again leaves home.
 */
package com.welvozo.pandareading.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.welvozo.pandareading.MainActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.activity.LoginActivity;
import com.welvozo.pandareading.support.EntryTest;
import com.welvozo.pandareading.support.EntryScreens;

import org.junit.Test;

/** The four tabs, the login gate on tabs 2–4 and the VIP tab's red dot. */
public class HomeTabsTest extends EntryTest {

    static boolean shows(MainActivity main, String text) {
        return visibleTexts(main).contains(text);
    }

    @Test
    public void loggedInUserSwitchesBetweenTheFourTabs() {
        login("13911000101");
        MainActivity main = EntryScreens.home();
        main.findViewById(R.id.rbTwo).performClick();
        // The first switch is awaited rather than checked at once; later switches idle a fixed 500
        // ms before checking.
        waitUntil(() -> !shows(main, "英文绘本"));
        main.findViewById(R.id.rbFour).performClick();
        idleFor(500);
        assertFalse(shows(main, "英文绘本"));
        main.findViewById(R.id.rbOne).performClick();
        assertTrue(shows(main, "英文绘本"));
        main.findViewById(R.id.rbThree).performClick();
        idleFor(500);
        assertFalse(shows(main, "英文绘本"));
        // The red dot stays visible for this logged-in non-member while the third tab is showing.
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtPoint).getVisibility());
        main.findViewById(R.id.rbTwo).performClick();
        main.findViewById(R.id.rbOne).performClick();
        assertTrue(shows(main, "必读绘本"));
    }

    @Test
    public void loggedOutTabsTwoToFourOpenTheLoginAndBackGoesToTheBackground() {
        MainActivity main = EntryScreens.home();
        for (int tab : new int[]{R.id.rbTwo, R.id.rbThree, R.id.rbFour}) {
            main.findViewById(tab).performClick();
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // The gate starts the login screen without leaving home, so the marker is still shown.
            assertTrue(shows(main, "英文绘本"));
        }
        main.onBackPressed();
        assertFalse(main.isFinishing());

        // Once logged in, the tab tapped last opens on the next tap.
        login("13911000102");
        main.findViewById(R.id.rbFour).performClick();
        waitUntil(() -> !shows(main, "英文绘本"));
    }
}
