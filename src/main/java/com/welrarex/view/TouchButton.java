/*
 * Text view that dims itself while pressed or focused and restores its look afterwards. It
 * registers itself as its own focus listener through super. The public setOnFocusChangeListener
 * only stores an outside listener, which onFocusChange calls first. touchDown saves the background
 * and dims it according to its kind, and touchUp reverses that using the saved mBack.
 */
package com.welrarex.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;

import androidx.appcompat.widget.AppCompatTextView;

public class TouchButton extends AppCompatTextView implements OnFocusChangeListener {
    private Drawable mBack;
    private OnFocusChangeListener mOnFocusChangeListener;
    private boolean mDimmed;

    public TouchButton(Context context) {
        super(context);
        // Calls super because this class's setOnFocusChangeListener only stores the listener and
        // would not register it with View.
        super.setOnFocusChangeListener(this);
    }

    public TouchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnFocusChangeListener(this);
    }

    public TouchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
        if (hasFocus) {
            touchDown();
        } else {
            touchUp();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        mOnFocusChangeListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDown();
        } else if ((event.getAction() == MotionEvent.ACTION_MOVE) || (event.getAction() == MotionEvent.ACTION_UP)
                || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
            // Moving also undims, so the effect lasts only until the finger moves or lifts.
            touchUp();
        }
        return super.onTouchEvent(event);
    }

    private void touchDown() {
        // Captured once until touchUp runs. touchUp restores this same drawable.
        if (mDimmed) {
            return;
        }
        mDimmed = true;
        mBack = getBackground();
        if (mBack == null) {
            // With no background, a black overlay with alpha 0x11 is set, and touchUp sets the
            // background back to null.
            setDrawable(new ColorDrawable(0x11000000));
        } else if (mBack instanceof BitmapDrawable) {
            // SRC_ATOP tints only the bitmap's opaque pixels. touchUp clears the tint with colour
            // 0, which leaves the bitmap unchanged.
            mBack.setColorFilter(0x11000000, PorterDuff.Mode.SRC_ATOP);
            setDrawable(mBack);
        } else {
            // Other drawables dim the whole view, text included, to 122/255, about 0.48.
            setAlpha(mBack, 122);
        }
    }

    private void touchUp() {
        mDimmed = false;
        if (mBack == null) {
            setDrawable(null);
        } else if (mBack instanceof BitmapDrawable) {
            mBack.setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
            setDrawable(mBack);
        } else {
            setAlpha(mBack, 255);
        }
    }

    private void setDrawable(Drawable drawable) {
        // setBackground exists from API 16; older releases use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
    }

    private void setAlpha(Drawable vd, int alpha) {
        // From API 11 the view's own alpha is used and vd is left untouched; only older releases
        // change the drawable's alpha.
        if (Build.VERSION.SDK_INT >= 11) {
            setAlpha(alpha / 255f);
        } else {
            vd.setAlpha(alpha);
            setDrawable(vd);
        }
    }

}
