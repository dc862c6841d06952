/*
 * Models an ear-training group as a groupId and a name plus an ArrayList of EarListBean tracks,
 * each a flat set of strings. Each track repeats the groupId, so a track taken out of its list can
 * still be matched to its group. Nothing here checks that the two ids agree.
 */
package com.welvozo.pandareading.bean;

import java.util.ArrayList;

/**
 * An ear-training group with its tracks.
 */
public class MusicYiListBean {

    private String groupId;
    private String name;
    /**
     * Declared as ArrayList, so setEarList rejects other List types at compile time; the list
     * stays null until set.
     */
    private ArrayList<EarListBean> earList;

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

    public ArrayList<EarListBean> getEarList() {
        return earList;
    }

    public void setEarList(ArrayList<EarListBean> earList) {
        this.earList = earList;
    }

    /**
     * An ear-training track; audio is an mp3 URL.
     */
    public static class EarListBean {

        private String id;
        private String groupId;
        private String name;
        private String images;
        private String audio;
        /**
         * Kept as text, so callers compare it by value, and null matches no code.
         */
        private String permission;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getPermission() {
            return permission;
        }

        public void setPermission(String permission) {
            this.permission = permission;
        }
    }
}
