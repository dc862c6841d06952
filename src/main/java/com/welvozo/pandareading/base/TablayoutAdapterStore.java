/*
 * Feeds a pager from two parallel lists: page i shows the i-th fragment and takes its tab title
 * from the i-th title.
 */
package com.welvozo.pandareading.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TablayoutAdapterStore extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;
    public TablayoutAdapterStore(@NonNull FragmentManager fm, List<String> title,List<Fragment> fragments) {
        // Both lists are kept by reference, not copied, so later changes to the caller's lists are
        // seen here.
        super(fm);
        mFragments = fragments;
        mTitles = title;
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, so a title list shorter than the
        // fragment list makes getPageTitle throw for the trailing positions.
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
