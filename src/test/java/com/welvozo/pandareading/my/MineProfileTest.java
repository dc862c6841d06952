/*
 * Checks that the Mine tab of the main screen shows the nickname and point total stored on the
 * server, fetches them again when the tab is reopened, and routes its menu rows. Points are saved
 * on the server directly, so the screen must read them back rather than keep its own total.
 */
package com.welvozo.pandareading.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welvozo.pandareading.MainActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.support.MySupport;
import com.welvozo.pandareading.ui.my.SetActivity;
import com.welvozo.pandareading.ui.my.StudyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab shows the profile and points from the server and opens its menu entries. */
public class MineProfileTest extends AppTest {

    @Test
    public void mineShowsNameAndPointsRefetchedOnEveryVisitAndOpensTheMenu() {
        String id = login("13912000201");
        MySupport.postJson(Api.Url_SET_BABY_INFO, "{\"id\":\"" + id + "\",\"nickName\":\"Lily\"}");
        get(Api.Url_Save_Score + "?userId=" + id + "&integral=2");
        MainActivity main = MySupport.openMine("13912000201");
        waitUntil(() -> visibleTexts(main).contains("总积分：2"));
        assertTrue(visibleTexts(main).contains("Lily"));

        get(Api.Url_Save_Score + "?userId=" + id + "&integral=3");
        // Leaving for the first tab and returning forces a fresh fetch; the total becomes 5
        // because 2 and then 3 were saved.
        main.findViewById(R.id.rbOne).performClick();
        main.findViewById(R.id.rbFour).performClick();
        waitUntil(() -> visibleTexts(main).contains("总积分：5"));

        // This row only shows a toast; idling 10 ms lets the toast post before it is read.
        main.findViewById(R.id.tvWrong).performClick();
        idleFor(10);
        assertEquals("开发中...", ShadowToast.getTextOfLatestToast());
        // tapMine returns the started screen, so its class shows which row opened which page.
        assertEquals(StudyActivity.class, MySupport.tapMine(main, R.id.tvStudy).getClass());
        assertEquals(SetActivity.class, MySupport.tapMine(main, R.id.tvSet).getClass());
    }
}
