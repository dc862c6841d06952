/*
 * Holds a page in the form used while reading paragraph by paragraph: its identifiers, a remote
 * and a local image, and a list of ParagraphBean entries. Each paragraph bundles its text, audio,
 * a duration string, its lyric lines as SongTextView.TextContentData and a playing flag. One page
 * therefore carries both what the view shows and the playback state. ParagraphBean is declared
 * Serializable, but the outer class is not.
 */
package com.welvozo.pandareading.bean;

import com.welvozo.pandareading.view.SongTextView;
import java.io.Serializable;
import java.util.List;

/**
 * A page prepared for reading by paragraphs; imageLocal is the downloaded copy of image.
 */
public class ReadBookDataBean {

    private String id;
    private String bookid;
    private String image;
    /**
     * Null until set. image keeps the remote address, so both fields can be filled at once.
     */
    private String imageLocal;
    private String type;
    /**
     * Null until set; the order of entries is the paragraph order on the page.
     */
    private List<ParagraphBean> paragraphBean;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ParagraphBean> getParagraphBean() {
        return paragraphBean;
    }

    public void setParagraphBean(List<ParagraphBean> paragraphBean) {
        this.paragraphBean = paragraphBean;
    }

    /**
     * One paragraph with its timed lyric lines (geCi); audioTime is the end of the last line in ms.
     */
    public static class ParagraphBean implements Serializable {

        private String name;
        private String chinese;
        private String audio;
        /**
         * Stored as text and must be parsed before use. For lines ending at 1200, 3400 and 5600 ms
         * it holds "5600".
         */
        private String audioTime;
        private String type;
        /**
         * Java serialization of a ParagraphBean succeeds only if SongTextView.TextContentData and
         * the list holding it are serializable too.
         */
        private List<SongTextView.TextContentData> geCi;
        /**
         * False by default. Nothing here keeps only one paragraph marked, so code that starts one
         * paragraph has to clear the flag on the others.
         */
        private boolean playing;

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

        public List<SongTextView.TextContentData> getGeCi() {
            return geCi;
        }

        public void setGeCi(List<SongTextView.TextContentData> geCi) {
            this.geCi = geCi;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }
    }
}
