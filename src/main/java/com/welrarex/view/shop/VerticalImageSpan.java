/*
 * Sizes and draws an image inside a run of text. getSize reports the image width plus the gap.
 * When the image is taller than the font, getSize also widens the line's ascent and descent. draw
 * then places the drawable so its middle lines up with the middle of the text. Sizes are kept in
 * dp and converted to pixels on every call.
 */
package com.welrarex.view.shop;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image in a line of text, centred on the text's height. Its width and height (set in dp; the
 * drawable's own size until then) and the gap after it (dp) are set before it is placed.
 */
public class VerticalImageSpan extends ImageSpan {

    private int imgWidth;
    private int imgHeight;
    /**
     * All three values are stored in dp as given; they are turned into pixels only when measured
     * or drawn.
     */
    private int imgTextPadding;

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    /**
     * Uses the system display density, not a view's context. At density 2, a value of 20 gives
     * 40px.
     */
    private static int dp(int value) {
        return Math.round(value * Resources.getSystem().getDisplayMetrics().density);
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImg_text_padding(int imgTextPadding) {
        this.imgTextPadding = imgTextPadding;
    }

    private int width() {
        Drawable d = getDrawable();
        // A width of 0 or less falls back to the drawable's intrinsic width; height works the same
        // way below.
        return imgWidth > 0 ? dp(imgWidth) : d.getIntrinsicWidth();
    }

    private int height() {
        Drawable d = getDrawable();
        return imgHeight > 0 ? dp(imgHeight) : d.getIntrinsicHeight();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            Paint.FontMetricsInt textFm = paint.getFontMetricsInt();
            int textHeight = textFm.descent - textFm.ascent;
            int h = height();
            // With ascent -16 and descent 4 the text is 20 tall. An image 25 tall gives extra 2,
            // ascent -18 and descent 7, so the odd pixel goes below.
            if (h > textHeight) {
                // The line grows evenly above and below so the image fits.
                int extra = (h - textHeight) / 2;
                fm.ascent = textFm.ascent - extra;
                fm.descent = textFm.descent + (h - textHeight - extra);
            } else {
                fm.ascent = textFm.ascent;
                fm.descent = textFm.descent;
            }
            // top and bottom match ascent and descent, so the line gets no more room than the text
            // or image needs.
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The gap is empty space after the image, because draw starts the image at x.
        return width() + dp(imgTextPadding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        int w = width(), h = height();
        d.setBounds(0, 0, w, h);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline, and (descent + ascent) / 2 is the text's middle relative to it. With
        // ascent -16, descent 4 and an image 24 tall, the image's top goes to y - 6 - 12 = y - 18.
        int transY = y + (fm.descent + fm.ascent) / 2 - h / 2;
        // Saving and restoring keeps the translate from shifting whatever is drawn next on the
        // canvas.
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
