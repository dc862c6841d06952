/*
 * Measures an image view to the width its parent offers and a height that keeps the drawable's
 * intrinsic aspect ratio, using the standard measurement when no drawable is set.
 */
package com.welvozo.pandareading.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ResizableImageView extends AppCompatImageView {
    
    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {

            // 获取控件固定宽度
            int width = View.MeasureSpec.getSize(widthMeasureSpec);

            // 按图片原始宽高比例，得到缩放后的图片高度
            int height = (int) Math.ceil((float) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());

            // For example, a 300 px width with a 200 by 100 drawable gives ceil(300 * 100 / 200) =
            // 150 px of height.
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
