/*
 * Maps one greenDAO entity. The @Entity and @Id annotations let greenDAO generate the table and
 * its DAO. Generated code builds rows through the full constructor, while the no-arg constructor
 * lets code start an empty record and fill it with setters.
 */
package com.welvozo.pandareading.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 已下载书本的本地记录（greenDAO 表 BOOK_INFO），每本书一行，按 bookId 查询。
 * wordAudio、duanluolist、records 存的是本地文件路径和段落/句子数据的 JSON 文本。
 */
@Entity
public class BookInfo {

    /**
     * Boxed Long so a new record can carry null and receive its key from greenDAO on insert.
     */
    @Id
    private Long id;
    private String bookId;
    private String wordAudio;
    private String duanluolist;
    private String records;
    /**
     * False by default, so a record made with the no-arg constructor counts as not fully
     * downloaded until setIsDownloadOver(true) is called.
     */
    private boolean isDownloadOver;

    public BookInfo(Long id, String bookId, String wordAudio, String duanluolist, String records,
                    boolean isDownloadOver) {
        this.id = id;
        this.bookId = bookId;
        this.wordAudio = wordAudio;
        this.duanluolist = duanluolist;
        this.records = records;
        this.isDownloadOver = isDownloadOver;
    }

    public BookInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getWordAudio() {
        return wordAudio;
    }

    public void setWordAudio(String wordAudio) {
        this.wordAudio = wordAudio;
    }

    public String getDuanluolist() {
        return duanluolist;
    }

    public void setDuanluolist(String duanluolist) {
        this.duanluolist = duanluolist;
    }

    public String getRecords() {
        return records;
    }

    public void setRecords(String records) {
        this.records = records;
    }

    public boolean getIsDownloadOver() {
        return isDownloadOver;
    }

    public void setIsDownloadOver(boolean isDownloadOver) {
        this.isDownloadOver = isDownloadOver;
    }
}
