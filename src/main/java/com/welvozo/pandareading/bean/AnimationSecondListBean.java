package com.welvozo.pandareading.bean;

import java.util.List;

/**
 * A page of animations in one second-level group: {records:[...]}.
 */
public class AnimationSecondListBean {

    private List<AnimationDetialBean> records;

    public List<AnimationDetialBean> getRecords() {
        return records;
    }

    public void setRecords(List<AnimationDetialBean> records) {
        this.records = records;
    }
}
