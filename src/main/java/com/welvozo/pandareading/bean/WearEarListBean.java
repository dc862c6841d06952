/*
 * One ear-training category: its id, name and header colour, the sub-group chips shown under it,
 * and a preview list of tracks. Each chip is a ChildrenBean, which adds a count of the groups
 * below it to the groupId, name and checked fields it gets from WearEarSecondBean.
 */
package com.welvozo.pandareading.bean;

import java.util.List;

/**
 * An ear-training category: title, header colour ("#RRGGBB"), sub-groups and a preview of tracks.
 */
public class WearEarListBean {

    private String groupId;
    private String name;
    /**
     * Text such as "#1A2B3C", suitable for android.graphics.Color.parseColor. That call throws on
     * any other format, so check the value before use.
     */
    private String color;
    private List<ChildrenBean> children;
    /**
     * Uses the same track type as MusicYiListBean, so these tracks can feed the same lists.
     */
    private List<MusicYiListBean.EarListBean> earList;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public List<MusicYiListBean.EarListBean> getEarList() {
        return earList;
    }

    public void setEarList(List<MusicYiListBean.EarListBean> earList) {
        this.earList = earList;
    }

    /**
     * A sub-group chip (groupId, name, client-side checked) with the number of groups below it.
     */
    public static class ChildrenBean extends WearEarSecondBean {

        /**
         * Defaults to 0 when the field is absent. Nothing here checks it against the actual number
         * of sub-groups.
         */
        private int childrenCount;

        public int getChildrenCount() {
            return childrenCount;
        }

        public void setChildrenCount(int childrenCount) {
            this.childrenCount = childrenCount;
        }
    }
}
