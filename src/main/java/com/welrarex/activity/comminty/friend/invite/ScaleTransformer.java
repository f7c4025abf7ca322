/*
 * Shrinks and fades invite pages according to how far they are from the centre while the pager
 * scrolls.
 */
package com.welrarex.activity.comminty.friend.invite;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.7f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {

        // Pages more than one page away are set to the minimum scale of 0.7 and the minimum alpha
        // of 0.5.
        if (position < -1 || position > 1) {
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // Scale drops by 0.3 per page of offset, so -0.5 gives 0.85 and ±1 gives 0.7. Alpha
            // reaches its 0.5 floor already at an offset of 0.3; for example, 0.2 gives a factor
            // of 0.8 and an alpha of about 0.67.
            if (position < 0) {
                page.setScaleX(1 + position * 0.3f);
                page.setScaleY(1 + position * 0.3f);
            } else {
                page.setScaleX(1 - position * 0.3f);
                page.setScaleY(1 - position * 0.3f);
            }

            // Fade the page (between MIN_ALPHA and 1)
            page.setAlpha((MIN_ALPHA +
                    (((scaleFactor - MIN_SCALE) /(1 - MIN_SCALE)) * (1 - MIN_ALPHA))));

        }
    }

}
