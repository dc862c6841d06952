/*
 * Drives the app under Robolectric from its launcher to the VIP tab and checks what the tab shows
 * and what a tap on bg2 does for three kinds of user: a freshly logged-in non-member, a user saved
 * with only an id from the Url_LOGIN_wX response, and an account the test server gives identity
 * "1". Each test relies on openVipTab to wait for the user's identity and for the plan list before
 * it looks at the screen.
 */
package com.welvozo.pandareading.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welvozo.pandareading.MainActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.Start;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.activity.LoginPhoneActivity;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.support.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The VIP tab's plans, the member's status line, and what choosing a plan needs. */
public class VipPlansTest extends AppTest {

    /** Launcher → guide → home (which fetches the user's identity) → VIP tab. */
    static Activity openVipTab() {
        Activity guide = Start.launch();
        Start.accept(guide);
        Activity main = Start.enter(guide);
        Start.awaitHomeFeed(main);
        // The identity is awaited before rbThree is clicked, so the VIP tab opens with it already
        // known; the member test depends on this to see its status line.
        waitUntil(() -> !UserInfo.Companion.getUser().getIdentity().isEmpty());
        main.findViewById(R.id.rbThree).performClick();
        // 年度会员 appearing is the sign that the plans have loaded.
        waitUntil(() -> visibleTexts(main).contains("年度会员"));
        return main;
    }

    @Test
    public void memberSeesBothPlansAndChoosesTheAnnualOne() {
        login("13917000001");
        Activity main = openVipTab();
        assertTrue(visibleTexts(main).toString(), visibleTexts(main).containsAll(java.util.List.of(
                "你还不是VIP会员,开通立享特权", "年度会员", "优惠价：198.00/年", "原价：￥298.00/年",
                "合伙人", "优惠价：999.00/年", "卡密开通")));
        // openVip stays hidden until a plan is tapped; tapping bg2 shows it and keeps openVipByNum
        // hidden.
        assertEquals(View.GONE, main.findViewById(R.id.openVip).getVisibility());

        main.findViewById(R.id.bg2).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.openVip).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.openVipByNum).getVisibility());
    }

    @Test
    public void aPlanNeedsABoundPhoneAndANonMember() {
        // a WeChat user without a phone is sent to bind one
        String id = get(Api.Url_LOGIN_wX + "?uid=wx-h7-1&headImg=&nickName=Tom").getAsJsonObject("data")
                .get("id").getAsString();
        // Only the id from the login response is set on this UserInfo, so a plan tap starts
        // LoginPhoneActivity with pageType "vip" instead of revealing openVip.
        UserInfo user = new UserInfo();
        user.setId(id);
        UserInfo.Companion.saveUser(user);
        Activity main = openVipTab();
        main.findViewById(R.id.bg2).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginPhoneActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("vip", started.getStringExtra("pageType"));
        assertEquals(View.GONE, main.findViewById(R.id.openVip).getVisibility());
    }

    @Test
    public void aMemberSeesTheirMembershipAndCannotBuyAgain() {
        // The string login returns is used as the id that the test server gives identity "1"; the
        // tab then shows 普通年卡会员, and a plan tap only raises the 您已是会员 toast.
        server.setIdentity(login("13917000002"), "1");
        Activity main = openVipTab();
        assertTrue(visibleTexts(main).contains("普通年卡会员"));
        assertEquals(View.GONE, main.findViewById(R.id.openVipByNum).getVisibility());
        main.findViewById(R.id.bg2).performClick();
        idleFor(100);
        assertEquals("您已是会员", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.openVip).getVisibility());
    }
}
