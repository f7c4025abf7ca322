/*
 * Guide screen with a black status bar. It builds its presenter with itself as both context and
 * view, lets the presenter fill the pager and the dot row, and forwards each page selection to it.
 * On destroy it asks the presenter to release its references.
 */
package com.welrarex.activity.home.guide.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.welrarex.R;
import com.welrarex.activity.home.guide.presenter.GuidePresentCompl;
import com.welrarex.activity.home.guide.presenter.IGuidePresent;
import com.welrarex.utils.StatusBarUtil;

public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener,IGuideView {
    IGuidePresent present;IGuideView guideView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#000000"));
        setContentView(R.layout.activity_guide);
        ViewPager guide_pager = (ViewPager) findViewById(R.id.guide_pager);
        ViewGroup guide_dot_layout = (ViewGroup) findViewById(R.id.guide_dot_layout);
      present=  new GuidePresentCompl(this,this);
      // pagerView must come before pagerDot, which sizes the dot row from the list that pagerView
      // creates.
      present.pagerView(guide_pager);
      present.pagerDot(guide_dot_layout);
        guide_pager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageSelected(int position) {
        present.onPageSelected(position,this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(present!=null){
           present.onDestroy();
        }
    }
}
