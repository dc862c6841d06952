/*
 * Serves as the row model for a multi-type list in the BaseRecyclerViewAdapterHelper library.
 * getItemType, from MultiItemEntity, returns mType, so the adapter picks a layout from whatever
 * value setmType last stored. A group can carry books directly in booksList or through nested
 * ChildrenBean entries. Each ChildrenBean can in turn hold books and further children, forming a
 * tree of any depth. Of the two types, only the nested ChildrenBean is Serializable.
 */
package com.welvozo.pandareading.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * A group of the English/Chinese picture-book page. The row type (1-6, see EnglishAdapter) is set on
 * the client from groupId; a group the client does not map keeps type 2, a titled book strip.
 */
public class EnglishDataBean implements MultiItemEntity {

    private String groupId;
    private String parentId;
    private String name;
    private String subtitle;
    private List<BookListBean> booksList;
    private List<ChildrenBean> children;
    /**
     * Initialized to 2, so getItemType returns 2 for any object on which setmType was never
     * called.
     */
    private int mType = 2;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<BookListBean> getBooksList() {
        return booksList;
    }

    public void setBooksList(List<BookListBean> booksList) {
        this.booksList = booksList;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * Call this before the list reaches the adapter, because the adapter reads the type through
     * getItemType when it lays out rows.
     */
    public void setmType(int mType) {
        this.mType = mType;
    }

    /**
     * Required by MultiItemEntity; returns the stored mType as is, with no range check.
     */
    @Override
    public int getItemType() {
        return mType;
    }

    /**
     * Serializable so a child, with its nested books and children, can be passed in an Intent or
     * Bundle. This works only because BookListBean is Serializable too and the lists are
     * serializable List types such as ArrayList.
     */
    public static class ChildrenBean implements Serializable {

        private String groupId;
        private String name;
        private String title;
        private String subtitle;
        private String icon;
        private String image;
        private String difficulty;
        private String type;
        private List<BookListBean> booksList;
        /**
         * Same type as the enclosing class, so children nest to any depth; code walking the tree
         * must stop at a null or empty list.
         */
        private List<ChildrenBean> children;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(String difficulty) {
            this.difficulty = difficulty;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<BookListBean> getBooksList() {
            return booksList;
        }

        public void setBooksList(List<BookListBean> booksList) {
            this.booksList = booksList;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }
    }
}
