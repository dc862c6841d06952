/*
 * Plain holder for one entry of the follow-reading list: five text fields, each with a getter and
 * a setter that store and return the value as given, with no checks. Any of the fields, and not
 * only audioTransfer, stays null until its setter runs.
 */
package com.welvozo.pandareading.bean;

/**
 * A page of the follow-reading list; audioTransfer may be null.
 */
public class ReadBookWordBean {

    private String image;
    private String name;
    private String chinese;
    private String audio;
    /**
     * Kept as raw text. Nothing in this class parses it, so a reader must check it for null or
     * empty before decoding.
     */
    private String audioTransfer;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChinese() {
        return chinese;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAudioTransfer() {
        return audioTransfer;
    }

    public void setAudioTransfer(String audioTransfer) {
        this.audioTransfer = audioTransfer;
    }
}
