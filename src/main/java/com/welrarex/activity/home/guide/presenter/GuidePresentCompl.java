/*
 * Presenter for the guide pager. pagerView attaches an adapter backed by the views list; pagerDot
 * then adds one indicator dot per entry, with the first one focused; onPageSelected moves the
 * focus to the selected page. pagerView must run before pagerDot and onPageSelected, because they
 * read views, and onPageSelected also reads the tips array that pagerDot fills. onDestroy drops
 * every reference the presenter holds.
 */
package com.welrarex.activity.home.guide.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.welrarex.R;
import com.welrarex.activity.home.guide.adapter.GuidePagerAdapter;
import com.welrarex.activity.home.guide.view.IGuideView;
import com.welrarex.global.LSApplication;

import java.util.ArrayList;

public class GuidePresentCompl implements IGuidePresent {

    Context context;
    IGuideView guideView;
    ArrayList<View> views;
    private ImageView[] tips;

    public GuidePresentCompl(Context context, IGuideView guideView) {
        this.context=context;
        this.guideView=guideView;
    }

    @Override
    public void pagerView(ViewPager guide_pager) {
        GuidePagerAdapter   guidePagerAdapter = new GuidePagerAdapter();
        views = new ArrayList();
        guide_pager.setAdapter(guidePagerAdapter);
        guidePagerAdapter.setList(views);
        // Keeps up to three pages on each side of the current one attached, so they are not
        // rebuilt while swiping.
        guide_pager.setOffscreenPageLimit(3);
    }

    @Override
    public void pagerDot(ViewGroup guide_dot_layout) {
        //将点点加入到ViewGroup中
        tips = new ImageView[views.size()];
        for (int i = 0; i < views.size(); i++) {
            ImageView imageView = new ImageView(LSApplication.getInstance());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            tips[i] = imageView;
            if (i == 0) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Margins are raw pixels, 5 on each side of every dot.
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            guide_dot_layout.addView(imageView, layoutParams);
        }
    }

    @Override
    public void onPageSelected(int position, Activity activity) {
        // The bound check skips positions that have no dot; for example, position 3 is ignored
        // when views holds three pages.
        if (position < views.size()) {
            setImageBackground(position);
        }
    }

    @Override
    public void onDestroy() {
        this.context=null;
        this.guideView=null;
        if(this.views!=null){
            this.views.clear();
            this.views=null;
        }

        tips=null;




    }

    /**
     * Marks dot i focused and every other dot unfocused; for example, i=1 with three dots gives
     * unfocused, focused, unfocused.
     */
    private void setImageBackground(int i) {
        for (int j = 0; j < tips.length; j++) {
            if (j == i) {
                tips[j].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                tips[j].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }
}
