/*
 * Flat row for the ear-training player list: identifiers, title, cover, audio source and
 * permission, plus a client-only playIsShow flag. Every accessor simply stores or returns the
 * field.
 */
package com.welvozo.pandareading.bean;

/**
 * A track in the ear-training player list, built from an ear track.
 */
public class SongListBean2 {

    private String id;
    private String groupId;
    private String title;
    private String image;
    private String audioPath;
    /**
     * Kept as text. This class does not interpret it.
     */
    private String permission;
    /**
     * Starts false. It is never read from the track it was built from, so the list code must set
     * it.
     */
    private boolean playIsShow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public boolean isPlayIsShow() {
        return playIsShow;
    }

    public void setPlayIsShow(boolean playIsShow) {
        this.playIsShow = playIsShow;
    }
}
