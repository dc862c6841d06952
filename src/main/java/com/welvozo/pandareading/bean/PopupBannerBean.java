package com.welvozo.pandareading.bean;

/**
 * A popup or guide picture.
 */
public class PopupBannerBean {

    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
