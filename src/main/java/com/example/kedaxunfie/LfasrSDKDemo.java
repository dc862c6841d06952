package com.example.kedaxunfie;

import android.content.Context;

import com.iflytek.lfasr.LfasrClient;

import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

/**
 * iFlytek long-audio transcription (lfasr) of an app asset: the asset goes to the service's
 * client, which answers with a task id; the result, [{"bg", "ed", "onebest", "speaker"}], is
 * polled until it is ready and logged. A failure (no asset, no service) is logged instead.
 */
public class LfasrSDKDemo {
    /** How long to wait between two asks for the result. */
    private static final long POLL_MILLIS = 5000;

    private static Context applicationContext;
    private static LfasrSDKDemo instance;

    private final LfasrClient client = new LfasrClient(Constances.KDXF_APPID, Constances.KDXF_SECRET_KEY);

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
     * Transcribes the asset named assetName, waiting until the service has the result, and logs
     * it; a failure is only logged.
     */
    public void standard(String assetName) throws InterruptedException {
        try {
            String taskId = client.upload(assetName, read(assetName));
            String result = client.getResult(taskId);
            while (result == null) {
                Thread.sleep(POLL_MILLIS);
                result = client.getResult(taskId);
            }
            MyLogUtils.debug("------ 转写结果", result);
        } catch (IOException e) {
            MyLogUtils.debug("------ 转写失败", assetName + ": " + e.getMessage());
        }
    }

    private static byte[] read(String assetName) throws IOException {
        try (InputStream in = applicationContext.getAssets().open(assetName)) {
            return Okio.buffer(Okio.source(in)).readByteArray();
        }
    }
}
