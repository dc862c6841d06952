// Stand-in for the client of iFlytek's long-audio transcription (lfasr) service, written from the
// app's calls (com/example/kedaxunfie/LfasrSDKDemo). The service runs on iFlytek's servers under an
// account of the app's maker and can't be had here, so this client reaches no server and invents
// no transcript: every call fails as a client without a connection to the service does.
package com.iflytek.lfasr;

import java.io.IOException;

/** Uploads an audio file for transcription and fetches the transcript of the task. */
public class LfasrClient {
    private static final String UNREACHABLE = "长语音转写服务在此无法连接";

    private final String appId;

    /** The secret key would sign the requests; with no service to reach, nothing is signed. */
    public LfasrClient(String appId, String secretKey) {
        this.appId = appId;
    }

    /** Sends the audio and returns the id of its transcription task. */
    public String upload(String fileName, byte[] audio) throws IOException {
        throw new IOException(UNREACHABLE + " (appid " + appId + ", " + fileName + ")");
    }

    /**
     * The task's transcript, a JSON array of {bg, ed, onebest, speaker} segments, or null while
     * the task is still running.
     */
    public String getResult(String taskId) throws IOException {
        throw new IOException(UNREACHABLE + " (appid " + appId + ", task " + taskId + ")");
    }
}
