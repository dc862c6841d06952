/*
 * Wraps one row of a multi-type list. getItemType returns the code passed to the constructor, so a
 * multi-item adapter can pick a layout for each row. Every row has the same slots, whatever its
 * type: banner entries, titles, books, videos and four name strings. The constructor stores the
 * given lists by reference, and the fields are public, so a row's data can also be swapped after
 * creation.
 */
package com.welvozo.pandareading.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * 首页多集合布局进行包装
 */
public class HomeListItemBean implements MultiItemEntity {
    //轮播
    public static final int TYPE_BANNER = 1;
    /**
     * The type codes must stay distinct, because the code alone tells rows apart. The two-list
     * variants use 41 and 42, and TYPE_3 is 5.
     */
    public static final int TYPE_TOP = 2;
    public static final int TYPE_Must_Read = 3;
    public static final int TYPE_Two_Eng = 41;
    public static final int TYPE_Two_China = 42;

    public static final int TYPE_3 = 5;
    /**
     * The single constructor always overwrites this, so the 0 default is never returned by
     * getItemType.
     */
    private int mType=0;
    public String englishName ="";
    public String chineseName="";
    public String donghuasName ="";
    public String mustReadNmae ="";

    /**
     * These empty-list initialisers are replaced by the constructor arguments, which nothing
     * checks for null. A row built with a null list returns null from its getter.
     */
    public ArrayList<BannerBean.ListBean> dataBanner = new ArrayList<>();
    public ArrayList<BookListBean> mDataBook = new ArrayList<>();
    public ArrayList<AnimationDetialBean> mDataVideo = new ArrayList<>();
    public ArrayList<HomeTitleBean> mDataTitle = new ArrayList<>();

    /**
     * The argument order is banner list, titles, books, videos, then the englishName, chineseName,
     * donghuasName and mustReadNmae strings. Swapping two of the same type compiles but mixes up
     * the data.
     */
    public HomeListItemBean(int type, ArrayList<BannerBean.ListBean> dataBanner,ArrayList<HomeTitleBean> titles, ArrayList<BookListBean> mDataBook, ArrayList<AnimationDetialBean> mDataVideo,String englishName,String chineseName,String donghuasName,String mustReadNmae) {
        mType = type;
        this.dataBanner = dataBanner;
        this.mDataTitle = titles;
        this.mDataBook = mDataBook;
        this.mDataVideo = mDataVideo;
        this.englishName=englishName;
        this.chineseName=chineseName;
        this.donghuasName=donghuasName;
        this.mustReadNmae=mustReadNmae;
    }
    /**
     * There is no setter for mType, so a row keeps the type it was built with.
     */
    @Override
    public int getItemType() {
        return mType;
    }

    public ArrayList<BannerBean.ListBean> getDataBanner() {
        return dataBanner;
    }

    public void setDataBanner(ArrayList<BannerBean.ListBean> dataBanner) {
        this.dataBanner = dataBanner;
    }

    public ArrayList<BookListBean> getmDataBook() {
        return mDataBook;
    }

    public void setmDataBook(ArrayList<BookListBean> mDataBook) {
        this.mDataBook = mDataBook;
    }

    public ArrayList<AnimationDetialBean> getmDataVideo() {
        return mDataVideo;
    }

    public void setmDataVideo(ArrayList<AnimationDetialBean> mDataVideo) {
        this.mDataVideo = mDataVideo;
    }

    public ArrayList<HomeTitleBean> getmDataTitle() {
        return mDataTitle;
    }

    public void setmDataTitle(ArrayList<HomeTitleBean> mDataTitle) {
        this.mDataTitle = mDataTitle;
    }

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
}
