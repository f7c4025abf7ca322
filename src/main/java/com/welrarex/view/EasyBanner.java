/*
 * Keeps the images in items and shows them through a ViewPager. When there is more than one image,
 * the adapter adds a copy of the last image before the first and a copy of the first after the
 * last. indexOfPage maps pager pages back to list indices for the adapter, the dots and the click
 * reports. setItems rebuilds the adapter, the dots and the auto play timer together. The auto play
 * Runnable reposts itself on the view's queue; startAutoPlay removes any pending copy before
 * posting, and touches, attach, detach and destroy start or stop it.
 */
package com.welrarex.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picture banner: pages through images given as URLs or drawable ids, with a row of dots under
 * them. With more than one image the pages go round endlessly and, when auto play is on, move on
 * every {@link #AUTO_PLAY_DELAY} ms except while a finger is down. Positions are 1-based: a tap
 * on the first image reports position 1 with that image's URL or id, and setCurrentItem(1) shows
 * the first image.
 */
public class EasyBanner extends FrameLayout {

    public interface BannerItemClick {
        void onBannerItemClick(int position, Object data);
    }

    static final long AUTO_PLAY_DELAY = 3000;

    private final ViewPager viewPager;
    private final LinearLayout dotLayout;
    /**
     * Holds the Strings or Integers exactly as passed in, in order.
     */
    private final List<Object> items = new ArrayList<>();
    private BannerItemClick itemClick;
    /**
     * The caller's choice; startAutoPlay posts nothing while it is false.
     */
    private boolean autoPlay = true;
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one image the task stops rescheduling itself.
            if (isLooping()) {
                // Advancing from the last real image lands on the trailing copy; the idle handler
                // below then jumps back to page 1.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                postDelayed(this, AUTO_PLAY_DELAY);
            }
        }
    };

    public EasyBanner(Context context) {
        this(context, null);
    }

    public EasyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dotLayout = new LinearLayout(context);
        dotLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotParams.bottomMargin = dp(8);
        addView(dotLayout, dotParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The first and last pages are copies of the last and first images; on reaching
                // one the pager jumps to the real page without animation.
                if (state == ViewPager.SCROLL_STATE_IDLE && isLooping()) {
                    int current = viewPager.getCurrentItem();
                    if (current == 0) {
                        // For example, with three images on pages 0 to 4, page 0 (a copy of image
                        // 3) jumps to page 3, and page 4 (a copy of image 1) jumps to page 1.
                        viewPager.setCurrentItem(items.size(), false);
                    } else if (current == items.size() + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private boolean isLooping() {
        return items.size() > 1;
    }

    public void setImaForUrl(String[] urls) {
        // A null array is taken as empty, which clears the banner.
        setItems(urls == null ? new Object[0] : urls);
    }

    public void setImaForId(Integer[] ids) {
        setItems(ids == null ? new Object[0] : ids);
    }

    private void setItems(Object[] data) {
        stopAutoPlay();
        items.clear();
        items.addAll(Arrays.asList(data));
        viewPager.setAdapter(new BannerAdapter());
        // Starts on page 1, the first real image, so swiping back reaches the copy on page 0.
        if (isLooping()) viewPager.setCurrentItem(1, false);
        dotLayout.removeAllViews();
        // Dots are shown only when looping; one image gets none.
        if (isLooping()) {
            for (int i = 0; i < items.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
                params.leftMargin = params.rightMargin = dp(3);
                dotLayout.addView(dot, params);
            }
        }
        // Run here because any page selection made above happened before the new dots were added.
        updateDots();
        startAutoPlay();
    }

    /**
     * Index in the image list of a pager page.
     */
    private int indexOfPage(int page) {
        if (!isLooping()) return page;
        int n = items.size();
        // Java's % keeps the sign, hence the added n. With n = 3, page 0 gives ((-1 % 3) + 3) % 3
        // = 2, the last image; page 1 gives 0, and page 4 gives 0 again.
        return ((page - 1) % n + n) % n;
    }

    private void updateDots() {
        int selected = indexOfPage(viewPager.getCurrentItem());
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white and the others are half-transparent white.
            dot.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            dotLayout.getChildAt(i).setBackground(dot);
        }
    }

    public void setIsAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) startAutoPlay();
        else stopAutoPlay();
    }

    public void setItemClickListener(BannerItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Shows the image at the 1-based position.
     */
    public void setCurrentItem(int position) {
        if (items.isEmpty()) return;
        // The position is clamped, so 0 or less shows the first image and anything above the count
        // shows the last. For example, with 3 images, 5 becomes 3, which is pager page 3 when
        // looping; with one image the page is 0.
        int index = Math.max(1, Math.min(items.size(), position));
        viewPager.setCurrentItem(isLooping() ? index : index - 1, false);
    }

    /**
     * Stops auto play for good; call when the screen goes away.
     */
    public void destroy() {
        // Clearing the flag keeps later touches or re-attachment from restarting the timer.
        autoPlay = false;
        stopAutoPlay();
    }

    private void startAutoPlay() {
        // The pending task is removed first, so repeated starts never queue a second one.
        removeCallbacks(autoPlayTask);
        if (autoPlay && isLooping()) postDelayed(autoPlayTask, AUTO_PLAY_DELAY);
    }

    private void stopAutoPlay() {
        removeCallbacks(autoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // DOWN pauses paging under the finger; UP or CANCEL restarts the full delay.
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending task so it does not run while the view is off screen.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Two extra pages for the leading and trailing copies.
            return isLooping() ? items.size() + 2 : items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            // The index is fixed when the page is built, so a copy page reports the same position
            // and data as the real image it shows.
            final int index = indexOfPage(page);
            Object item = items.get(index);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (item instanceof Integer) {
                imageView.setImageResource((Integer) item);
            } else {
                // Anything that is not an Integer is loaded by Glide from its String form.
                Glide.with(container.getContext()).load(String.valueOf(item)).into(imageView);
            }
            imageView.setOnClickListener(v -> {
                // Adding one turns the 0-based list index into the 1-based position.
                if (itemClick != null) itemClick.onBannerItemClick(index + 1, items.get(index));
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // isViewFromObject compares identity, so the key object is the page's own ImageView
            // and can be removed directly.
            container.removeView((View) object);
        }
    }
}
