/*
 * Deserialization target for one page of a user's collected songs. records maps to the JSON array,
 * and each element is the nested SongBean below.
 */
package com.welvozo.pandareading.bean;

import java.util.List;

/**
 * A page of collected songs: {records:[...]}.
 */
public class SongCollectionBean {

    private List<SongBean> records;

    public List<SongBean> getRecords() {
        return records;
    }

    public void setRecords(List<SongBean> records) {
        this.records = records;
    }

    /**
     * Shares its simple name with com.welvozo.pandareading.bean.SongBean, so code that imports
     * both must qualify it as SongCollectionBean.SongBean.
     */
    public static class SongBean {

        private String ergesid;
        private String name;
        private String images;
        /**
         * Kept as text exactly as received. This class does not interpret it.
         */
        private String permission;

        public String getErgesid() {
            return ergesid;
        }

        public void setErgesid(String ergesid) {
            this.ergesid = ergesid;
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

        public String getPermission() {
            return permission;
        }

        public void setPermission(String permission) {
            this.permission = permission;
        }
    }
}
