/*
 * Only a namespace for CartBean, a group with a title, a context text and a list of books.
 */
package com.welvozo.pandareading.bean;

import java.util.List;

/**
 * Holder of CartBean, a titled group of books for TwoAdapter.
 */
public class TwoBean {

    /**
     * books holds BookDataBean2 items.
     */
    public static class CartBean {

        /**
         * Typed as Object, so every element must be checked or cast before use. The compiler does
         * not enforce that only BookDataBean2 items are added.
         */
        private List<Object> books;
        private String title;
        private String context;

        public List<Object> getBooks() {
            return books;
        }

        public void setBooks(List<Object> books) {
            this.books = books;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }
    }
}
