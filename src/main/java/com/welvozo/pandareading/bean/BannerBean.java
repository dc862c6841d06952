/*
 * Wraps the banner carousel data: the outer object holds only the list, and each ListBean pairs an
 * image with a type string and with two payload fields, booksid and content. The type decides
 * which of the two payloads applies.
 */
package com.welvozo.pandareading.bean;

import java.util.List;

/**
 * Banner payload {list:[...]}. type "1" opens book booksid, "2" shows content as HTML, "0" nothing.
 */
public class BannerBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String image;
        /**
         * Kept as a string, so callers compare with equals("1") and similar rather than as a
         * number; a value outside the documented codes matches no branch.
         */
        private String type;
        private String content;
        private String booksid;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBooksid() {
            return booksid;
        }

        public void setBooksid(String booksid) {
            this.booksid = booksid;
        }
    }
}
