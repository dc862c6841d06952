// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.ErrorCode, written from the app's calls.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** An evaluation is already running. */
    public static final int ERROR_ENGINE_BUSY = 20007;
    /** The microphone could not be opened or read. */
    public static final int ERROR_AUDIO_RECORD = 20006;
}
