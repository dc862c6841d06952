/*
 * Serves a ViewPager from a caller-supplied fragment list, page i being element i; off-screen
 * pages are destroyed and their state saved.
 */
package com.welvozo.pandareading.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * EnglishAdapter 每次绑定都新建一组 SimpleCardFragment 和本适配器。用 State 适配器：
 * 换掉旧适配器时旧页面被移除，新适配器总是显示自己列表里的 Fragment（按 tag 复用会拿回上一行的旧页面）。
 */
public class MyPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> mFragments;

    public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // Kept by reference, not copied, so the pages follow later edits to the caller's list.
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
