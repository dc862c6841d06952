/*
 * Shows a full-width AlertDialog anchored to the bottom, with two share targets and a cancel
 * button. beginDialog builds the window and wires all three buttons to onClick. onClick cancels
 * the dialog and, for a share target, passes a fixed key string to ClickInterface.itemClick.
 */
package com.welvozo.pandareading.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welvozo.pandareading.R;

/**
 * 底部弹框
 */
public class ShareBottomDialog implements View.OnClickListener {

    /**
     * Looked up at tap time, so setTwoInterface can swap the receiver after beginDialog.
     */
    private ClickInterface mClick;
    private Activity mActivity;
    private AlertDialog mDialog;

    public ShareBottomDialog(Activity activity) {
        this.mActivity = activity;
        mDialog = new AlertDialog.Builder(mActivity).create();
    }

    public static ShareBottomDialog create(Activity activity) {
        return new ShareBottomDialog(activity);
    }

    public void beginDialog(String title, ClickInterface clickInterface) {
        mClick = clickInterface;

        // The window is styled only after show(); without a window the method returns before any
        // button is wired.
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window == null) {
            return;
        }

        window.setContentView(R.layout.dialog_share_bottom);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // FLAG_DIM_BEHIND replaces all other window flags, so the 0.5 dim is applied.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = (float) 0.5;
        window.setAttributes(params);

        TextView tvWechat = window.findViewById(R.id.tvWechat);
        TextView tvWechatMoments = window.findViewById(R.id.tvWechatMoments);
        TextView tvCancel = window.findViewById(R.id.tvCancel);

        tvWechat.setOnClickListener(this);
        tvWechatMoments.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Callers match on the exact strings wechat and wechatMoments. The cancel button only
        // closes the dialog and reports nothing.
        switch (v.getId()) {
            case R.id.tvWechat:
                mDialog.cancel();
                if (mClick != null) {
                    mClick.itemClick("wechat");
                }
                break;
            case R.id.tvWechatMoments:
                mDialog.cancel();
                if (mClick != null) {
                    mClick.itemClick("wechatMoments");
                }
                break;
            case R.id.tvCancel:
                mDialog.cancel();
                break;
        }
    }

    /**
     * Receives the share key the user chose; the dialog is already cancelled when this is called.
     */
    public interface ClickInterface {
        void itemClick(String type);
    }

    public ClickInterface getTwoInterface() {
        return mClick;
    }

    public void setTwoInterface(ClickInterface mTwoInterface) {
        this.mClick = mTwoInterface;
    }
}
