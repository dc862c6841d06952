/*
 * Holds one guide or splash picture's image path and URL; the URL can be set but has no getter.
 */
package com.welvozo.pandareading.base;

/**
 * 引导页/启动页的一张图片。
 */
public class BannerData {

    private String imagePath;
    private String url;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
