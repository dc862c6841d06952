/*
 * Checks the partner screens for three kinds of account: an ordinary member sees the service QR
 * code, a partner is asked to add their own code, and a partner can upload one. openTab walks from
 * the launcher through the guide to home and waits for the user identity, which the tabs need.
 * partnerTab and text read the tab's views, and share drives the share sheet. One test also checks
 * that the commission records list shows its two server rows.
 */
package com.welvozo.pandareading.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.Start;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.ui.fragment.PartnerFragment;
import com.welvozo.pandareading.ui.my.VipPartenActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The partner poster and its sharing, a partner's own QR code, commission records. */
public class PartnerTest extends AppTest {

    /** Launcher → guide → home (which fetches the identity) → the given tab. */
    static Activity openTab(int tab) {
        Activity guide = Start.launch();
        Start.accept(guide);
        Activity main = Start.enter(guide);
        Start.awaitHomeFeed(main);
        // The home screen fetches the identity; the tabs depend on it, so a tab is tapped only
        // once it is non-empty.
        waitUntil(() -> !UserInfo.Companion.getUser().getIdentity().isEmpty());
        main.findViewById(tab).performClick();
        idleFor(500);
        return main;
    }

    static View partnerTab(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // Returns the view of the first PartnerFragment found; fails if that tab was never
            // created.
            if (f instanceof PartnerFragment) return f.getView();
        }
        throw new AssertionError("no partner tab");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void share(View shareButton, int target) {
        shareButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).toString(),
                visibleTexts(dialog.getWindow().getDecorView()).containsAll(List.of("微信", "朋友圈", "取消")));
        // Picks one option by view id; every option must close the sheet, and idling then lets any
        // resulting toast post.
        dialog.findViewById(target).performClick();
        assertFalse(dialog.isShowing());
        idleFor(100);
    }

    @Test
    public void theRecruitPosterShowsTheServiceQrAndSharingStopsWithoutWechat() {
        login("13917000041");
        Activity main = openTab(R.id.rbTwo);
        View tab = partnerTab(main);
        assertEquals("扫码添加好友，咨询与购买", text(tab, R.id.tvTip));
        // For an ordinary member the QR image is not tappable.
        assertFalse(tab.findViewById(R.id.erWeiMa).isEnabled());
        // A nonzero height shows the poster's top area was laid out.
        assertTrue(tab.findViewById(R.id.topLayout).getHeight() > 0);

        share(tab.findViewById(R.id.share), R.id.tvWechat);
        // The share target app is not installed on the test device, so sharing stops at a toast.
        assertEquals("请先下载微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPartnerWithoutAQrCodeIsAskedToAddOneOnThePosterScreen() {
        // Setting identity 2 on the server makes this account a partner for the test.
        server.setIdentity(login("13917000042"), "2");
        Activity main = openTab(R.id.rbThree);
        // For a partner, this view on the third tab opens their own poster screen.
        main.findViewById(R.id.priceOld2).performClick();
        Activity poster = next(main);
        assertEquals(VipPartenActivity.class, poster.getClass());
        assertEquals("添加自己微信二维码便于客户联系", text(poster.getWindow().getDecorView(), R.id.tvTip));
        // A partner's code image is tappable so they can add their own.
        assertTrue(poster.findViewById(R.id.ivCode).isEnabled());

        share(poster.findViewById(R.id.share), R.id.tvWechatMoments);
        assertEquals("请先下载微信", ShadowToast.getTextOfLatestToast());
        share(poster.findViewById(R.id.share), R.id.tvCancel);
    }

    @Test
    public void aPartnerUploadsTheirQrCodeAndItIsSavedToTheProfile() throws Exception {
        String id = login("13917000043");
        server.setIdentity(id, "2");
        // Granting storage and camera first lets the picker open without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity main = openTab(R.id.rbTwo);
        View tab = partnerTab(main);
        assertEquals("添加自己微信二维码便于客户联系", text(tab, R.id.tvTip));

        tab.findViewById(R.id.erWeiMa).performClick();
        idleFor(500);
        // Only checks that the started screen's class name contains "Picture".
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().contains("Picture"));
        // the gallery hands back the picked picture
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "my_wechat_qr.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(png.getPath());
        picked.setMimeType("image/png");
        // Calls the picker's static result listener directly, as if the gallery had returned this
        // one file.
        PictureSelectionConfig.listener.onResult(List.of(picked));

        // Waits while the stored code is still the string "0", that is, until the upload reply has
        // updated the profile.
        waitUntil(() -> !"0".equals(UserInfo.Companion.getUser().getQrcode()));
        String qrcode = UserInfo.Companion.getUser().getQrcode();
        // The saved URL lies under the server's media path with an upload_ prefix and ends with
        // the picked file's name.
        assertTrue(qrcode, qrcode.startsWith("http://127.0.0.1:8199/media/upload_") && qrcode.endsWith("my_wechat_qr.png"));
        // The server's user info must return the same URL, so the code was saved remotely and not
        // only in the app.
        assertEquals(qrcode, get(Api.Url_User_Info + "?userId=" + id).getAsJsonObject("data").get("qrcode").getAsString());
    }

    @Test
    public void thePartnerTabListsCommissionRecords() {
        login("13917000044");
        Activity main = openTab(R.id.rbTwo);
        RecyclerView list = partnerTab(main).findViewById(R.id.list);
        // Waits for both server records to be bound as rows.
        waitUntil(() -> list.getChildCount() == 2);
        // Each row's texts read amount, buyer name and date, in that order.
        assertEquals(List.of("￥19.80", "小明妈妈", "2022-01-05"), visibleTexts(list.getChildAt(0)));
        assertEquals(List.of("￥9.90", "乐乐爸爸", "2022-01-08"), visibleTexts(list.getChildAt(1)));
    }
}
