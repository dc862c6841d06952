// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.SpeechError, written from the app's calls.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int errorCode;

    public SpeechError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return getMessage() + " (错误码:" + errorCode + ")";
    }
}
