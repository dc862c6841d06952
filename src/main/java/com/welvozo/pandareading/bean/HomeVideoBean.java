/*
 * Wraps a list of AnimationDetialBean under records, the same shape as AnimationSecondListBean; it
 * stays null until set.
 */
package com.welvozo.pandareading.bean;

import java.util.List;

/**
 * A page of home videos: {records:[...]}.
 */
public class HomeVideoBean {

    private List<AnimationDetialBean> records;

    public List<AnimationDetialBean> getRecords() {
        return records;
    }

    public void setRecords(List<AnimationDetialBean> records) {
        this.records = records;
    }
}
