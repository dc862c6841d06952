/*
 * Loads network images with Glide into an ImageView, showing the default image while loading and
 * when loading fails; the four methods differ only in how the image is scaled.
 */
package com.welvozo.pandareading.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welvozo.pandareading.R;

/**
 * Glide 加载网络图片，加载中和失败时显示 ic_default。
 */
public class GlidePictureTool {

    /**
     * 按 ImageView 自己的 scaleType 显示。
     */
    public static void glideImage(Context context, String url, ImageView imageView) {
        // With no transform given, Glide derives one from the ImageView's scaleType, for example
        // centerCrop for CENTER_CROP.
        Glide.with(context).load(url)
                .placeholder(R.mipmap.ic_default)
                .error(R.mipmap.ic_default)
                .into(imageView);
    }

    /**
     * 不裁剪、不缩放变换，由 ImageView（如 ResizableImageView）按图片尺寸自适应。
     */
    public static void glideImageFix(Context context, String url, ImageView imageView) {
        // dontTransform turns off Glide's scaleType-based transformation, so the bitmap keeps its
        // decoded proportions for the view to size itself.
        Glide.with(context).load(url)
                .placeholder(R.mipmap.ic_default)
                .error(R.mipmap.ic_default)
                .dontTransform()
                .into(imageView);
    }

    /**
     * 列表条目用：裁剪填满。
     */
    public static void glideImageAdapter(Context context, String url, ImageView imageView) {
        // centerCrop scales until both sides cover the view and crops the overflow.
        Glide.with(context).load(url)
                .placeholder(R.mipmap.ic_default)
                .error(R.mipmap.ic_default)
                .centerCrop()
                .into(imageView);
    }

    /**
     * 列表条目用：完整显示在 ImageView 内。
     */
    public static void glideImageFitAdapter(Context context, String url, ImageView imageView) {
        // fitCenter scales until the whole image fits, leaving empty space on one axis if the
        // shapes differ.
        Glide.with(context).load(url)
                .placeholder(R.mipmap.ic_default)
                .error(R.mipmap.ic_default)
                .fitCenter()
                .into(imageView);
    }
}
