package com.welrarex.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welrarex.fragment.choice.CouponItemFragment;

import java.util.List;

/**
 * One CouponItemFragment page per tab title. Each page receives its own title as "args", from
 * which it picks the coupon status it lists.
 */
public class CouponFragmentAdapter extends FragmentPagerAdapter {

    private List<String> list;

    public CouponFragmentAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        CouponItemFragment fragment = new CouponItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("args", list.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position);
    }
}
