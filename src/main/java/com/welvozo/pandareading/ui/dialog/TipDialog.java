/*
 * Shows a one-button tip dialog on top of a fresh AlertDialog. create() only builds the dialog,
 * and nothing appears until beginShow() is called. beginShow() shows the dialog first, then swaps
 * its window content for the dialog_yes_no layout, makes it full width, centred and dimmed behind,
 * fills the title, content and confirm text, and hides the cancel button. Tapping confirm reaches
 * onClick, which cancels the dialog.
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
 * 对话框
 */
public class TipDialog implements View.OnClickListener {

    private AlertDialog mDialog;

    private TipDialog(Context context) {
        mDialog = new AlertDialog.Builder(context).create();
    }

    /**
     * 创建dialog
     *
     * @param context 上下文
     * @return 新的对话框
     */
    public static TipDialog create(Context context) {
        return new TipDialog(context);
    }

    /**
     * 开始显示
     *
     * @param title    标题，为空时隐藏
     * @param sureText 确认按钮文字，为空时保持默认
     * @param content  内容
     */
    public void beginShow(String title, String sureText, String content) {
        // The dialog must be shown before setContentView, because AlertDialog installs its own
        // content when it is first shown and would replace a layout set earlier.
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_yes_no);
            window.setWindowAnimations(R.style.dialog_scale_animation);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Assigning flags replaces every existing window flag with FLAG_DIM_BEHIND alone,
            // rather than adding it to them.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
            TextView mTitleView = window.findViewById(R.id.txtTitle);
            TextView mContentView = window.findViewById(R.id.txtContent);
            TextView mSureView = window.findViewById(R.id.txtSure);
            TextView mCancelView = window.findViewById(R.id.txtCancel);
            mCancelView.setVisibility(View.GONE);
            // TextUtils.isEmpty is true for both null and "", so either value removes the title
            // row completely.
            if (TextUtils.isEmpty(title)) {
                mTitleView.setVisibility(View.GONE);
            } else {
                mTitleView.setText(title);
            }
            mContentView.setText(content);
            // With a null or empty sureText, the button keeps whatever text the layout gives it.
            if (!TextUtils.isEmpty(sureText)) {
                mSureView.setText(sureText);
            }
            mSureView.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View view) {
        // Only txtSure has this listener attached, so the only case that acts is the confirm tap,
        // which cancels the dialog.
        switch (view.getId()) {
            case R.id.txtSure:
                mDialog.cancel();
                break;
        }
    }
}
