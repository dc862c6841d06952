/*
 * Carries the detail of one book as received. Every scalar is kept as a String, and a nested list
 * of VocabularyBean entries holds the book's words. Nothing is parsed or validated here: flags
 * such as shouchang and the comma-joined tag are interpreted by callers, and the vocabulary list
 * stays null until set.
 */
package com.welvozo.pandareading.bean;

import java.util.List;

/**
 * Book detail. shouchang is "0" or the id of the collection record; tag is "a,b".
 */
public class BookDetialBean {

    private String id;
    private String name;
    private String type;
    private String shape;
    private String permission;
    /**
     * Not a boolean: compare with "0" to tell the two states apart, and keep any other value
     * unchanged because it identifies a record.
     */
    private String shouchang;
    private String viem_num;
    private String content;
    private String images;
    /**
     * Split on the comma to get single tags, so "a,b" gives ["a", "b"] with String.split(",");
     * check for null first, since split on a null tag throws.
     */
    private String tag;
    private String creattime;
    /**
     * Null until set; each entry is a plain VocabularyBean with no checks against this book.
     */
    private List<VocabularyBean> vocabularyList;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getShouchang() {
        return shouchang;
    }

    public void setShouchang(String shouchang) {
        this.shouchang = shouchang;
    }

    public String getViem_num() {
        return viem_num;
    }

    public void setViem_num(String viem_num) {
        this.viem_num = viem_num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCreattime() {
        return creattime;
    }

    public void setCreattime(String creattime) {
        this.creattime = creattime;
    }

    public List<VocabularyBean> getVocabularyList() {
        return vocabularyList;
    }

    public void setVocabularyList(List<VocabularyBean> vocabularyList) {
        this.vocabularyList = vocabularyList;
    }

    /**
     * One vocabulary entry made of four plain strings; its bookid is not checked against the
     * enclosing book's id.
     */
    public static class VocabularyBean {

        private String name;
        private String bookid;
        private String fileurl;
        private String audio;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBookid() {
            return bookid;
        }

        public void setBookid(String bookid) {
            this.bookid = bookid;
        }

        public String getFileurl() {
            return fileurl;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }
    }
}
