/*
 * Drives the login flows through the real screens against the test server: SMS-code login, WeChat
 * login completed by handing WXEntryActivity an auth response, binding a phone after WeChat, and
 * the gender, age and nickname steps that follow a first login. loginScreen reaches the login
 * screen by tapping a gated tab on home, and requestCode waits for the server to record a code.
 * smsLogin chains both, types the code, ticks the agreement and taps login. serverUser reads the
 * stored user back from the server, so saved values are checked where they end up.
 */
package com.welvozo.pandareading.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvozo.pandareading.MainActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.activity.LoginActivity;
import com.welvozo.pandareading.activity.LoginAgeActivity;
import com.welvozo.pandareading.activity.LoginGenderActivity;
import com.welvozo.pandareading.activity.LoginNameActivity;
import com.welvozo.pandareading.activity.LoginPhoneActivity;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.SetInfo;
import com.welvozo.pandareading.support.EntryTest;
import com.welvozo.pandareading.support.EntryScreens;
import com.welvozo.pandareading.ui.my.WebActivity;
import com.welvozo.pandareading.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Phone + SMS login, WeChat login, phone binding, the profile steps after a first login. */
public class LoginTest extends EntryTest {

    static LoginActivity loginScreen() {
        // Logged out, tapping the second tab starts the login screen, which EntryScreens.tab
        // returns.
        return EntryScreens.tab(EntryScreens.home(), R.id.rbTwo);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void requestCode(LoginActivity login, String phone) {
        type(login, R.id.et_phone, phone);
        login.findViewById(R.id.tv_getcode).performClick();
        // Waits for both the server's recorded code and the code button turning disabled after the
        // request.
        waitUntil(() -> server.lastSmsCode(phone) != null && !login.findViewById(R.id.tv_getcode).isEnabled());
    }

    /** Home › a gated tab › login screen: requests a code, types it, agrees and logs in. */
    static LoginActivity smsLogin(String phone) {
        LoginActivity login = loginScreen();
        requestCode(login, phone);
        type(login, R.id.et_code, server.lastSmsCode(phone));
        ((android.widget.CheckBox) login.findViewById(R.id.checkboxAgree)).setChecked(true);
        login.findViewById(R.id.rlLogin).performClick();
        return login;
    }

    static JsonObject serverUser(String id) {
        // Returns the "data" object of the user-info response for that user id.
        return get(Api.Url_User_Info + "?userId=" + id).getAsJsonObject("data");
    }

    /** Phone + SMS code; a new user goes on to the profile steps with the phone. */
    @Test
    public void phoneAndSmsCodeLogIn() {
        LoginActivity login = smsLogin("13911000001");

        Intent gender = EntryScreens.awaitStarted(login);
        assertEquals(LoginGenderActivity.class.getName(), gender.getComponent().getClassName());
        // The gender step carries the phone forward in its SetInfo extra.
        assertEquals("13911000001", ((SetInfo) gender.getSerializableExtra("info")).phone);
        assertEquals("13911000001", UserInfo.Companion.getUser().getTelPhone());
        assertEquals("13911000001", serverUser(UserInfo.Companion.getUser().getId()).get("phone").getAsString());
    }

    /** Phone login mistakes: bad phone, no agreement, empty fields, a code the server refuses; links. */
    @Test
    public void loginRefusesMistakesAndOpensTheAgreementLinks() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_getcode).performClick();
        idleFor(100);
        // With the phone field still empty, the code request shows this toast.
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.rlLogin).performClick();
        idleFor(100);
        // The agreement is checked before the fields: both fields are empty here, yet the
        // agreement toast is the one shown.
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) login.findViewById(R.id.checkboxAgree)).setChecked(true);
        login.findViewById(R.id.rlLogin).performClick();
        idleFor(100);
        assertEquals("手机号或验证码不能为空", ShadowToast.getTextOfLatestToast());

        requestCode(login, "13911000002");
        // Picks a code that cannot match: "1111" if the server sent "0000", otherwise "0000".
        type(login, R.id.et_code, "0000".equals(server.lastSmsCode("13911000002")) ? "1111" : "0000");
        login.findViewById(R.id.rlLogin).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused code leaves no user id stored locally.
        assertTrue(UserInfo.Companion.getUser().getId().isEmpty());

        // Link 0 of the notice text opens the user agreement in WebActivity, and link 1 opens a
        // page whose url holds the privacy policy.
        EntryScreens.tapLink(login.findViewById(R.id.notice), 0);
        Intent web = EntryScreens.awaitStarted(login);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("用户协议", web.getStringExtra("title"));
        EntryScreens.tapLink(login.findViewById(R.id.notice), 1);
        assertTrue(EntryScreens.awaitStarted(login).getStringExtra("url").contains("隐私政策"));
    }

    /** Gender, age and nickname after a first login are saved on the server; home follows. */
    @Test
    public void profileStepsSaveGenderAgeAndNickname() {
        LoginActivity login = smsLogin("13911000003");
        Activity gender = launch(EntryScreens.awaitStarted(login));
        String id = UserInfo.Companion.getUser().getId();
        gender.findViewById(R.id.tvGirl).performClick();
        gender.findViewById(R.id.rlNext).performClick();
        LoginAgeActivity age = next(gender);
        android.widget.LinearLayout ages = age.findViewById(R.id.agesLL);
        // The age choices are filled in after launch, so the test waits for all three.
        waitUntil(() -> ages.getChildCount() == 3);
        assertEquals("2 - 3", ((TextView) ages.getChildAt(0)).getText().toString());
        // The second of the three choices is saved on the server as age "2".
        ages.getChildAt(1).performClick();
        age.findViewById(R.id.rlNext).performClick();
        LoginNameActivity name = next(age);
        // An empty nickname is refused with a toast before one is typed.
        name.findViewById(R.id.tvNext).performClick();
        idleFor(100);
        assertEquals(name.getString(R.string.pleast_input_nickname), ShadowToast.getTextOfLatestToast());
        type(name, R.id.etName, "小熊");
        name.findViewById(R.id.tvNext).performClick();

        assertEquals(MainActivity.class.getName(), EntryScreens.awaitStarted(name).getComponent().getClassName());
        JsonObject user = serverUser(id);
        // Choosing girl saves sex 2, and finishing the steps leaves type "1" on the server.
        assertEquals(2, user.get("sex").getAsInt());
        assertEquals("2", user.get("age").getAsString());
        assertEquals("小熊", user.get("nickName").getAsString());
        assertEquals("1", user.get("type").getAsString());
    }

    /** Skipping the profile steps: each step skipped sends sex 0, no age, no nickname; a returning user goes home. */
    @Test
    public void skippedProfileStepsSaveNothingAndAReturningUserGoesHome() {
        LoginActivity login = smsLogin("13911000004");
        Activity gender = launch(EntryScreens.awaitStarted(login));
        gender.findViewById(R.id.imgNext).performClick();
        Activity age = next(gender);
        age.findViewById(R.id.imgNext).performClick();
        Activity name = next(age);
        name.findViewById(R.id.imgNext).performClick();
        assertEquals(MainActivity.class.getName(), EntryScreens.awaitStarted(name).getComponent().getClassName());
        JsonObject user = serverUser(UserInfo.Companion.getUser().getId());
        assertEquals(0, user.get("sex").getAsInt());
        assertEquals("", user.get("nickName").getAsString());

        // The earlier login screen is reused: its agreement box is still checked from smsLogin,
        // and this time the known user goes straight home and the screen finishes.
        requestCode(login, "13911000004");
        type(login, R.id.et_code, server.lastSmsCode("13911000004"));
        login.findViewById(R.id.rlLogin).performClick();
        assertEquals(MainActivity.class.getName(), EntryScreens.awaitStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    /**
     * Launches WXEntryActivity and calls its onResp with a successful SendAuth response (errCode
     * 0) whose code is the given string, as WeChat would after the user authorises.
     */
    static void wechatAnswers(String openId) {
        WXEntryActivity entry = launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WXEntryActivity.class));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = openId;
        ((IWXAPIEventHandler) entry).onResp(resp);
    }

    /** No WeChat app here; WeChat's answer logs a new user in, who must bind a phone. */
    @Test
    public void wechatLoginGoesOnToPhoneBinding() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.iv_loginwx).performClick();
        idleFor(100);
        // WeChat login checks the agreement too; once it is ticked, the second tap reports that
        // the client is not installed.
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) login.findViewById(R.id.checkboxAgree)).setChecked(true);
        login.findViewById(R.id.iv_loginwx).performClick();
        idleFor(100);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        wechatAnswers("wx-h1-open-1");
        Intent bind = EntryScreens.awaitStarted(login);
        assertEquals(LoginPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // The binding screen is told that it follows a login, a user id is already stored, and the
        // login screen finishes.
        assertEquals("login", bind.getStringExtra("pageType"));
        assertFalse(UserInfo.Companion.getUser().getId().isEmpty());
        assertTrue(login.isFinishing());
    }

    /** A taken number is refused, a free one gets a code and is bound; gender step follows. */
    @Test
    public void bindingAPhoneRefusesATakenNumberAndBindsAFreeOne() {
        login("13911000005");
        // Registers the number on the server, then clears the local user, so the number is already
        // taken when the WeChat user tries to bind it.
        UserInfo.Companion.clearUserInfo();
        LoginActivity login = loginScreen();
        ((android.widget.CheckBox) login.findViewById(R.id.checkboxAgree)).setChecked(true);
        wechatAnswers("wx-h1-open-2");
        LoginPhoneActivity bind = launch(EntryScreens.awaitStarted(login));
        String id = UserInfo.Companion.getUser().getId();

        type(bind, R.id.etPhone, "13911000005");
        bind.findViewById(R.id.tvCode).performClick();
        waitUntil(() -> "该手机号已经被绑定".equals(ShadowToast.getTextOfLatestToast()));
        // A taken number gets no SMS code at all.
        assertNull(server.lastSmsCode("13911000005"));

        type(bind, R.id.etPhone, "13911000006");
        bind.findViewById(R.id.tvCode).performClick();
        waitUntil(() -> server.lastSmsCode("13911000006") != null);
        bind.findViewById(R.id.rlLogin).performClick();
        idleFor(100);
        // Login with the code field empty is refused with a toast.
        assertEquals(bind.getString(R.string.please_input_code), ShadowToast.getTextOfLatestToast());
        type(bind, R.id.etCode, server.lastSmsCode("13911000006"));
        bind.findViewById(R.id.rlLogin).performClick();

        Intent gender = EntryScreens.awaitStarted(bind);
        assertEquals(LoginGenderActivity.class.getName(), gender.getComponent().getClassName());
        assertEquals("13911000006", ((SetInfo) gender.getSerializableExtra("info")).phone);
        // The new number ends up on the WeChat user's server record, found by the id read before
        // binding.
        assertEquals("13911000006", serverUser(id).get("phone").getAsString());
    }
}
