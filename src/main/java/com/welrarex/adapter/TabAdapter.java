/*
 * Serves a caller-supplied list of fragments to a ViewPager. Page i is the fragment at index i,
 * and the page count is the list size.
 */
package com.welrarex.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 页
 */
public class TabAdapter extends FragmentPagerAdapter {

    /**
     * The list is held by reference, so changes to the caller's list change the pages. A null list
     * fails at the first getCount.
     */
    private final List<? extends Fragment> fragments;

    public TabAdapter(FragmentManager fm, List<? extends Fragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
