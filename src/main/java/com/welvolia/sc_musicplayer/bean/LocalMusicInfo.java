package com.welvolia.sc_musicplayer.bean;

/**
 * One track of the play list: its title, its audio URL or path, and its cover image URL.
 */
public class LocalMusicInfo {
    private String name;
    private String source;
    private String album;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }
}
