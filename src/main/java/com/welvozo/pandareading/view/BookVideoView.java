package com.welvozo.pandareading.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.databinding.BookVideoBinding;

/**
 * A video tile of the home page (layout book_video): picture, title and a free/VIP tag.
 */
public class BookVideoView extends FrameLayout {

    private final BookVideoBinding binding;

    public BookVideoView(Context context) {
        this(context, null);
    }

    public BookVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = BookVideoBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setText(String title) {
        binding.tvVideoTitle2.setText(title);
    }

    /** Permission "0" free, "1" limited-time free, "2" VIP; anything else hides the tag. */
    public void setTip(String permission) {
        binding.tvTip.setVisibility(View.VISIBLE);
        if (TextUtils.equals("0", permission)) {
            binding.tvTip.setText("免费");
            binding.tvTip.setBackgroundResource(R.drawable.shape_alpha_green_three90);
        } else if (TextUtils.equals("1", permission)) {
            binding.tvTip.setText("限免");
            binding.tvTip.setBackgroundResource(R.drawable.shape_alpha_black_three90);
        } else if (TextUtils.equals("2", permission)) {
            binding.tvTip.setText("VIP");
            binding.tvTip.setBackgroundResource(R.drawable.shape_alpha_red_three90);
        } else {
            binding.tvTip.setVisibility(View.GONE);
        }
    }

    /** Shows the image, or when it is empty the frame at 1 s of the video. */
    public void setVideoImgFream(Context context, String image, String video) {
        if (!TextUtils.isEmpty(image)) {
            Glide.with(context).load(image).into(binding.imgVideo2);
        } else {
            Glide.with(context).load(video).apply(RequestOptions.frameOf(1000000)).into(binding.imgVideo2);
        }
    }
}
