/*
 * Draws the image clipped to a circle centred in the view, with a radius of half the shorter side,
 * and then strokes a ring over its edge. The constructor reads the ring's width and colour once
 * from XML attributes. onDraw rebuilds the clip path on every pass from the current size, so a
 * resize needs no extra bookkeeping.
 */
package com.welrarex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welrarex.R;

/**
 * Round picture (avatars): the image is clipped to the largest circle that fits the view, with a
 * ring drawn round it. The ring is transparent until a colour is set (app:civ_border_color or
 * {@link #setBorderColor(int)}); its width is app:civ_border_width, 1dp by default.
 */
public class CircleImageView extends ImageView {

    /**
     * Kept as a field and reset on each draw, so onDraw allocates no new path.
     */
    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;
    private int borderColor;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        // The default is one dp rounded to whole pixels; for example, a density of 2.75 gives 3px.
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width,
                Math.round(getResources().getDisplayMetrics().density));
        borderColor = a.getColor(R.styleable.CircleImageView_civ_border_color, Color.TRANSPARENT);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        // Only FIT_CENTER, ImageView's default, is swapped for CENTER_CROP so the picture fills
        // the circle; any other scale type given in XML stays.
        if (getScaleType() == ScaleType.FIT_CENTER) setScaleType(ScaleType.CENTER_CROP);
    }

    public void setBorderColor(int color) {
        // An unchanged colour skips the redraw.
        if (color == borderColor) return;
        borderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // For example, a 100x60 view gives a circle of radius 30 centred at (50, 30).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // Save and restore confine the clip to the image, so the ring drawn afterwards is not
        // clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        // No ring is drawn at zero width or with the default fully transparent colour.
        if (borderWidth > 0 && Color.alpha(borderColor) != 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke straddles its path, so pulling it in by half the width keeps it inside the
            // clip: radius 30 and width 4 draw at 28 and fill 26 to 30.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
