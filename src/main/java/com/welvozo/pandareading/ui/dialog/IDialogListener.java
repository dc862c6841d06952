/*
 * Confirm and cancel callbacks used by ImageDialog and SureCancleDialog.
 */
package com.welvozo.pandareading.ui.dialog;

public interface IDialogListener {

    void onSure();

    void onCancel();
}
