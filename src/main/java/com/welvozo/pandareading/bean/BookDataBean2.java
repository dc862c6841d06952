/*
 * Plain holder with four string fields. Only image and title have setters, so an object built in
 * code leaves name and type null, and their getters return null.
 */
package com.welvozo.pandareading.bean;

/**
 * A picture with a title, built in code for simple lists.
 */
public class BookDataBean2 {

    private String image;
    private String title;
    private String name;
    private String type;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
