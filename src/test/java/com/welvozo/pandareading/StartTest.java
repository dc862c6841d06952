/*
 * Drives the app from a fresh start: the launcher opens the guide, the consent and guide steps
 * lead to the home feed, and a second launch lands on a different screen.
 */
package com.welvozo.pandareading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welvozo.pandareading.activity.AdsActivity;
import com.welvozo.pandareading.activity.GuideActivity;
import com.welvozo.pandareading.support.AppTest;

import org.junit.Test;

import java.util.List;

/** The launcher's routing, the consent overlay, the guide pictures and the home feed. */
public class StartTest extends AppTest {

    @Test
    public void firstRunGoesThroughTheGuideToTheHomeFeedAndLaterRunsToTheSplash() {
        Activity guide = Start.launch();
        assertEquals(GuideActivity.class, guide.getClass());
        assertTrue(visibleTexts(guide).contains("确定"));

        Start.accept(guide);
        Activity main = Start.enter(guide);
        assertEquals(MainActivity.class, main.getClass());
        Start.awaitHomeFeed(main);
        List<String> home = visibleTexts(main);
        // The list goes into the failure message so that a missing row shows everything that was
        // on screen.
        assertTrue(home.toString(), home.containsAll(List.of("必读绘本", "Brown Bear", "英文绘本", "中文绘本",
                "精选动画", "Peppa at the Park")));

        // After the first run has been completed, the same launcher intent routes to AdsActivity
        // instead of the guide.
        assertEquals(AdsActivity.class, Start.launch().getClass());
    }
}
