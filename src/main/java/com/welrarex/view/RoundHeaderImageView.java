/*
 * Clips the ImageView's drawing to a circle centred in the view, rebuilt on each draw from the
 * current size.
 */
package com.welrarex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round head picture: the image is clipped to the largest circle that fits the view.
 */
public class RoundHeaderImageView extends ImageView {

    private final Path clipPath = new Path();

    public RoundHeaderImageView(Context context) {
        this(context, null);
    }

    public RoundHeaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getScaleType() == ScaleType.FIT_CENTER) setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        // A 120×80px view gets radius 40px at (60, 40), so the left and right ends stay blank.
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The clip is undone after super.onDraw so it does not stay on the canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
