/*
 * Covers the first-run consent overlay on GuideActivity and the splash on later runs, with Start
 * launching the app as it is opened. Refusing finishes the guide, and the next launch shows the
 * guide again. The agreement and privacy links start WebActivity with the page text in the url
 * extra. Once consent is accepted, the next launch opens AdsActivity, and either its start button
 * or time moves on to MainActivity.
 */
package com.welvozo.pandareading.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welvozo.pandareading.MainActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.Start;
import com.welvozo.pandareading.activity.AdsActivity;
import com.welvozo.pandareading.activity.GuideActivity;
import com.welvozo.pandareading.support.EntryTest;
import com.welvozo.pandareading.ui.my.WebActivity;

import org.junit.Test;

/** The consent overlay (refuse, agreement links) and the splash pictures on later runs. */
public class StartConsentAndSplashTest extends EntryTest {

    @Test
    public void refusingTheAgreementClosesTheAppAndTheNextRunAsksAgain() {
        Activity guide = Start.launch();
        // tvCancle refuses the agreement. The guide finishing and a second launch still landing on
        // GuideActivity show nothing was stored.
        guide.findViewById(R.id.tvCancle).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(GuideActivity.class, Start.launch().getClass());
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheServedPages() {
        Activity guide = Start.launch();
        guide.findViewById(R.id.tvUserXy).performClick();
        // A one-slot array lets the lambda store the intent it found, since a lambda cannot assign
        // a local variable.
        Intent[] seen = new Intent[1];
        waitUntil(() -> (seen[0] = shadowOf(guide).getNextStartedActivity()) != null);
        // The agreement intent is launched to check the page title, and its url extra must hold
        // the agreement text itself.
        Activity web = launch(seen[0]);
        assertEquals(WebActivity.class, web.getClass());
        assertTrue(visibleTexts(web).contains("用户协议"));
        assertTrue(seen[0].getStringExtra("url").contains("欢迎使用本应用"));

        // The privacy intent is only inspected: its title extra and the policy text inside its
        // url.
        guide.findViewById(R.id.tvUserYs).performClick();
        waitUntil(() -> (seen[0] = shadowOf(guide).getNextStartedActivity()) != null);
        assertEquals("隐私政策", seen[0].getStringExtra("title"));
        assertTrue(seen[0].getStringExtra("url").contains("我们只保存阅读所需的信息"));
    }

    @Test
    public void laterRunsShowTheSplashPicturesAndTheStartButtonOpensHome() {
        Activity guide = Start.launch();
        Start.accept(guide);
        // Start.accept stores consent, so this second launch opens the splash instead of the
        // guide.
        Activity splash = Start.launch();
        assertEquals(AdsActivity.class, splash.getClass());
        com.zhpan.bannerview.BannerViewPager<?> pager = splash.findViewById(R.id.viewpager);
        // With three pictures loaded, the splash has not finished on its own and the skip control
        // stays hidden.
        waitUntil(() -> pager.getData().size() == 3);
        assertFalse(splash.isFinishing());
        assertEquals(View.GONE, splash.findViewById(R.id.llSkip).getVisibility());

        // The start button finishes the splash and starts MainActivity.
        splash.findViewById(R.id.btnStart).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class, next(splash).getClass());
    }

    @Test
    public void leftAloneTheSplashMovesOnToHomeAfterItsLastPicture() {
        Start.accept(Start.launch());
        Activity splash = Start.launch();
        com.zhpan.bannerview.BannerViewPager<?> pager = splash.findViewById(R.id.viewpager);
        waitUntil(() -> pager.getData().size() == 3);
        // Each poll advances time by 1000 ms until the splash finishes by itself after its last
        // picture.
        waitUntil(() -> {
            idleFor(1000);
            return splash.isFinishing();
        });
        assertEquals(MainActivity.class, next(splash).getClass());
    }
}
