/*
 * Pages a list of prebuilt views. Each page is the view itself: added to the container on
 * instantiate, removed on destroy, and matched by identity. setList swaps the list and refreshes
 * the pager.
 */
package com.welrarex.activity.home.guide.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页：每页一个 View
 */
public class GuidePagerAdapter extends PagerAdapter {

    private List<View> views = new ArrayList<>();

    public void setList(List<View> views) {
        // A null list is allowed and gives zero pages; the list is held by reference, so later
        // edits to it need another notifyDataSetChanged.
        this.views = views;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
