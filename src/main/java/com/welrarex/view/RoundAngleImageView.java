/*
 * Clips the ImageView's drawing to a rounded rectangle the size of the view, rebuilding the path
 * on each draw so that size changes are followed.
 */
package com.welrarex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image with rounded corners (a radius of 10dp): the picture is clipped to a rounded rectangle.
 */
public class RoundAngleImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * getResources().getDisplayMetrics().density;
        // Only a view left at FIT_CENTER, the ImageView default, is switched, so the picture fills
        // the rounded corners.
        if (getScaleType() == ScaleType.FIT_CENTER) setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Restoring to this count lifts the clip once super.onDraw has drawn the picture.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
