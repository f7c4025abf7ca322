/*
 * Hands a ViewPager the fragments of the list it was built with, page i being fragments.get(i).
 * The list is kept by reference, so its size at each getCount call is the page count.
 */
package com.welrarex.fragment.home.brands_parent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 品牌页的资讯、品牌两页
 */
public class BrandsFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public BrandsFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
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
