package com.welvozo.pandareading.bean;

/**
 * One cell of the word-matching game: a word (type "0") or a picture URL (type "1");
 * cells with the same Q_num belong together.
 */
public class LinkDataBean {

    private String content;
    private String type;
    private int Q_num;
    private int col;
    private int row;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getQ_num() {
        return Q_num;
    }

    public void setQ_num(int Q_num) {
        this.Q_num = Q_num;
    }

    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }
}
