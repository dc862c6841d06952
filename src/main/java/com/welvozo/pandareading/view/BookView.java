package com.welvozo.pandareading.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.welvozo.pandareading.databinding.BookBinding;

/**
 * A book tile of the home page (layout book): cover, name, level, a free/VIP tag and a rating.
 */
public class BookView extends FrameLayout {

    private final BookBinding binding;

    public BookView(Context context) {
        this(context, null);
    }

    public BookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = BookBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setImg(Context context, String url) {
        Glide.with(context).load(url).into(binding.imgPicture);
    }

    public void setName(boolean show, String name) {
        binding.tvName.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.tvName.setText(name);
    }

    public void setLevel(boolean show, String level) {
        binding.tvLevelNum.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.tvLevelNum.setText(level);
    }

    /** Tag with a background shape, e.g. "英文/免费" on a green pill. */
    public void setTyptFree(boolean show, String text, int bgRes) {
        binding.tvTip.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.tvTip.setLinkTextValue();
        binding.tvTip.setText(text);
        binding.tvTip.setBackgroundResource(bgRes);
    }

    /** As above, with linkText inside text drawn in colorRes, e.g. "限免" in yellow. */
    public void setTyptFree(boolean show, String text, int bgRes, String linkText, int colorRes) {
        setTyptFree(show, text, bgRes);
        binding.tvTip.setLinkTextValue(linkText);
        binding.tvTip.setLinkTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setRatingbar(boolean show, int rating) {
        binding.ratingbar.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.ratingbar.setRating(rating);
    }
}
