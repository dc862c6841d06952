/*
 * Plain data holders for an animation category and its sub-group chips, filled through setters and
 * read through getters; nothing is validated or derived. Fields start as null, 0 or false until
 * set.
 */
package com.welvozo.pandareading.bean;

import java.util.List;

/**
 * A top-level animation category: title, header colour ("#RRGGBB"), sub-groups and a preview list.
 */
public class AnimationFirstBean {

    private String name;
    private String color;
    /**
     * Getters return the stored lists themselves, not copies, so editing a returned list edits
     * this bean; either list may be null.
     */
    private List<AnimationSecondBean> children;
    private List<AnimationDetialBean> donghuasList;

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

    public List<AnimationSecondBean> getChildren() {
        return children;
    }

    public void setChildren(List<AnimationSecondBean> children) {
        this.children = children;
    }

    public List<AnimationDetialBean> getDonghuasList() {
        return donghuasList;
    }

    public void setDonghuasList(List<AnimationDetialBean> donghuasList) {
        this.donghuasList = donghuasList;
    }

    /**
     * A sub-group chip. childrenCount is the number of groups below it; checked is set on the client.
     */
    public static class AnimationSecondBean {

        private String groupId;
        private String name;
        /**
         * Stays 0 when never set, so 0 cannot tell an empty group from a missing value.
         */
        private int childrenCount;
        /**
         * Starts false and changes only through setChecked.
         */
        private boolean checked;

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

        public int getChildrenCount() {
            return childrenCount;
        }

        public void setChildrenCount(int childrenCount) {
            this.childrenCount = childrenCount;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
