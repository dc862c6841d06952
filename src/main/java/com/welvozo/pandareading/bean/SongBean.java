/*
 * Models one group of the song page for a multi-type list. getItemType reports mType, so the
 * adapter picks the row layout from the value the client last set with setmType, falling back to
 * 2. Each group carries ChildrenBean entries; a ChildrenBean can nest further ChildrenBean entries
 * and hold a list of SongListBean songs.
 */
package com.welvozo.pandareading.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of the song page: groupId "1" (row type 1) holds the categories, "2" (row type 2) the
 * song strips. The row type is set on the client; a group the client does not map keeps type 2.
 */
public class SongBean implements MultiItemEntity {

    private String groupId;
    private List<ChildrenBean> children;
    /**
     * Starts at 2, so a group that never gets setmType renders as a song-strip row.
     */
    private int mType = 2;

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

    @Override
    public int getItemType() {
        return mType;
    }

    /**
     * Serializable, and SongListBean is Serializable too, so a whole subtree can go through Java
     * serialization as long as the list objects it holds are serializable.
     */
    public static class ChildrenBean implements Serializable {

        private String groupId;
        private String name;
        private String icon;
        /**
         * Declared as ArrayList rather than List, so a setter argument must already be an
         * ArrayList.
         */
        private ArrayList<ChildrenBean> children;
        private List<SongListBean> ergesList;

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

        public ArrayList<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(ArrayList<ChildrenBean> children) {
            this.children = children;
        }

        public List<SongListBean> getErgesList() {
            return ergesList;
        }

        public void setErgesList(List<SongListBean> ergesList) {
            this.ergesList = ergesList;
        }
    }
}
