/*
 * Shows caller-built RecyclerViews as pager pages. instantiateItem adds the list for a position to
 * the pager and returns it as the page key, and destroyItem removes it, so the same RecyclerView
 * is reused each time its page returns.
 */
package com.welrarex.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager whose pages are the given lists (RecyclerViews), one page each, in list order.
 */
public class MenuViewPagerAdapter extends PagerAdapter {

    private List<RecyclerView> list;

    public MenuViewPagerAdapter(List<RecyclerView> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page keys are the RecyclerViews themselves, hence the identity check.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView view = list.get(position);
        // A view can have only one parent; destroyItem detaches it before it can be added again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
