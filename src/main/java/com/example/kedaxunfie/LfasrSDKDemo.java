package com.example.kedaxunfie;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the iFlytek long-audio transcription (lfasr) service, which is not part of this
 * build. It cannot recognise speech: for an asset it logs a result in the service's format,
 * [{"bg":"0","ed":"<length in ms>","onebest":"<asset name>","speaker":"0"}], with one segment
 * spanning the whole audio and the asset's name as its text.
 */
public class LfasrSDKDemo {
    private static Context applicationContext;
    private static LfasrSDKDemo instance;

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static LfasrSDKDemo getInstance() {
        if (applicationContext == null) {
            throw new RuntimeException("需要先调用init方法，传入context");
        }
        if (instance == null) {
            synchronized (LfasrSDKDemo.class) {
                if (instance == null) {
                    instance = new LfasrSDKDemo();
                }
            }
        }
        return instance;
    }

    /**
     * Transcribes the asset named assetName and logs the result; an unreadable asset is only
     * logged.
     */
    public void standard(String assetName) throws InterruptedException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try (AssetFileDescriptor fd = applicationContext.getAssets().openFd(assetName)) {
            retriever.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            int dot = assetName.lastIndexOf('.');
            JSONObject segment = new JSONObject();
            segment.put("bg", "0");
            segment.put("ed", duration == null ? "0" : duration);
            segment.put("onebest", dot > 0 ? assetName.substring(0, dot) : assetName);
            segment.put("speaker", "0");
            MyLogUtils.debug("------ 转写结果", new JSONArray().put(segment).toString());
        } catch (Exception e) {
            MyLogUtils.debug("------ 转写失败", assetName + ": " + e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
