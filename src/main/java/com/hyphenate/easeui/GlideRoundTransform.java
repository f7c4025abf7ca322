/*
 * Rounds the corners of a bitmap for Glide and keeps its full size. The radius is fixed in pixels
 * when the transformation is built. It enters equality, hash and the disk-cache key, so results
 * with different radii are cached apart while equal radii share entries.
 */
package com.hyphenate.easeui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of a picture. The radius is given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.hyphenate.easeui.GlideRoundTransform";

    private final float radius;

    public GlideRoundTransform(Context context, int dp) {
        // Converts dp to pixels: with density 3 and dp 5 the radius is 15 px.
        this.radius = context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // Drawing the whole bitmap as a rounded rectangle through a clamped shader leaves the
        // corners transparent in the ARGB_8888 result. outWidth and outHeight are not used, so the
        // output keeps the input's size.
        canvas.drawRoundRect(new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is the ID followed by the float radius, so a 15 px radius appends "15.0".
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
