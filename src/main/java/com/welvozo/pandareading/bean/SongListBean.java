/*
 * Describes one song, both as a list row and as the detail payload. Every field is a String,
 * including the id and the level, so comparisons must use equals on text rather than numbers.
 * Instances are Serializable so they can travel inside a SongBean.ChildrenBean.
 */
package com.welvozo.pandareading.bean;

import java.io.Serializable;

/**
 * A song, in lists and in detail. shouchang is "0" or the id of the collection record.
 */
public class SongListBean implements Serializable {

    /**
     * Text id. Compare it with equals, because "12" and "012" count as different ids.
     */
    private String id;
    private String name;
    private String images;
    private String level;
    private String permission;
    private String content;
    private String tag;
    /**
     * Because the value is text, check it with "0".equals(...) rather than by parsing it. Any
     * other value is the record id.
     */
    private String shouchang;
    private String audio;
    /**
     * Raw text. ErGeFollowActivity reads an intent extra of this name and parses it as a JSON list
     * of KeDaXunFeiBean segments, then closes itself if that list is missing or empty.
     */
    private String audioTransfer;
    private String chinese;
    private String shape;
    /**
     * ErGeFollowActivity treats an extra of this name equal to "1" as Chinese evaluation, and any
     * other value, null included, as English.
     */
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getShouchang() {
        return shouchang;
    }

    public void setShouchang(String shouchang) {
        this.shouchang = shouchang;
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

    public String getChinese() {
        return chinese;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
