/*
 * Holds two BookListBean lists side by side. Both start null, and each getter returns the stored
 * list itself, so changes made through it are seen by every holder.
 */
package com.welvozo.pandareading.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchBean implements Serializable {

    private ArrayList<BookListBean> chineseLish;
    private ArrayList<BookListBean> englishList;

    public ArrayList<BookListBean> getChineseLish() {
        return chineseLish;
    }

    public void setChineseLish(ArrayList<BookListBean> chineseLish) {
        this.chineseLish = chineseLish;
    }

    public ArrayList<BookListBean> getEnglishList() {
        return englishList;
    }

    public void setEnglishList(ArrayList<BookListBean> englishList) {
        this.englishList = englishList;
    }


}
