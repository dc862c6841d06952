/*
 * Gives every EvaluatorListener callback an empty body, so a subclass overrides only the callbacks
 * it needs, and adds two more empty hooks, onSuccess and onFailed.
 */
package com.example.kedaxunfie.listener;

import android.os.Bundle;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;

/**
 * IseListener
 * @ClassName: IseListener
 * @Description:评测监听器
 */
public abstract class IseListener implements EvaluatorListener {
    @Override
    public void onBeginOfSpeech() {

    }

    @Override
    public void onEndOfSpeech() {

    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {

    }

    @Override
    public void onResult(EvaluatorResult result, boolean isLast) {

    }

    @Override
    public void onError(SpeechError error) {

    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

    }
    /**
     * These two hooks are not part of EvaluatorListener, so the evaluator never calls them; the
     * code that reports a result must call them itself.
     */
    public void onSuccess(String result){}
    public void onFailed(Throwable e){}
}
