/*
 * A list row with a type code, a name and an untyped value. getItemType returns the code given at
 * construction, which lets a multi-item adapter choose a layout.
 */
package com.welvozo.pandareading.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TitleItemBean implements MultiItemEntity {
    private int mType;
    private String name;
    /**
     * Declared as Object, so readers must check its runtime type and cast before use.
     */
    public Object ResId;

    public TitleItemBean(int type, String name, Object resId) {
        this.mType = type;
        this.name = name;
        ResId = resId;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getResId() {
        return ResId;
    }

    public void setResId(Object resId) {
        ResId = resId;
    }

    @Override
    public int getItemType() {
        return mType;
    }
}
