/*
 * Builds the two columns from setData's list, then turns taps into links and draws those links as
 * lines over the cells. Each cell carries its bean as its tag, and onCellClick, finish and
 * dispatchDraw all read the bean back from there. onCellClick keeps at most one pending cell per
 * side and joins them once both sides have one. When the links map holds one entry per left cell,
 * finish sets finished, which stops further taps and lets dispatchDraw colour wrong lines. setData
 * clears every piece of this state, so the view can be filled again.
 */
package com.welvozo.pandareading.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.LinkDataBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A matching exercise in two columns: cells with col 0 on the left, col 1 on the right, each
 * column ordered by row. Type "1" cells show the picture at their content URL, others the text.
 * The child taps a cell on each side to link them with a line; linking a cell again replaces its
 * line. A pair is right when both cells have the same Q_num. When every left cell is linked the
 * result is reported once and the lines turn green (right) or red (wrong).
 */
public class LinkLineViewH extends LinearLayout {

    public interface OnChoiceResultListener {
        void onResultSelected(boolean isRight, int rightNum, int wrongNum, String answerResult);
    }

    /**
     * onCellClick tells the two sides apart by comparing a cell's parent with these two columns.
     */
    private final LinearLayout leftColumn;
    private final LinearLayout rightColumn;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect rect = new Rect();
    /** Left cell → right cell. */
    private final Map<View, View> links = new LinkedHashMap<>();
    /**
     * Stroke colour of a cell that is not selected.
     */
    private final int normalColor;
    /**
     * Used both for the border of a selected cell and for every line until the result is known.
     */
    private final int selectColor;
    private final int wrongColor;
    /**
     * The pending tap on each side, or null when there is none; both are set back to null as soon
     * as a link is made.
     */
    private View selectedLeft;
    private View selectedRight;
    /**
     * Once true, taps are ignored and dispatchDraw turns wrong links red; only setData sets it
     * back to false.
     */
    private boolean finished;
    private OnChoiceResultListener onChoiceResultListener;

    public LinkLineViewH(Context context) {
        this(context, null);
    }

    public LinkLineViewH(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        normalColor = Color.parseColor("#DDDDDD");
        selectColor = ContextCompat.getColor(context, R.color.color_83B149);
        wrongColor = ContextCompat.getColor(context, R.color.red_EA5A58);
        linePaint.setStrokeWidth(dp(3));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        leftColumn = new LinearLayout(context);
        leftColumn.setOrientation(VERTICAL);
        rightColumn = new LinearLayout(context);
        rightColumn.setOrientation(VERTICAL);
        // Widths split 2:1:2, so on a 500 px wide view the columns get 200 px each and the empty
        // middle 100 px, which is where the lines run.
        addView(leftColumn, new LayoutParams(0, LayoutParams.MATCH_PARENT, 2));
        addView(new View(context), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(rightColumn, new LayoutParams(0, LayoutParams.MATCH_PARENT, 2));
    }

    public void setOnChoiceResultListener(OnChoiceResultListener listener) {
        onChoiceResultListener = listener;
    }

    /**
     * Copies the list before sorting, so the caller's list keeps its order; a null list makes the
     * copy throw. Cells with any col other than 0 go to the right column.
     */
    public void setData(ArrayList<LinkDataBean> data) {
        leftColumn.removeAllViews();
        rightColumn.removeAllViews();
        links.clear();
        selectedLeft = null;
        selectedRight = null;
        finished = false;
        ArrayList<LinkDataBean> sorted = new ArrayList<>(data);
        sorted.sort(Comparator.comparingInt(LinkDataBean::getRow));
        for (LinkDataBean bean : sorted) {
            View cell = createCell(bean);
            cell.setTag(bean);
            cell.setOnClickListener(this::onCellClick);
            // Zero height with weight 1 gives every cell an equal share of its column's height.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
            lp.setMargins(0, dp(8), 0, dp(8));
            (bean.getCol() == 0 ? leftColumn : rightColumn).addView(cell, lp);
        }
        invalidate();
    }

    private View createCell(LinkDataBean bean) {
        View cell;
        if ("1".equals(bean.getType())) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(getContext()).load(bean.getContent()).into(image);
            cell = image;
        } else {
            TextView text = new TextView(getContext());
            text.setText(bean.getContent());
            text.setTextSize(20);
            text.setTextColor(Color.BLACK);
            text.setGravity(Gravity.CENTER);
            cell = text;
        }
        int padding = dp(6);
        cell.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        background.setStroke(dp(2), normalColor);
        cell.setBackground(background);
        return cell;
    }

