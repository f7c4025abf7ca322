/*
 * Slides its content left by raising this layout's horizontal scroll offset, which reveals up to
 * maxdistance pixels on the right, and snaps open or closed on release. onInterceptTouchEvent
 * takes a gesture away from the children after more than 30 px of sideways drift. It also takes it
 * whenever the layout is open and the touch lands left of the revealed strip. onTouchEvent then
 * scrolls by each move's delta, and on release or cancel it starts openAnimation or closeAnimation
 * and sets isClose. When canScroll is false, every event goes back to RelativeLayout.
 */
package com.welrarex.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.welrarex.R;
import com.welrarex.utils.LogUtil;

public class ScrolltoDelteLayout extends RelativeLayout {
    private float scaleX;
    private float distanceX;
    private float scalleX;
    private float moveTX;
    private float startTX;
    private float lastX;
    private float moveX;
    private float startX;
    private float scrollx;
    private int mWidth;

    /**
     * True while the content is at rest. Only onTouchEvent changes it, at the moment it starts an
     * animation, so it reports the target state rather than the current offset; calling
     * openAnimation or closeAnimation directly leaves it unchanged.
     */
    public boolean isClose() {
        return isClose;
    }

    private boolean canScroll = true;
    private boolean isClose = true;

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    private RelativeLayout.LayoutParams layoutParams;

    public ScrolltoDelteLayout(Context context) {
        super(context);
        init();
    }

    public ScrolltoDelteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrolltoDelteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is the spec size, not the measured width; interception uses it to find the left
        // edge of the revealed strip.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        LogUtil.log("onInterceptTouchEvent --- getMeasuredWidth" + mWidth);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 要先给dispatchTouchEvent一个机会，具体响应哪一方子View的Touch事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_DOWN:
                return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 在滑动的时候是否要拦截事件，默认是不拦截,如果拦截一旦返回true，在即要取代滑倒子类中去了
     * 如果返回false，那么会把事件传给子类
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) return super.onInterceptTouchEvent(ev);

        /**
         * 処理右滑动
         */
        LogUtil.log("onInterceptTouchEvent --- evscroll" + ev.getX());
        if (!isClose) {
            // While open, touches left of the revealed strip are taken even on ACTION_DOWN, so a
            // tap on the content reaches onTouchEvent and closes the layout instead of reaching a
            // child. Example: with mWidth 1080 and scroll 120, every x below 960 is taken.
            if (ev.getX() < mWidth - this.getScrollX()) {
                LogUtil.log("onInterceptTouchEvent --- evscroll" + (mWidth - this.getScrollX()));
                return true;
            }
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                lastX = ev.getX();
                LogUtil.log("onInterceptTouchEvent --- startX" + startX);
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getX();
                LogUtil.log("onInterceptTouchEvent --- moveX" + moveX);
                // Example: a down at 500 and a move to 460 give a drift of 40, which passes the 30
                // px threshold, so scrollx becomes 40 and the gesture is taken. Only horizontal
                // distance is tested, in either direction.
                if (Math.abs(startX - moveX) > 30) {
                    scrollx = startX - moveX;
                    return true;
                } else {
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private float maxdistance = getContext().getResources().getDimension(R.dimen.dimen_40_dip);

    public float getMaxdistance() {
        return maxdistance;
    }

    public void setMaxdistance(float maxdistance) {
        this.maxdistance = maxdistance;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll) return super.onTouchEvent(event);
        LogUtil.log("" + maxdistance);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTX = event.getX();
                lastX = event.getX();
                scalleX = 0;
                LogUtil.log("onTouchEvent --- startTX" + startTX);
                break;
            case MotionEvent.ACTION_MOVE:
                moveTX = event.getX();
                // Drift from this handler's down point to the previous event. It is read on
                // ACTION_UP, and it lags by one event because lastX is updated at the end of each
                // move.
                scalleX = startTX - lastX;
                scaleX = startX - moveTX;
                distanceX = lastX - moveTX;
                LogUtil.log("onTouchEvent --- moveTX" + moveTX);
                LogUtil.log("onTouchEvent --- distanceX" + distanceX);
                if (Math.abs(scaleX) > 30) {
                    if (getScrollX() <= maxdistance && getScrollX() >= 0 && canScroll) {
                        // Example: with maxdistance 120 and scrollx 40, scrolling stops once
                        // scaleX goes past 200, since 210 - 80 = 130 > 120.
                        if (!(scaleX - scrollx * 2 > maxdistance)) {
                            // A rightward drag on a closed layout is consumed without scrolling,
                            // so a closed layout does not follow it.
                            if (isClose && scaleX < 0) {
                                return true;
                            }
                            // A drift past maxdistance first jumps to fully open, and then the
                            // per-move delta is added.
                            if (scaleX > maxdistance) {
                                this.scrollTo((int) maxdistance, 0);
                            }
                            this.scrollBy((int) distanceX, 0);
                        }
                    }
                }
                lastX = event.getX();
                LogUtil.log("onTouchEvent --- lastX" + lastX);
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.log("onTouchEvent --- scalleX" + scalleX);
                LogUtil.log("onTouchEvent --- scaleX isClose" + isClose);
                // While open, a release without at least 30 px of leftward drift closes the
                // layout, so a tap or a rightward swipe shuts it.
                if (!isClose && scalleX < 30) {
                    closeAnimation();
                    isClose = true;
                    return true;
                }
                // Otherwise the layout snaps to the nearer end: with maxdistance 120, an offset of
                // 70 opens and 50 closes.
                if (getScrollX() >= maxdistance / 2) {
                    openAnimation();
                    isClose = false;
                } else if (getScrollX() < maxdistance / 2) {
                    closeAnimation();
                    isClose = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                closeAnimation();
                isClose = true;
                break;
        }
        // Consuming every event keeps the rest of the gesture here, even when no child handled
        // ACTION_DOWN.
        return true;
    }

    public void openAnimation() {
        // Animates the offset from where it is to maxdistance over 300 ms; setting isClose is left
        // to the caller.
        ValueAnimator va = ValueAnimator.ofFloat(this.getScrollX(), maxdistance).setDuration(300);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float curValue = (float) animation.getAnimatedValue();
                ScrolltoDelteLayout.this.scrollTo((int) curValue, 0);
            }
        });
        va.start();
    }

    public void closeAnimation() {
        ValueAnimator va = ValueAnimator.ofFloat(this.getScrollX(), 0).setDuration(300);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float curValue = (float) animation.getAnimatedValue();

                ScrolltoDelteLayout.this.scrollTo((int) curValue, 0);
            }
        });
        va.start();
    }

    public int Dp2Px(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28 px.
        return (int) (dp * scale + 0.5f);
    }
}
