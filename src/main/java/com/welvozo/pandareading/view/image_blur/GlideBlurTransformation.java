/*
 * Blurs cheaply: the image is shrunk, then blurred row by row and column by column, twice over,
 * and the pixels are written back. The result keeps the shrunk size, about a quarter of the input
 * in each direction, and outWidth and outHeight are not used. equals, hashCode and
 * updateDiskCacheKey treat every instance as the same transformation, so every instance shares one
 * cache key.
 */
package com.welvozo.pandareading.view.image_blur;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Blurs an image for the blurred cover backgrounds: the bitmap is scaled down 4 times and box
 * blurred (radius 8, two passes each way).
 */
public class GlideBlurTransformation extends BitmapTransformation {

    private static final String ID = "com.welvozo.pandareading.view.image_blur.GlideBlurTransformation";
    private static final int SCALE = 4;
    private static final int RADIUS = 8;

    public GlideBlurTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A 1000×600 image becomes 250×150, and the floor of 1 keeps images narrower than 4 px
        // from reaching a size of zero.
        int w = Math.max(1, toTransform.getWidth() / SCALE);
        int h = Math.max(1, toTransform.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 2; pass++) {
            // The horizontal pass walks h rows of w pixels that lie next to each other. The
            // vertical pass walks w columns of h pixels, a row apart. Each round writes into tmp
            // and then back into pixels, so the result ends up in pixels.
            boxBlur(pixels, tmp, w, h, 1, w);
            boxBlur(tmp, pixels, h, w, w, 1);
        }
        // Writes into the small bitmap only when it is mutable and is not the input; otherwise a
        // mutable ARGB_8888 copy is made.
        Bitmap result = small.isMutable() && small != toTransform ? small : small.copy(Bitmap.Config.ARGB_8888, true);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Averages each pixel with its RADIUS neighbours along one direction. The image is walked as
     * lines of length len, step apart in memory, with lineStep between lines.
     */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, and n counts only the pixels used. At i = 0
                // the average is over 9 pixels; in the middle it is over 17.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(len - 1, i + RADIUS); k++) {
                    int c = in[base + k * step];
                    // The unsigned shift keeps the alpha byte from sign-extending into a negative
                    // number.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // With no settings, every instance is equal; hashCode and the disk key follow this.
        return o instanceof GlideBlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}
