/*
 * Describes one book in a list, with all values kept as strings. It implements Serializable so an
 * instance, or an ArrayList of them, can go into an Intent or Bundle extra. Because every field is
 * a String, nothing here blocks that serialization.
 */
package com.welvozo.pandareading.bean;

import java.io.Serializable;

/**
 * A book in a list. type "1" English, "2" Chinese.
 */
public class BookListBean implements Serializable {

    private String id;
    private String name;
    private String images;
    private String level;
    private String permission;
    private String type;
    /**
     * A string rather than a boolean, so compare it by value with equals, and treat null as
     * matching no code.
     */
    private String isDownload;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(String isDownload) {
        this.isDownload = isDownload;
    }
}
