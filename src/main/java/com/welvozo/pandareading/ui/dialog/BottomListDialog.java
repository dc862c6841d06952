/*
 * Shows a full-width list of SongListBean2 items in an AlertDialog anchored to the bottom of the
 * screen, with the background dimmed. beginDialog builds the window content, binds the data
 * through MusicAdapter and forwards row taps to ClickInterface by position. Only the close icon
 * dismisses the dialog, so a row tap leaves it open for the caller to handle.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.adapter.MusicAdapter;
import com.welvozo.pandareading.bean.SongListBean2;

import java.util.ArrayList;

/**
 * 底部列表弹框
 */
public class BottomListDialog implements View.OnClickListener {

    /**
     * Read at tap time rather than captured, so setTwoInterface can replace the target after the
     * dialog is shown.
     */
    private ClickInterface mClick;
    private Activity mActivity;
    private AlertDialog mDialog;
    private MusicAdapter mAdapter;

    public BottomListDialog(Activity activity) {
        this.mActivity = activity;
        mDialog = new AlertDialog.Builder(mActivity).create();
    }

    public static BottomListDialog create(Activity activity) {
        return new BottomListDialog(activity);
    }

    private ArrayList<SongListBean2> mData = null;

    public void beginDialog(ArrayList<SongListBean2> data, ClickInterface clickInterface) {
        mClick = clickInterface;
        mData = data;

        // show() comes first and the window is styled afterwards; a null window returns early with
        // no content set.
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window == null) {
            return;
        }

        window.setContentView(R.layout.dialog_bottom_list);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Assigning flags replaces any existing window flags with FLAG_DIM_BEHIND alone, so the
        // 0.5 dimAmount takes effect.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = (float) 0.5;
        window.setAttributes(params);
        RelativeLayout rlParent = window.findViewById(R.id.rlParent);
        ImageView ivClose = window.findViewById(R.id.ivClose);

        RecyclerView rv = window.findViewById(R.id.mRecyclerView);
        // Each call builds a fresh adapter over the passed list, so calling beginDialog again
        // rebinds new data.
        mAdapter = new MusicAdapter(R.layout.item_music);
        rv.setAdapter(mAdapter);
        mAdapter.setNewInstance(data);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mClick != null) {
                mClick.itemClick(position);
            }
        });

        ivClose.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                mDialog.dismiss();
                break;
        }
    }

    public interface ClickInterface {
        void itemClick(int position);
    }

    public ClickInterface getTwoInterface() {
        return mClick;
    }

    public void setTwoInterface(ClickInterface mTwoInterface) {
        this.mClick = mTwoInterface;
    }
}
