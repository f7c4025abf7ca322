/*
 * Once setViewPager has been called, two listeners keep the row in step. A page change only
 * recolours the existing dots through updateDots, while a data change of the adapter removes every
 * dot and creates them again through createDots. The adapter is the one the pager holds when
 * setViewPager is called, so the pager should have its adapter by then.
 */
package com.welrarex.view.loopviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of dots under a ViewPager, one per page, the current page's dot filled. It follows page
 * changes and changes of the pager's adapter size; with fewer than two pages it shows nothing.
 */
public class CircleIndicator extends LinearLayout {

    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateDots();
        }
    };
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            createDots();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        // Listeners are removed from the previous pager and adapter first, so only the current
        // pager drives the dots.
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(pageListener);
        if (observedAdapter != null) observedAdapter.unregisterDataSetObserver(adapterObserver);
        this.viewPager = viewPager;
        observedAdapter = viewPager == null ? null : viewPager.getAdapter();
        if (viewPager != null) viewPager.addOnPageChangeListener(pageListener);
        if (observedAdapter != null) observedAdapter.registerDataSetObserver(adapterObserver);
        // Dots are built immediately, so the row is right even before the first page change.
        createDots();
    }

    private void createDots() {
        removeAllViews();
        int count = observedAdapter == null ? 0 : observedAdapter.getCount();
        // With zero or one page the row stays empty, and updateDots then has no children to
        // colour.
        if (count < 2) return;
        // Each dot is 6 dp wide with 3 dp on each side, e.g. 18 px dots 18 px apart at density 3.
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            addView(dot, lp);
        }
        updateDots();
    }

    private void updateDots() {
        // Without a pager, the first dot is the one filled.
        int current = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets a drawable of its own, because the dots have different colours.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? 0xFF666666 : 0xFFCCCCCC);
            getChildAt(i).setBackground(dot);
        }
    }
}
