/*
 * Holds five strings for a series header with no logic. difficulty and num stay text, so any
 * numeric use needs parsing that copes with null or non-numeric values.
 */
package com.welvozo.pandareading.bean;

/**
 * Header of a book series; content is HTML.
 */
public class BookSortDetialBean {

    private String name;
    private String difficulty;
    private String num;
    /**
     * Pass through an HTML renderer such as Html.fromHtml, because shown raw it would display the
     * markup tags.
     */
    private String content;
    private String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
