/*
 * Activates VIP by card number and password in the dialog behind openVipByNum on the VIP tab
 * opened by VipPlansTest. One test sends both fields and checks the server's refusal; the other
 * sends empty fields and checks the dialog's own checks. Each test logs in its own phone because
 * the stub server is static and kept between tests, so users stay apart.
 */
package com.welvozo.pandareading.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.support.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Activating VIP with a card number and password. */
public class VipCardTest extends AppTest {

    @Test
    public void theServerRefusesTheCardAndTheUserStaysANonMember() {
        String id = login("13917000021");
        Activity main = VipPlansTest.openVipTab();
        main.findViewById(R.id.openVipByNum).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtContent)).setText("VIP2022000123");
        ((EditText) dialog.findViewById(R.id.edtPwd)).setText("834201");
        dialog.findViewById(R.id.txtSure).performClick();
        // The dialog closes on submit, before the server has answered.
        assertTrue(!dialog.isShowing());
        // The refusal toast comes with the network reply, so the looper must run until it shows.
        waitUntil(() -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A direct GET confirms that the server did not make the user a member.
        assertEquals("0", VipPayTest.identityOnServer(id));
        assertTrue(visibleTexts(main).contains("你还不是VIP会员,开通立享特权"));
    }

    @Test
    public void anEmptyFieldKeepsTheDialogOpen() {
        login("13917000022");
        Activity main = VipPlansTest.openVipTab();
        main.findViewById(R.id.openVipByNum).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txtSure).performClick();
        // Lets the click's toast be processed before it is read.
        idleFor(100);
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edtContent)).setText("VIP2022000123");
        dialog.findViewById(R.id.txtSure).performClick();
        idleFor(100);
        assertEquals("请输入卡密", ShadowToast.getTextOfLatestToast());
        // Neither missing field closes the dialog.
        assertTrue(dialog.isShowing());
    }
}
