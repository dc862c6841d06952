/*
 * Builds one TextView chip per label in addLabs, then measures and places the chips in onMeasure
 * and onLayout using the same row-wrapping walk. Both walks must stay identical, or the chips
 * would land in rows other than those the measured height allowed for. space, set by addLabs, is
 * both the gap between chips in a row and the gap between rows.
 */
package com.welvozo.pandareading.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Tag chips laid out left to right, wrapping to a new row when a row is full.
 */
public class LabelsView extends ViewGroup {

    /**
     * Gap in px; zero until addLabs sets it.
     */
    private int space;

    public LabelsView(Context context) {
        super(context);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the chips with one per label: spaceDp apart (both ways), text in textColor on
     * background, paddingDp around the text, text size textSizeSp.
     */
    public void addLabs(ArrayList<String> labels, int spaceDp, @ColorRes int textColor, @DrawableRes int background,
                        int paddingDp, int textSizeSp) {
        removeAllViews();
        space = dp(spaceDp);
        int padding = dp(paddingDp);
        for (String label : labels) {
            TextView chip = new TextView(getContext());
            chip.setText(label);
            chip.setTextColor(ContextCompat.getColor(getContext(), textColor));
            chip.setBackgroundResource(background);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            // Horizontal padding is twice the vertical padding, so the chip is wider than it is
            // tall around short text.
            chip.setPadding(padding * 2, padding, padding * 2, padding);
            chip.setSingleLine(true);
            addView(chip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width no row ever fills, so all chips go on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // x > 0 lets the first chip of a row stay on it even if it is wider than the row.
            // Example with maxWidth 300, space 10 and chips 120, 120, 80: the second chip fits at
            // x 130 and ends at 250, so x becomes 260; the third would end at 340, so it wraps.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + space;
                rowHeight = 0;
            }
            x += w;
            // Recorded before the gap is added, so the trailing space is not counted in the width.
            usedWidth = Math.max(usedWidth, x);
            x += space;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        // y is the top of the last row, so the last row's height is added to it.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + space;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + w, top + h);
            // Same advance as in onMeasure: the chip width plus the gap.
            x += w + space;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
