/*
 * Shows a centered confirm/cancel AlertDialog whose title, message and button labels come from
 * beginShow. The choice is reported through the package's IDialogListener. Either button cancels
 * the dialog first and then calls onSure or onCancel; other ways of cancelling notify nothing.
 */
package com.welvozo.pandareading.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welvozo.pandareading.R;

/**
 * 确认取消弹框
 */
public class SureCancleDialog implements View.OnClickListener {
    private AlertDialog mDialog;
    private IDialogListener mListener;


    private SureCancleDialog(Context context) {
        mDialog = new AlertDialog.Builder(context).create();
    }

    public static SureCancleDialog create(Context context) {
        return new SureCancleDialog(context);
    }

    public void beginShow(String title, String cancelTitle, String sureTitle, String content, IDialogListener dialogListener) {
        mListener = dialogListener;

        mDialog.show();
        Window window = mDialog.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.dialog_yes_no);
        window.setWindowAnimations(R.style.dialog_scale_animation);
        window.setGravity(Gravity.CENTER);
        // Full width with only FLAG_DIM_BEHIND set, so the background dims by half.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = (float) 0.5;
        window.setAttributes(params);

        TextView txtTitle = window.findViewById(R.id.txtTitle);
        TextView txtContent = window.findViewById(R.id.txtContent);
        TextView txtCancel = window.findViewById(R.id.txtCancel);
        TextView txtSure = window.findViewById(R.id.txtSure);

        // An empty or null title hides the title view entirely instead of leaving blank space.
        if (TextUtils.isEmpty(title)) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setText(title);
        }
        txtContent.setText(content);

        // An empty button label keeps the text defined in the dialog_yes_no layout.
        if (!TextUtils.isEmpty(cancelTitle)) {
            txtCancel.setText(cancelTitle);
        }

        if (!TextUtils.isEmpty(sureTitle)) {
            txtSure.setText(sureTitle);
        }

        // Both buttons share this class's onClick, which tells them apart by view id.
        txtSure.setOnClickListener(this);
        txtCancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Cancelling before the callback means the listener runs with the dialog closed; with a
        // null listener the dialog just closes.
        switch (v.getId()) {
            case R.id.txtCancel:
                mDialog.cancel();
                if (mListener != null) {
                    mListener.onCancel();
                }
                break;
            case R.id.txtSure:
                mDialog.cancel();
                if (mListener != null) {
                    mListener.onSure();
                }
                break;
            default:
                break;
        }

    }
}
