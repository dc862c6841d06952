/*
 * Wraps a page of collected books. records holds BookBean entries, each a flat set of strings that
 * names its book by booksid and carries display fields and a status. The outer list stays null
 * until set.
 */
package com.welvozo.pandareading.bean;

import java.util.List;

/**
 * A page of collected books: {records:[...]}.
 */
public class CollectionBean {

    private List<BookBean> records;

    public List<BookBean> getRecords() {
        return records;
    }

    public void setRecords(List<BookBean> records) {
        this.records = records;
    }

    /**
     * status "2" means the book is off the shelf.
     */
    public static class BookBean {

        /**
         * Holds the book's id under the name booksid, as BannerBean.ListBean does.
         */
        private String booksid;
        private String name;
        private String images;
        private String level;
        private String permission;
        /**
         * Check this before acting on an entry. Books with status "2" still appear in the page, so
         * the list can hold books that are no longer available.
         */
        private String status;

        public String getBooksid() {
            return booksid;
        }

        public void setBooksid(String booksid) {
            this.booksid = booksid;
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

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getPermission() {
            return permission;
        }

        public void setPermission(String permission) {
            this.permission = permission;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
