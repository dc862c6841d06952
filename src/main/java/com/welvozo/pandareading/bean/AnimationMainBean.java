/*
 * Models one group of the animation home payload as a two-level tree. Each group holds a groupId
 * and a list of ChildrenBean entries, and each child holds a name, an icon and its own list of
 * AnimationDetialBean items. The class only stores values through plain accessors with no checks,
 * so any list that is never set stays null and must be checked before iterating.
 */
package com.welvozo.pandareading.bean;

import java.util.List;

/**
 * One element of the animation home array: groupId "1" holds the icon row, "2" the sections.
 * mType is set on the client from groupId.
 */
public class AnimationMainBean {

    private String groupId;
    private List<ChildrenBean> children;
    /**
     * Defaults to 0 until setmType is called.
     */
    private int mType;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    /**
     * One entry under a group; it repeats a groupId of its own, which nothing here compares with
     * the parent's.
     */
    public static class ChildrenBean {

        private String groupId;
        private String name;
        private String icon;
        /**
         * Stays null unless setDonghuasList is called, so code walking a child's animations must
         * check for null first.
         */
        private List<AnimationDetialBean> donghuasList;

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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public List<AnimationDetialBean> getDonghuasList() {
            return donghuasList;
        }

        public void setDonghuasList(List<AnimationDetialBean> donghuasList) {
            this.donghuasList = donghuasList;
        }
    }
}
