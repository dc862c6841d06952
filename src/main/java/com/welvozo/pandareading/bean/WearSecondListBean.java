/*
 * Deserialization target for one page of ear-training tracks. records maps to the JSON array.
 */
package com.welvozo.pandareading.bean;

import java.util.List;

/**
 * A page of ear-training tracks: {records:[...]}.
 */
public class WearSecondListBean {

    private List<MusicYiListBean.EarListBean> records;

    public List<MusicYiListBean.EarListBean> getRecords() {
        return records;
    }

    public void setRecords(List<MusicYiListBean.EarListBean> records) {
        this.records = records;
    }
}
