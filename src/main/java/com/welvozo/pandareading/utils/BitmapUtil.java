/*
 * Turns views and bitmaps into image data: loadBitmapFromView renders a laid-out view onto a white
 * bitmap, saveBitmap writes a bitmap as a PNG file, and compressBitmap2Size re-encodes a bitmap as
 * JPEG at falling quality until it fits a size limit. The three methods share no state, so they
 * can be called in any order.
 */
package com.welvozo.pandareading.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截取 View、保存图片和压缩分享缩略图。
 */
public class BitmapUtil {

    /**
     * 把已经布局好的 View 画到白底的 Bitmap 上。
     */
    public static Bitmap loadBitmapFromView(View view) {
        // The size comes from the view's current layout, so the view must already be measured and
        // laid out; a zero width or height makes Bitmap.createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first keeps transparent parts of the view white instead of leaving
        // them transparent, which a later JPEG encode would show as black.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 以 PNG 保存到 dir/name（dir 以 "/" 结尾），返回该路径；保存失败时该路径下没有文件。
     * isRecycle 为 true 时保存后回收 bitmap。
     */
    public static String saveBitmap(Bitmap bitmap, String dir, String name, boolean isRecycle) {
        File folder = new File(dir);
        if (!folder.exists()) folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A false return from compress is turned into an IOException, so a failed encode goes
            // through the same catch that deletes the partly written file.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("compress failed");
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
        // The bitmap is recycled whether or not the save succeeded, so a caller passing true must
        // not use it afterwards.
        if (isRecycle) bitmap.recycle();
        return file.getAbsolutePath();
    }

    /**
     * JPEG 压缩，逐步降低质量直到不超过 maxKb（微信缩略图限 32KB）。
     */
    public static byte[] compressBitmap2Size(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops in steps of 10 (100, 90, ..., 10), for example maxKb 32 allows 32768
        // bytes; the loop stops at quality 10 even if the output is still larger, so the result
        // can exceed maxKb.
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
