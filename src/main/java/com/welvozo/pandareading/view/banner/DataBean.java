/*
 * Holds one banner entry: an image given either as a resource id or as a URL, plus title, view
 * type and h5 string.
 */
package com.welvozo.pandareading.view.banner;

public class DataBean {
    public Integer imageRes;
    public String imageUrl;
    public String title;
    public int viewType = 0;
    public String h5;

    public DataBean(Integer imageRes, String title, int viewType, String h5) {
        this.imageRes = imageRes;
        this.title = title;
        this.viewType = viewType;
        this.h5 = h5;
    }

    /**
     * Leaves imageRes null, just as the other constructor leaves imageUrl null.
     */
    public DataBean(String imageUrl, String title, int viewType, String h5) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
        this.h5 = h5;
    }
}
