/*
 * Deserialization target for one page of songs. records maps to the JSON array of SongListBean.
 */
package com.welvozo.pandareading.bean;

import java.util.List;

/**
 * A page of songs: {records:[...]}.
 */
public class SongSortListBean {

    private List<SongListBean> records;

    public List<SongListBean> getRecords() {
        return records;
    }

    public void setRecords(List<SongListBean> records) {
        this.records = records;
    }
}
