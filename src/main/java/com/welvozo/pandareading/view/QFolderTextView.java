/*
 * Folds long text inside measuring. setText records the full text and resets the fold flags, and
 * onMeasure swaps in a shortened copy when the text runs past foldLine lines. The folding flag
 * marks those internal setText calls, so fullText survives them. The folded and unfolded flags
 * stop onMeasure from folding again on every pass. Each setter calls refold, so a changed option
 * takes effect.
 */
package com.welvozo.pandareading.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A description that folds to a few lines. A longer text is cut to foldLine lines ending with the
 * ellipsis and the unfold word (e.g. "...  展开") drawn in the fold colour; tapping the word shows
 * the whole text. setForbidFold(true) always shows the whole text.
 */
public class QFolderTextView extends AppCompatTextView {

    // Set by setText, which the TextView constructor already calls: no initializers.
    private CharSequence fullText;
    /**
     * unfolded is set when the unfold word is tapped, and folded once the short copy is shown.
     * folding is true only around internal setText calls.
     */
    private boolean unfolded;
    private boolean folded;
    private boolean folding;

    private boolean forbidFold;
    private int foldLine = 3;
    private String ellipsize = "...";
    private String unfoldText = "展开";
    private int foldColor = Color.BLUE;

    public QFolderTextView(Context context) {
        super(context);
    }

    public QFolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setForbidFold(boolean forbidFold) {
        this.forbidFold = forbidFold;
        refold();
    }

    public void setFoldLine(int foldLine) {
        this.foldLine = foldLine;
        refold();
    }

    public void setEllipsize(String ellipsize) {
        this.ellipsize = ellipsize;
        refold();
    }

    public void setUnfoldText(String unfoldText) {
        this.unfoldText = unfoldText;
        refold();
    }

    public void setFoldColor(int foldColor) {
        this.foldColor = foldColor;
        refold();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Internal calls leave fullText and the flags alone; any other call starts over with the
        // new text.
        if (!folding) {
            fullText = text;
            unfolded = false;
            folded = false;
        }
        super.setText(text, type);
    }

    private void refold() {
        // Setting the full text again clears both flags, so the next measure decides from scratch;
        // before any text is set, nothing happens.
        if (fullText != null) {
            setText(fullText);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width left for text counts, since that is what StaticLayout wraps to.
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (forbidFold || unfolded || folded || fullText == null || width <= 0) {
            return;
        }
        if (lines(fullText, width) <= foldLine) {
            return;
        }
        folding = true;
        // ClickableSpan only receives taps when a movement method such as LinkMovementMethod is
        // set.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(buildFolded(width));
        folding = false;
        folded = true;
        // The shorter text has a different height, so the view is measured again.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The longest start of the text that fits foldLine lines together with the tail. */
    private CharSequence buildFolded(int width) {
        // Character offset just past the last line that fits, the first guess for where to cut.
        int end = layout(fullText, width).getLineEnd(foldLine - 1);
        SpannableStringBuilder builder;
        do {
            builder = new SpannableStringBuilder(fullText, 0, end);
            // A cut right after a line break would put the tail on a line of its own.
            while (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
                builder.delete(builder.length() - 1, builder.length());
            }
            builder.append(ellipsize);
            int start = builder.length();
            builder.append(unfoldText);
            builder.setSpan(new UnfoldSpan(), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Drops one character per round until the text and its tail fit. For example, if
            // cutting at 120 leaves the tail on a fourth line, it tries 119, then 118, and so on,
            // stopping at 0 at the latest.
            end--;
        } while (end > 0 && lines(builder, width) > foldLine);
        return builder;
    }

    private StaticLayout layout(CharSequence text, int width) {
        // Uses the view's own paint, spacing and padding, so the line counts match what is drawn.
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
    }

    private int lines(CharSequence text, int width) {
        return layout(text, width).getLineCount();
    }

    private class UnfoldSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            // Setting unfolded keeps onMeasure from folding again, and the folding flag keeps it
            // from being cleared by this setText.
            unfolded = true;
            folding = true;
            setText(fullText);
            folding = false;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(foldColor);
            // Only the colour marks the word; the default link underline is turned off.
            ds.setUnderlineText(false);
        }
    }
}
