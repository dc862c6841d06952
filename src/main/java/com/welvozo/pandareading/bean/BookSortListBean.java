/*
 * Wraps a list of BookListBean under records; the list stays null until set, so check it before
 * use.
 */
package com.welvozo.pandareading.bean;

import java.util.List;

/**
 * A page of books: {records:[...]}.
 */
public class BookSortListBean {

    private List<BookListBean> records;

    public List<BookListBean> getRecords() {
        return records;
    }

    public void setRecords(List<BookListBean> records) {
        this.records = records;
    }
}
