/*
 * Carries three BookListBean lists and one AnimationDetialBean list, each paired with a name
 * string, plus a separate int total. The name strings start empty, while the lists start null and
 * total starts at zero until their setters are called. Setters store the passed list itself, so a
 * later change to the caller's list shows through the getter.
 */
package com.welvozo.pandareading.bean;

import java.util.List;

public class HomeBean {
    /**
     * These start as "" rather than null, so a name can be read and shown before any setter has
     * run.
     */
    private String englishName ="";
    private String chineseName="";
    private String donghuasName ="";
    private String mustReadNmae ="";

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getDonghuasName() {
        return donghuasName;
    }

    public void setDonghuasName(String donghuasName) {
        this.donghuasName = donghuasName;
    }

    public String getMustReadNmae() {
        return mustReadNmae;
    }

    public void setMustReadNmae(String mustReadNmae) {
        this.mustReadNmae = mustReadNmae;
    }

    /**
     * total is stored on its own and is not computed from the list sizes; it stays 0 unless
     * setTotal is called.
     */
    private int total;
    /**
     * The lists start null, and getters return the stored reference unchanged, so callers must
     * check for null before iterating.
     */
    private List<BookListBean> mustReadBooks;
    private List<BookListBean> englishBooks;
    private List<BookListBean> chineseBooks;
    /**
     * Unlike the three book lists, this one holds AnimationDetialBean entries.
     */
    private List<AnimationDetialBean> donghuas;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<BookListBean> getMustReadBooks() {
        return mustReadBooks;
    }

    public void setMustReadBooks(List<BookListBean> mustReadBooks) {
        this.mustReadBooks = mustReadBooks;
    }

    public List<BookListBean> getEnglishBooks() {
        return englishBooks;
    }

    public void setEnglishBooks(List<BookListBean> englishBooks) {
        this.englishBooks = englishBooks;
    }

    public List<BookListBean> getChineseBooks() {
        return chineseBooks;
    }

    public void setChineseBooks(List<BookListBean> chineseBooks) {
        this.chineseBooks = chineseBooks;
    }

    public List<AnimationDetialBean> getDonghuas() {
        return donghuas;
    }

    public void setDonghuas(List<AnimationDetialBean> donghuas) {
        this.donghuas = donghuas;
    }
}
