/*
 * Pages a fixed list of views supplied at construction. Each view is added to the container when
 * shown and removed when destroyed, and a page is matched to its view by identity.
 */
package com.welrarex.activity.home.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 每日收益弹窗里的分享按钮页，每页一个 View
 */
public class ShareAdapter extends PagerAdapter {

    private Context context;
    private List<View> views;

    public ShareAdapter(Context context, List<View> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        // The list from the constructor is used as is; a null list throws here.
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // A view must not already have a parent, or addView throws, so each view belongs to one
        // pager at a time.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
