/*
 * Sets the version that the test server reports and checks how the home page reacts. A newer
 * version shows a non-cancelable update dialog whose button downloads the APK and starts an
 * install intent, while a missing link only raises a toast. The popup ad is checked separately:
 * its picture opens the partner page and its close icon starts nothing. updateDialog tells the
 * update dialog from the popup by its txtUpdate view, and servedVersionBack resets the served
 * version after every test so later tests are not shown an update.
 */
package com.welvozo.pandareading.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.welvozo.pandareading.MainActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.support.EntryTest;
import com.welvozo.pandareading.support.EntryScreens;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The update check on the home page and the popup ad → partner page. */
public class HomeUpdateAndPopupTest extends EntryTest {

    @After
    public void servedVersionBack() {
        server.setVersion("1", Api.BASE_URL + "media/app-release.apk");
    }

    static Dialog updateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when the latest dialog is gone, hidden, or a different dialog such as the
        // popup ad.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.txtUpdate) != null ? dialog : null;
    }

    @Test
    public void aNewerServerVersionAsksToUpdateAndDownloadsTheApk() {
        server.setVersion("2", Api.BASE_URL + "media/app-release.apk");
        MainActivity main = EntryScreens.home();
        Dialog dialog = updateDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.txtUpdateContent)).getText().toString().contains("修复了一些问题"));
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.txtUpdate).performClick();
        // A one-element array lets the lambda store the intent it polled, since a Java lambda
        // cannot assign a local variable.
        Intent[] install = new Intent[1];
        waitUntil(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The progress text is read after the install intent has been started, by which point it
        // shows the full download.
        assertEquals("下载中：100%", ((TextView) dialog.findViewById(R.id.progress)).getText().toString());
    }

    @Test
    public void anUpdateWithoutALinkSaysSo() {
        server.setVersion("2", "");
        MainActivity main = EntryScreens.home();
        updateDialog().findViewById(R.id.txtUpdate).performClick();
        idleFor(100);
        assertEquals("请配置升级链接", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void thePopupAdOpensThePartnerPageAndItsCloseIconDismissesIt() {
        MainActivity main = EntryScreens.home();
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.imgPicture) != null;
        });
        assertNull(updateDialog());
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.imgPicture).performClick();
        assertFalse(popup.isShowing());
        assertEquals("com.welvozo.pandareading.ui.my.VipPartenActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        MainActivity again = EntryScreens.home();
        // The second home page shows its own popup, so the wait is for a showing dialog other than
        // the first one.
        waitUntil(() -> ShadowDialog.getLatestDialog() != popup && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.imgCancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
