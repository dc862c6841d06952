/*
 * Holds one sentence of a book: its picture (remote and local), its text in both languages, its
 * audio source and timed lyric lines, plus flags the screens set while it plays, records or is
 * shown. Every field except id is read and written through plain accessors with no checks, and
 * nothing here keeps the flags consistent with each other.
 */
package com.welvozo.pandareading.bean;

import com.welvozo.pandareading.view.SongTextView;
import java.util.List;

/**
 * A sentence prepared for reading and follow-reading; also stored as JSON for downloaded books.
 * audioPath is the audio URL or local file, audioTime the end of the last line in ms.
 */
public class ReadBookWordDataBean {

    /**
     * Has a getter but no setter, so it keeps its default 0 unless a JSON reader writes the field
     * directly.
     */
    private long id;
    private String image;
    private String imageLocal;
    private String name;
    private String chinese;
    private String audioPath;
    /**
     * Milliseconds stored as text, so callers must parse it before using it in arithmetic. For
     * example, "12340" marks a last line that ends at 12.34 s.
     */
    private String audioTime;
    private String type;
    /**
     * The list is stored and returned by reference, so changing what the getter returns also
     * changes this bean.
     */
    private List<SongTextView.TextContentData> geCiAudio;
    /**
     * Starts at 0 until setStar runs. No range is enforced here.
     */
    private int star;
    /**
     * The playing, recording, changeAdapter and english flags all start false. This class does not
     * stop playing and recording from both being true at once.
     */
    private boolean playing;
    private boolean recording;
    private boolean changeAdapter;
    private boolean english;

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageLocal() {
        return imageLocal;
    }

    public void setImageLocal(String imageLocal) {
        this.imageLocal = imageLocal;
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

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<SongTextView.TextContentData> getGeCiAudio() {
        return geCiAudio;
    }

    public void setGeCiAudio(List<SongTextView.TextContentData> geCiAudio) {
        this.geCiAudio = geCiAudio;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public boolean isChangeAdapter() {
        return changeAdapter;
    }

    public void setChangeAdapter(boolean changeAdapter) {
        this.changeAdapter = changeAdapter;
    }

    public boolean isEnglish() {
        return english;
    }

    public void setEnglish(boolean english) {
        this.english = english;
    }
}
