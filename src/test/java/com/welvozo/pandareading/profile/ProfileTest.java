/*
 * Exercises the profile screens after login. One test edits the avatar, nickname, gender and
 * birthday, checks what the server stored and that the Mine tab redraws. Another covers the gender
 * values, one covers logging out, and one covers account cancellation. serverUser reads the record
 * straight from the server, so checks see what a save stored rather than what the app cached.
 * mine, picture, settle and findDatePicker set up screens and inputs for these flows.
 */
package com.welvozo.pandareading.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.welvozo.pandareading.MainActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.activity.LoginActivity;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.support.EntryTest;
import com.welvozo.pandareading.support.EntryScreens;
import com.welvozo.pandareading.ui.my.InfoActivity;
import com.welvozo.pandareading.ui.my.SetActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Edit the profile, log out, cancel the account. */
public class ProfileTest extends EntryTest {

    static JsonObject serverUser(String id) {
        return get(Api.Url_User_Info + "?userId=" + id);
    }

    /** Home › Mine tab, then taps the given view there and returns the main screen. */
    static MainActivity mine() {
        // Opens home, switches to the fourth tab and idles 500 ms so the tab's fragment exists
        // before callers look it up.
        MainActivity main = EntryScreens.home();
        main.findViewById(R.id.rbFour).performClick();
        idleFor(500);
        return main;
    }

    static File picture() throws Exception {
        // An 8×8 blank PNG named avatar.png, so the saved headImg can be matched by file name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Lets replies from the server arrive for about the given real time. */
    static void settle(long millis) {
        // Uses wall-clock time rather than the scheduler's clock, so replies handled off the main
        // thread get real time to arrive.
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    static DatePicker findDatePicker(android.view.View view) {
        // Depth-first search for the first DatePicker in the tree; returns null when there is
        // none.
        if (view instanceof DatePicker) return (DatePicker) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                DatePicker found = findDatePicker(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void editingAvatarNicknameGenderAndBirthdaySavesThemAndRedrawsMine() throws Exception {
        String id = login("13911000401");
        MainActivity main = mine();
        main.findViewById(R.id.ivEdit).performClick();
        // The edit screen is started for a result, so it is launched from that same intent and its
        // result is fed back later.
        Intent editIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        InfoActivity info = launch(editIntent);
        assertEquals("13911000401", ((TextView) info.findViewById(R.id.tvPhoneNum)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        info.findViewById(R.id.imgHead).performClick();
        idleFor(100);
        LocalMedia picked = new LocalMedia();
        picked.setPath(picture().getPath());
        picked.setWidth(8);
        picked.setHeight(8);
        // Calls the picker's static result listener directly with the 8×8 file, as if the gallery
        // had returned it.
        PictureSelectionConfig.listener.onResult(List.of(picked));

        ((EditText) info.findViewById(R.id.etName)).setText("  熊猫宝宝 ");
        ((RadioButton) info.findViewById(R.id.rbFemale)).setChecked(true);
        info.findViewById(R.id.tvBirthday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        DatePicker date = findDatePicker(picker.getWindow().getDecorView());
        // DatePicker months are zero-based, so month 4 is May and the field shows 2019-05-06.
        date.updateDate(2019, 4, 6);
        EntryScreens.tap(picker.getWindow().getDecorView(), "确定");
        assertEquals("2019-05-06", ((TextView) info.findViewById(R.id.tvBirthday)).getText().toString());

        // Gives the avatar upload started by the pick two real seconds to reply, so the save can
        // include its URL.
        settle(2000);
        info.findViewById(R.id.btnSure).performClick();
        waitUntil(info::isFinishing);

        JsonObject user = serverUser(id).getAsJsonObject("data");
        assertEquals("熊猫宝宝", user.get("nickName").getAsString());
        // Female is stored as 2.
        assertEquals(2, user.get("sex").getAsInt());
        assertEquals("2019-05-06", user.get("birthday").getAsString());
        assertTrue(user.get("headImg").getAsString(), user.get("headImg").getAsString().contains("avatar.png"));

        // Feeds the edit screen's result back to the main screen by hand; this is what lets Mine
        // show the new name.
        shadowOf(main).receiveResult(editIntent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        android.view.View mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.welvozo.pandareading.ui.fragment.MineFragment).findFirst().get().getView();
        assertEquals("熊猫宝宝", ((TextView) mine.findViewById(R.id.tvName)).getText().toString());
    }

    /** Editing the profile: male saves sex 1; with neither box checked the save sends 2. */
    @Test
    public void maleSavesOneAndNoChoiceSavesTwo() {
        String id = login("13911000402");
        InfoActivity info = launch(new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class).putExtra("type", "my"));
        assertFalse(((RadioButton) info.findViewById(R.id.rbMale)).isChecked());
        assertFalse(((RadioButton) info.findViewById(R.id.rbFemale)).isChecked());
        info.findViewById(R.id.btnSure).performClick();
        waitUntil(info::isFinishing);
        // With neither button checked, the save still sends 2, the same value as female.
        assertEquals(2, serverUser(id).getAsJsonObject("data").get("sex").getAsInt());

        InfoActivity again = launch(new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class));
        // Reopened, the saved 2 shows as female checked.
        assertTrue(((RadioButton) again.findViewById(R.id.rbFemale)).isChecked());
        ((RadioButton) again.findViewById(R.id.rbMale)).setChecked(true);
        again.findViewById(R.id.btnSure).performClick();
        waitUntil(again::isFinishing);
        assertEquals(1, serverUser(id).getAsJsonObject("data").get("sex").getAsInt());
    }

    static SetActivity settings(MainActivity main) {
        main.findViewById(R.id.tvSet).performClick();
        // Launches the settings screen the tap queued.
        return next(main);
    }

    /** Logging out clears the user, closes the app's screens and opens the login. */
    @Test
    public void loggingOutClearsTheUserAndOpensTheLogin() {
        String id = login("13911000403");
        SetActivity set = settings(mine());
        set.findViewById(R.id.tvExit).performClick();
        assertTrue(set.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserInfo.Companion.getUser().getId().isEmpty());
        // The session ends only in the app; the server still answers 200 for this account.
        assertEquals(200, serverUser(id).get("code").getAsInt());
    }

    /** Cancelling the account asks first; "cancel" keeps it, "confirm" removes it on the server. */
    @Test
    public void cancellingTheAccountAsksThenRemovesItOnTheServer() {
        String id = login("13911000404");
        SetActivity set = settings(mine());
        set.findViewById(R.id.tvLogout).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(ask.getWindow().getDecorView()).contains("是否注销账号？"));
        ask.findViewById(R.id.txtCancel).performClick();
        assertFalse(ask.isShowing());
        // Cancelling leaves settings open and the account untouched.
        assertFalse(set.isFinishing());

        set.findViewById(R.id.tvLogout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtSure).performClick();
        waitUntil(set::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserInfo.Companion.getUser().getId().isEmpty());
        // After confirmation the server answers 104 for this id instead of the 200 a live account
        // gets.
        assertEquals(104, serverUser(id).get("code").getAsInt());
    }
}
