/*
 * Creates one PlaceCouponTwoFragment page per string in the list. Each string is the page title
 * and is also passed to its fragment as "arg", together with the shared store id and order price.
 */
package com.welrarex.adapter;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welrarex.fragment.choice.PlaceCouponTwoFragment;

import java.util.List;

public class CouponTwoFragmentAdapter extends FragmentPagerAdapter {


    private List<String> list;
    String storeId;
    String orderPrice;

    public CouponTwoFragmentAdapter(FragmentManager fm, List<String> list, String storeId, String orderPrice) {
        super(fm);
        this.list = list;
        this.storeId = storeId;
        this.orderPrice = orderPrice;
    }

    @Override
    public Fragment getItem(int position) {
        PlaceCouponTwoFragment fragment = new PlaceCouponTwoFragment();
        Bundle bundle = new Bundle();
        // Appending "" turns a null entry into the text "null" instead of storing null.
        bundle.putString("arg", list.get(position) + "");

        // Every page receives the same storeId and orderPrice that were given to the constructor.
        bundle.putString("storeId", storeId);
        bundle.putString("orderPrice", orderPrice);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return list.get(position);
    }

    /**
     * Replaces the titles and notifies the pager. FragmentPagerAdapter calls getItem only for
     * positions that have no existing fragment, so pages already created keep their earlier
     * arguments.
     */
    public void getNumb(List<String> list) {
        this.list = list;
        notifyDataSetChanged();

    }
}
