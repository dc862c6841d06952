/*
 * Holds one home entry's id, name and images as strings. Callers branch on the id string, so an id
 * outside the documented codes matches none of them.
 */
package com.welvozo.pandareading.bean;

/**
 * A home entry: id "1" English, "2" Chinese, "3" ear training, "4" songs, "9" animations.
 */
public class HomeTitleBean {

    private String id;
    private String name;
    private String images;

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
}
