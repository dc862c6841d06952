package com.welvozo.pandareading.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Draws the given parts of its text in the link colour (set with the inherited setLinkTextColor)
 * and reports taps on them by their index in setLinkTextValue. The parts are applied to the text
 * already shown and again whenever the text changes.
 */
public class AutoLinkStyleTextView extends AppCompatTextView {

    public interface ClickCallBack {
        void onClick(int position);
    }

    private String[] linkTextValues;
    private ClickCallBack clickCallBack;

    public AutoLinkStyleTextView(Context context) {
        super(context);
    }

    public AutoLinkStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLinkTextValue(String... values) {
        linkTextValues = values;
        setText(getText());
    }

    public void setOnClickCallBack(ClickCallBack callBack) {
        clickCallBack = callBack;
        // Only a view with a callback takes touches on its links, so tags inside list items leave
        // the item click alone.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Called by the TextView constructor too, before the fields exist.
        if (text == null || linkTextValues == null || linkTextValues.length == 0) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        for (ClickableSpan old : spannable.getSpans(0, spannable.length(), LinkSpan.class)) {
            spannable.removeSpan(old);
        }
        String plain = text.toString();
        for (int i = 0; i < linkTextValues.length; i++) {
            String value = linkTextValues[i];
            if (value == null || value.isEmpty()) {
                continue;
            }
            int start = plain.indexOf(value);
            while (start >= 0) {
                spannable.setSpan(new LinkSpan(i), start, start + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = plain.indexOf(value, start + value.length());
            }
        }
        super.setText(spannable, BufferType.SPANNABLE);
    }

    private class LinkSpan extends ClickableSpan {
        private final int position;

        LinkSpan(int position) {
            this.position = position;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (clickCallBack != null) {
                clickCallBack.onClick(position);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }
}
