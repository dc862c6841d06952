/*
 * Holds one page or sentence of a book or song together with the paragraphs under it. Both levels
 * carry the same four fields, name, chinese, audio and audioTransfer, so a page and a paragraph
 * describe text and audio in the same way. The class and its nested type are Serializable, so a
 * whole page with its paragraphs can be passed between screens. That works only while duanluolist
 * is a serializable List such as an ArrayList.
 */
package com.welvozo.pandareading.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page (or sentence) of a book or song. audioTransfer is JSON text of a KeDaXunFeiBean list.
 */
public class ReadBookBean implements Serializable {

    private String id;
    private String bookid;
    private String name;
    private String image;
    private String chinese;
    private String audio;
    /**
     * Parse with a JSON library into a list of KeDaXunFeiBean to get the timed sentences; a null
     * or empty string yields no timings.
     */
    private String audioTransfer;
    private String type;
    /**
     * Stays null until set; each DuanluoBean repeats the page's text and audio fields for one
     * paragraph.
     */
    private List<DuanluoBean> duanluolist;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getChinese() {
        return chinese;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<DuanluoBean> getDuanluolist() {
        return duanluolist;
    }

    public void setDuanluolist(List<DuanluoBean> duanluolist) {
        this.duanluolist = duanluolist;
    }

    public static class DuanluoBean implements Serializable {

        private String name;
        private String chinese;
        private String audio;
        /**
         * The same kind of JSON text as the page-level audioTransfer, kept per paragraph so each
         * paragraph carries its own timings.
         */
        private String audioTransfer;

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
    }
}
