/*
 * Collects a card number and a card password in a centered AlertDialog. Both strings go to
 * IDialogListener.sureClick once the confirm button passes validation. beginShow must run before
 * any click, because it creates the input fields that onClick reads.
 */
package com.welvozo.pandareading.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.utils.ToastUtil;

/**
 * 卡号卡密输入弹框
 */
public class CenterVipDialog implements View.OnClickListener {
    private AlertDialog mDialog;
    /**
     * This is the nested IDialogListener declared below, not the package-level interface of the
     * same name.
     */
    private IDialogListener onSureClick;

    private EditText edtContent;
    private EditText edtPwd;

    private CenterVipDialog(Context context) {
        mDialog = new AlertDialog.Builder(context).create();
    }

    public static CenterVipDialog create(Context context) {
        return new CenterVipDialog(context);
    }

    public void beginShow(String title, String cancelTitle, String sureTitle, String content, IDialogListener dialogListener) {
        onSureClick = dialogListener;

        mDialog.show();
        Window window = mDialog.getWindow();
        if (window == null) {
            return;
        }

        window.setContentView(R.layout.dialog_ka_mi);
        window.setWindowAnimations(R.style.dialog_scale_animation);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = (float) 0.7;
        window.setAttributes(params);

        edtContent = window.findViewById(R.id.edtContent);
        edtPwd = window.findViewById(R.id.edtPwd);
        TextView txtSure = window.findViewById(R.id.txtSure);

        // An empty sureTitle keeps the label defined in the layout.
        if (!TextUtils.isEmpty(sureTitle)) {
            txtSure.setText(sureTitle);
        }

        txtSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtSure:
                // Checks run in order, card number first. Each failure shows a toast and leaves
                // the dialog open. TextUtils.isEmpty rejects only zero-length text, so input made
                // of spaces passes.
                if (TextUtils.isEmpty(edtContent.getText().toString())) {
                    ToastUtil.ShowShortToast("请输入卡号");
                } else if (TextUtils.isEmpty(edtPwd.getText().toString())) {
                    ToastUtil.ShowShortToast("请输入卡密");
                } else {
                    // The dialog is cancelled before the callback, so the listener runs with it
                    // already closed and receives the field contents untrimmed.
                    mDialog.cancel();
                    if (onSureClick != null) {
                        onSureClick.sureClick(edtContent.getText().toString(),edtPwd.getText().toString());
                    }
                }
                break;
            default:
                break;
        }
    }

    public void setIDialogListener(IDialogListener iDialogListener) {
        onSureClick = iDialogListener;
    }

    public interface IDialogListener {
        void sureClick( String cardNum,String cardPwd);
    }
}
