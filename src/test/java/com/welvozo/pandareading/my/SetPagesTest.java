/*
 * Covers the settings screen's secondary pages, reached from the Mine tab of a logged-in account.
 * openSet opens settings and waits for loading, openPage taps a row and launches the WebActivity
 * it starts, and html reads the inline HTML that page loaded. Other tests check the version row
 * and update dialog, including the exit after the update link is handed off, and the service
 * screen's dial intent.
 */
package com.welvozo.pandareading.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.welvozo.pandareading.MainActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.support.MySupport;
import com.welvozo.pandareading.ui.my.ServerActivity;
import com.welvozo.pandareading.ui.my.SetActivity;
import com.welvozo.pandareading.ui.my.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

/** About/agreement/privacy pages, update check, customer service, HTML page. */
public class SetPagesTest extends AppTest {

    /**
     * Waits for loading to end so the version row and server-driven text are filled before a test
     * reads them.
     */
    private static SetActivity openSet(String phone) {
        MainActivity main = MySupport.openMine(phone);
        SetActivity set = MySupport.tapMine(main, R.id.tvSet);
        MySupport.awaitLoaded();
        return set;
    }

    private static WebActivity openPage(SetActivity set, int id) {
        set.findViewById(id).performClick();
        // The tap may start the activity only after a reply arrives, so this waits until a start
        // is queued; next then launches it.
        waitUntil(() -> shadowOf(set).peekNextStartedActivity() != null);
        return next(set);
    }

    private static String html(WebActivity web) {
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) web.findViewById(R.id.webView))
                .getLastLoadDataWithBaseURL();
        // Holds only for pages shown from inline data passed to loadDataWithBaseURL.
        return page.data;
    }

    @Test
    public void settingsOpenAboutAgreementAndPrivacyPages() {
        SetActivity set = openSet("13912000301");
        WebActivity about = openPage(set, R.id.tvAboutUs);
        assertTrue(visibleTexts(about).contains("关于我们"));
        // Checked by its ending because the HTML begins with a style block, as the next test
        // shows.
        assertTrue(html(about).endsWith("<h2>关于我们</h2><p>一款陪伴孩子阅读的应用。</p>"));
        WebActivity agreement = openPage(set, R.id.tvUserXy);
        assertTrue(visibleTexts(agreement).contains("用户协议"));
        assertTrue(html(agreement).contains("欢迎使用本应用"));
        WebActivity privacy = openPage(set, R.id.tvUserYs);
        assertTrue(visibleTexts(privacy).contains("隐私政策"));
        assertTrue(html(privacy).contains("我们只保存阅读所需的信息"));
    }

    @Test
    public void webPageShowsHtmlWithImageLimitAndBackCloses() {
        SetActivity set = openSet("13912000302");
        WebActivity web = openPage(set, R.id.tvUserXy);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) web.findViewById(R.id.webView))
                .getLastLoadDataWithBaseURL();
        // The style prefix sets max-width:100% so pictures in the text are capped at the page
        // width.
        assertTrue(page.data.startsWith("<style>") && page.data.contains("max-width:100%"));
        assertEquals("text/html", page.mimeType);
        web.findViewById(R.id.ivBack).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void webPageWithoutTypeLoadsTheUrlWithScripts() {
        Activity host = SetPagesTest.openSet("13912000303");
        // Called with a title and URL only, so WebActivity loads the URL directly instead of
        // inline HTML.
        WebActivity.goWeb(host, "网页", Api.BASE_URL + "media/page.html");
        WebActivity web = next(host);
        WebView view = web.findViewById(R.id.webView);
        assertEquals(Api.BASE_URL + "media/page.html", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(view.getSettings().getDomStorageEnabled());
    }

    @Test
    public void updateCheckShowsVersionAndSaysLatest() {
        SetActivity set = openSet("13912000304");
        // The version label joins "V" and the version name with a tab.
        assertTrue(visibleTexts(set).contains("V\t1.0"));
        set.findViewById(R.id.tvUpdateNew).performClick();
        idleFor(10);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void olderInstalledVersionOffersTheUpdate() {
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Both the int and long version codes are set to 0 so the installed build reads as older,
        // whichever getter the app uses.
        installed.versionCode = 0;
        installed.setLongVersionCode(0);
        SetActivity set = openSet("13912000305");
        set.findViewById(R.id.tvUpdateNew).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("修复了一些问题。"));
        // Cancel only closes the dialog.
        dialog.findViewById(R.id.txtCancle).performClick();
        assertFalse(dialog.isShowing());

        // "update" hands the APK link to a viewer and ends the process (refused here).
        set.findViewById(R.id.tvUpdateNew).performClick();
        SecurityManager before = System.getSecurityManager();
        // checkPermission is left empty so installing this manager and every other check pass;
        // only exit becomes an exception carrying its status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.txtUpdate).performClick();
            // Reached only if the tap returned without calling exit.
            throw new AssertionError("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is restored even on failure, so later tests in the same JVM run
            // without this one.
            System.setSecurityManager(before);
        }
        // The viewer intent was started before exit was attempted, so it is still queued.
        Intent view = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Api.BASE_URL + "media/app-release.apk", view.getDataString());
    }

    @Test
    public void customerServiceShowsHotlineAndDials() {
        SetActivity set = openSet("13912000306");
        set.findViewById(R.id.tvServer).performClick();
        ServerActivity service = next(set);
        // The hotline text comes from the server, so the test waits for it before tapping.
        waitUntil(() -> visibleTexts(service).contains("客服热线：400-000-0000"));
        service.findViewById(R.id.tvServer).performClick();
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }
}
