// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.EvaluatorListener, written from the app's calls.
package com.iflytek.cloud;

import android.os.Bundle;

/** Callbacks of one evaluation, all on the main thread. */
public interface EvaluatorListener {
    /** volume 0..30 from the loudness of the latest buffer; data is that buffer (16-bit PCM). */
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(EvaluatorResult result, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
