package com.welrarex.adapter.shop;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tab pager of the shop list screens: one page per fragment, titled by the tab name at the same
 * index.
 */
public class ShopPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private String[] mTabNames;

    public ShopPageAdapter(FragmentManager fm, List<Fragment> fragments, String[] tabNames) {
        super(fm);
        this.mFragments = fragments;
        this.mTabNames = tabNames;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTabNames == null || position >= mTabNames.length) {
            return null;
        }
        return mTabNames[position];
    }

    /**
     * Drops the references to the pages and titles when the host screen is destroyed.
     */
    public void destoryOperate() {
        mFragments = null;
        mTabNames = null;
    }
}
