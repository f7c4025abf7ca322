/*
 * Calls the guide screen makes on its presenter: set up the pager, add the indicator dots, follow
 * page changes and release references on destroy.
 */
package com.welrarex.activity.home.guide.presenter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public interface IGuidePresent {
    void pagerView(ViewPager guide_pager);

    void pagerDot(ViewGroup guide_dot_layout);

    void onPageSelected(int position, Activity activity);

    void onDestroy();
}
