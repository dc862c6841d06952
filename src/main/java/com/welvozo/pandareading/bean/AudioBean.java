package com.welvozo.pandareading.bean;

/**
 * A finished recording, built by the media managers: file path, display length and play state.
 */
public class AudioBean {

    private String url;
    private String audioTime;
    private boolean playing;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
