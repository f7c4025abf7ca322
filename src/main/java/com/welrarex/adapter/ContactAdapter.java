/*
 * Serves caller-built fragments as pages, one per list entry, in list order.
 */
package com.welrarex.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通讯录的分页，每页一个 AddressBookFragment
 */
public class ContactAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public ContactAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
        // position, so the listed instance is used the first time that page is created.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The list must not be null; no null check is made here.
        return fragments.size();
    }
}
