/*
 * Shows views the caller builds as pager pages. instantiateItem adds the view for a position to
 * the pager and returns that view as the page key, and destroyItem removes it. The same view
 * object is therefore reused each time its page is recreated.
 */
package com.welrarex.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager over views the caller has already built: one page per view, in list order.
 */
public class CagegoryViewPagerAdapter extends PagerAdapter {

    private List<View> viewList;

    public CagegoryViewPagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page keys are the views themselves, hence the identity check.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        // A view can have only one parent; destroyItem detaches it before it can be added again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
