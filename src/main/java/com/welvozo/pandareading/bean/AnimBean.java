package com.welvozo.pandareading.bean;

import java.util.List;

/**
 * A page of animations: {records:[...]}, the animation lists and play records.
 */
public class AnimBean {

    private List<AnimationDetialBean> records;

    public List<AnimationDetialBean> getRecords() {
        return records;
    }

    public void setRecords(List<AnimationDetialBean> records) {
        this.records = records;
    }
}
