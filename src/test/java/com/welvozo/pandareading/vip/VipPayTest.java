/*
 * Buys the annual plan through the VIP tab's pay dialog and drives payment results into the app.
 * The first test places a WeChat Pay and an Alipay order and checks that both stay unpaid on the
 * stub server. The second test delivers a pay event and WeChat answers, and checks that the tab
 * refreshes only when told the payment succeeded. identityOnServer reads membership straight from
 * the server, and VipCardTest uses it too.
 */
package com.welvozo.pandareading.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.pay.PayEvent;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.ui.fragment.VipFragment;
import com.welvozo.pandareading.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Buying the annual plan with WeChat Pay or Alipay; the payment result and the refresh. */
public class VipPayTest extends AppTest {

    /**
     * Returns the decor view of the dialog fragment tagged "memberPayDialog", which sits in the
     * child fragments of the VipFragment, so that its views can be searched and clicked.
     */
    static View payDialog(Activity main) {
        main.findViewById(R.id.bg2).performClick();
        main.findViewById(R.id.openVip).performClick();
        idleFor(100);
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof VipFragment) {
                DialogFragment pay = (DialogFragment) f.getChildFragmentManager().findFragmentByTag("memberPayDialog");
                return pay.getDialog().getWindow().getDecorView();
            }
        }
        // The activity holds no VipFragment.
        throw new AssertionError("no VIP tab");
    }

    @Test
    public void annualPlanOrdersGoToWechatPayAndAlipayAndStayUnpaid() {
        String id = login("13917000011");
        Activity main = VipPlansTest.openVipTab();

        View dialog = payDialog(main);
        // The order pins both pay options, each with its select mark, above cancel and pay.
        assertEquals(List.of("支付宝", "选择", "微信", "选择", "取消", "支付"), visibleTexts(dialog));
        dialog.findViewById(R.id.tvPay).performClick(); // WeChat is preselected
        // Waits for the order on the stub server, since it is placed over the network.
        waitUntil(() -> server.orders(id).size() == 1);

        // The dialog is opened again for the second order.
        dialog = payDialog(main);
        dialog.findViewById(R.id.llAlipay).performClick();
        dialog.findViewById(R.id.tvPay).performClick();
        waitUntil(() -> server.orders(id).size() == 2);
        // Gives the app time for any follow-up to the order before the tab's state is checked.
        idleFor(1000);

        for (JsonObject order : server.orders(id)) {
            assertEquals("198.00", order.get("price").getAsString());
            assertEquals("1", order.get("vipType").getAsString());
            // Status "0" on both orders: neither was paid.
            assertEquals("0", order.get("status").getAsString());
        }
        assertEquals("0", identityOnServer(id));
        assertTrue(visibleTexts(main).contains("你还不是VIP会员,开通立享特权"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.openVip).getVisibility());
    }

    @Test
    public void aPaymentResultRefreshesTheMembershipFromTheServer() {
        String id = login("13917000012");
        Activity main = VipPlansTest.openVipTab();
        main.findViewById(R.id.bg2).performClick();

        // "paid" while the server still says "0": the tab asks again and stays as it was
        EventBus.getDefault().post(new PayEvent(0, PayEvent.PayEvent_AliPay));
        idleFor(1000);
        assertTrue(visibleTexts(main).contains("你还不是VIP会员,开通立享特权"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.openVip).getVisibility());

        // WeChat's cancel answer through its result screen changes nothing
        server.setIdentity(id, "1");
        WXPayEntryActivity wx = launch(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class));
        PayResp cancel = new PayResp();
        // The comment above names -2 the cancel answer.
        cancel.errCode = -2;
        wx.onResp(cancel);
        idleFor(1000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.openVip).getVisibility());

        // WeChat's paid answer: the tab refreshes the user and shows the membership
        PayResp paid = new PayResp();
        paid.errCode = 0;
        wx.onResp(paid);
        // Only errCode 0 makes the tab fetch the user and show the membership text.
        waitUntil(() -> visibleTexts(main).contains("普通年卡会员"));
        assertEquals(View.GONE, main.findViewById(R.id.openVip).getVisibility());
        // A member sees neither way of opening VIP.
        assertEquals(View.GONE, main.findViewById(R.id.openVipByNum).getVisibility());
    }

    static String identityOnServer(String id) {
        // Reads data.identity of the user-info reply for this id; "0" in these tests means not a
        // member.
        return get(Api.Url_User_Info + "?userId=" + id).getAsJsonObject("data").get("identity").getAsString();
    }
}
