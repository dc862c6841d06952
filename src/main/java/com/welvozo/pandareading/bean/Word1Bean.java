/*
 * Holds a word, its audio source and the candidate picture sources.
 */
package com.welvozo.pandareading.bean;

import java.util.ArrayList;

/**
 * A word with its audio and the pictures to choose from.
 */
public class Word1Bean {

    private String word;
    private String audio;
    /**
     * Declared as ArrayList, so the setter needs an ArrayList. It stays null until set.
     */
    private ArrayList<String> images;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
