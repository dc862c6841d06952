/*
 * Draws one of two white shapes, chosen by the selected state; setSelected is overridden so a
 * change of state redraws the view.
 */
package com.welvozo.pandareading.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A play/pause button: two bars while selected (playing), a triangle otherwise.
 */
public class PlayAndPauseView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public PlayAndPauseView(Context context) {
        this(context, null);
    }

    public PlayAndPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The drawing depends on isSelected, so a change of state needs a redraw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        if (isSelected()) {
            // The bars span 25–42% and 58–75% of the width and 20–80% of the height, so in a 100
            // px view they are 17 px wide with a 16 px gap.
            canvas.drawRect(w * 0.25f, h * 0.2f, w * 0.42f, h * 0.8f, paint);
            canvas.drawRect(w * 0.58f, h * 0.2f, w * 0.75f, h * 0.8f, paint);
        } else {
            path.reset();
            // A triangle pointing right, with corners at (30%, 20%), (80%, 50%) and (30%, 80%).
            path.moveTo(w * 0.3f, h * 0.2f);
            path.lineTo(w * 0.8f, h * 0.5f);
            path.lineTo(w * 0.3f, h * 0.8f);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
