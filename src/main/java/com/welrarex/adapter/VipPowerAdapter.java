/*
 * Shows one ImageView per page from a list supplied by the caller. Each view is added to the pager
 * when its page is created and removed when the page is destroyed. The view is also the page key,
 * so pages are matched by identity.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager of the VIP benefit cards, one image per page.
 */
public class VipPowerAdapter extends PagerAdapter {

    private Context context;
    private List<ImageView> views;

    public VipPowerAdapter(Context context, List<ImageView> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of an exception. instantiateItem is then never
        // asked for a position, so it needs no null check.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
