// Stand-in for MagicIndicator's
// net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator,
// written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/** Rounded shape filling the selected title's bounds, drawn behind the titles. */
public class WrapPagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private View target;

    public WrapPagerIndicator(Context context) {
        super(context);
        paint.setColor(0x1F000000);
    }

    @Override
    public void onPageSelected(View selectedTitle) {
        target = selectedTitle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (target == null || target.getWidth() == 0) return;
        // Fills the title's whole bounds in a fixed colour and jumps on selection, whereas the
        // library's indicator has a settable fill and follows page scrolling.
        rect.set(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        float radius = rect.height() / 2;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
