package com.welvozo.pandareading.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the entry-screen tests: after each test, closes the dialogs still shown and runs the
 * main looper's due work, so no window is left waiting for a layout pass into the next test.
 */
public abstract class EntryTest extends AppTest {

    @After
    public void closeLeftWindows() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) dialog.dismiss();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
