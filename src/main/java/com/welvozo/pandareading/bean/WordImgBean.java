package com.welvozo.pandareading.bean;

/**
 * A card of the picture-pairs game; cards with the same q_num are a pair.
 */
public class WordImgBean {

    private String content;
    private String q_num;
    private boolean showBack;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getQ_num() {
        return q_num;
    }

    public void setQ_num(String q_num) {
        this.q_num = q_num;
    }

    public boolean isShowBack() {
        return showBack;
    }

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }
}
