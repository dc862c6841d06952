/*
 * Feeds a ViewPager from a caller-supplied fragment list; once created, fragments are kept in the
 * FragmentManager rather than destroyed.
 */
package com.welvozo.pandareading.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 第 i 页就是列表里的第 i 个 Fragment。FragmentPagerAdapter 切页时调用各页的 setMenuVisibility，
 * 页面据此在显示时加载数据。
 */
public class FragmentPageAdapterStore extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragments;

    public FragmentPageAdapterStore(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // Kept by reference: later edits to the caller's list change the pages once
        // notifyDataSetChanged runs.
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // An index outside the list throws.
        return mFragments.get(position);
    }
}