    /**
     * A second tap on the same side moves that side's pending selection and clears the first
     * cell's highlight.
     */
    private void onCellClick(View cell) {
        if (finished) {
            return;
        }
        if (cell.getParent() == leftColumn) {
            mark(selectedLeft, normalColor);
            selectedLeft = cell;
        } else {
            mark(selectedRight, normalColor);
            selectedRight = cell;
        }
        mark(cell, selectColor);
        if (selectedLeft == null || selectedRight == null) {
            return;
        }
        // These two removals keep links one-to-one. With A→X and B→Y, linking A with Y drops A→X
        // and B→Y and adds A→Y, so the size falls from 2 to 1.
        links.remove(selectedLeft);
        links.values().remove(selectedRight);
        links.put(selectedLeft, selectedRight);
        mark(selectedLeft, normalColor);
        mark(selectedRight, normalColor);
        selectedLeft = null;
        selectedRight = null;
        invalidate();
        // Because links are one-to-one, the size reaches the left cell count only when every left
        // cell has a line.
        if (links.size() == leftColumn.getChildCount()) {
            finish();
        }
    }

    /**
     * The cast holds because createCell gives every cell a GradientDrawable background; a null
     * cell is ignored.
     */
    private void mark(View cell, int color) {
        if (cell != null) {
            ((GradientDrawable) cell.getBackground()).setStroke(dp(2), color);
        }
    }

    /** answerResult lists the linked rows as "left-right" pairs, e.g. "0-3,1-2". */
    private void finish() {
        // Set before the listener runs, so nothing that happens in the callback can change the
        // links.
        finished = true;
        int rightNum = 0;
        int wrongNum = 0;
        StringBuilder answer = new StringBuilder();
        // LinkedHashMap order is the order of linking, and a re-linked left cell moves to the end
        // because it was removed and put again.
        for (Map.Entry<View, View> link : links.entrySet()) {
            LinkDataBean left = (LinkDataBean) link.getKey().getTag();
            LinkDataBean right = (LinkDataBean) link.getValue().getTag();
            if (left.getQ_num() == right.getQ_num()) {
                rightNum++;
            } else {
                wrongNum++;
            }
            if (answer.length() > 0) {
                answer.append(',');
            }
            answer.append(left.getRow()).append('-').append(right.getRow());
        }
        invalidate();
        if (onChoiceResultListener != null) {
            // isRight is true only when no pair is wrong.
            onChoiceResultListener.onResultSelected(wrongNum == 0, rightNum, wrongNum, answer.toString());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the lines lie on top of the cells.
        super.dispatchDraw(canvas);
        for (Map.Entry<View, View> link : links.entrySet()) {
            View left = link.getKey();
            View right = link.getValue();
            boolean isRight = ((LinkDataBean) left.getTag()).getQ_num() == ((LinkDataBean) right.getTag()).getQ_num();
            // Until finished, every line uses the select colour; afterwards only the wrong ones
            // turn red.
            linePaint.setColor(finished && !isRight ? wrongColor : selectColor);
            left.getDrawingRect(rect);
            // Turns the cell's own rectangle into this view's coordinates. The line runs from the
            // right edge of the left cell to the left edge of the right cell, at their vertical
            // centres.
            offsetDescendantRectToMyCoords(left, rect);
            float startX = rect.right;
            float startY = rect.exactCenterY();
            right.getDrawingRect(rect);
            offsetDescendantRectToMyCoords(right, rect);
            canvas.drawLine(startX, startY, rect.left, rect.exactCenterY(), linePaint);
        }
    }

    private int dp(int dp) {
        // Rounds to whole pixels: at density 2.75, dp(3) is 8.25, which rounds to 8.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
