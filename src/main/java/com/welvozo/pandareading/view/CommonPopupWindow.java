package com.welvozo.pandareading.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout. The constructor inflates the layout and runs initView(),
 * initEvent() and initWindow(), so a subclass's views are ready as soon as it is created.
 * showBashOfAnchor places the popup beside an anchor view as a LayoutGravity says.
 */
public abstract class CommonPopupWindow {

    private final View contentView;
    private final PopupWindow popupWindow;

    public CommonPopupWindow(Context context, int layoutRes, int width, int height) {
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        popupWindow = new PopupWindow(contentView, width, height, true);
        initView();
        initEvent();
        initWindow();
    }

    protected abstract void initView();

    protected abstract void initEvent();

    /** Transparent background; a tap outside closes the popup. */
    protected void initWindow() {
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void closeWindow() {
        popupWindow.dismiss();
    }

    /** Shows the popup beside anchor as layoutGravity says, moved further by xOff/yOff. */
    public void showBashOfAnchor(View anchor, LayoutGravity layoutGravity, int xOff, int yOff) {
        int[] offset = layoutGravity.getOffset(anchor, this);
        popupWindow.showAsDropDown(anchor, offset[0] + xOff, offset[1] + yOff);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Where the popup goes relative to its anchor: one horizontal and one vertical flag.
     * ALIGN_* lines an edge of the popup up with the same edge of the anchor, TO_* puts the popup
     * beside the anchor on that side, CENTER_* centres it on the anchor. With no vertical flag the
     * popup opens below the anchor; with no horizontal flag it starts at the anchor's left edge.
     */
    public static class LayoutGravity {
        public static final int ALIGN_LEFT = 0x1;
        public static final int ALIGN_RIGHT = 0x2;
        public static final int TO_LEFT = 0x4;
        public static final int TO_RIGHT = 0x8;
        public static final int ALIGN_TOP = 0x10;
        public static final int TO_TOP = 0x20;
        public static final int ALIGN_BOTTOM = 0x40;
        public static final int TO_BOTTOM = 0x80;
        public static final int CENTER_HORI = 0x100;
        public static final int CENTER_VERT = 0x200;

        private static final int HORI_MASK = ALIGN_LEFT | ALIGN_RIGHT | TO_LEFT | TO_RIGHT | CENTER_HORI;
        private static final int VERT_MASK = ALIGN_TOP | TO_TOP | ALIGN_BOTTOM | TO_BOTTOM | CENTER_VERT;

        private int layoutGravity;

        public LayoutGravity(int gravity) {
            layoutGravity = gravity;
        }

        public void setHoriGravity(int gravity) {
            layoutGravity = (layoutGravity & ~HORI_MASK) | (gravity & HORI_MASK);
        }

        public void setVertGravity(int gravity) {
            layoutGravity = (layoutGravity & ~VERT_MASK) | (gravity & VERT_MASK);
        }

        /** Offsets for showAsDropDown, which starts at the anchor's bottom-left corner. */
        int[] getOffset(View anchor, CommonPopupWindow window) {
            View content = window.contentView;
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int pw = window.popupWindow.getWidth() > 0 ? window.popupWindow.getWidth() : content.getMeasuredWidth();
            int ph = window.popupWindow.getHeight() > 0 ? window.popupWindow.getHeight() : content.getMeasuredHeight();
            int aw = anchor.getWidth();
            int ah = anchor.getHeight();
            int x = 0;
            switch (layoutGravity & HORI_MASK) {
                case ALIGN_RIGHT: x = aw - pw; break;
                case TO_LEFT: x = -pw; break;
                case TO_RIGHT: x = aw; break;
                case CENTER_HORI: x = (aw - pw) / 2; break;
                default: break;
            }
            int y = 0;
            switch (layoutGravity & VERT_MASK) {
                case ALIGN_TOP: y = -ah; break;
                case TO_TOP: y = -ah - ph; break;
                case ALIGN_BOTTOM: y = -ph; break;
                case CENTER_VERT: y = -(ah + ph) / 2; break;
                default: break;
            }
            return new int[]{x, y};
        }
    }
}
