/*
 * Declares presenter calls for a main screen: linking a RadioGroup of tabs with a ViewPager.
 */
package com.welrarex.activity.home.main.presenter;

import androidx.viewpager.widget.ViewPager;
import android.widget.RadioGroup;

public interface IMainPrensenter {
    void initfragment(RadioGroup group, ViewPager pager);

    void onCheckedChanged(RadioGroup group, ViewPager pager);

    void showProperty();
}
