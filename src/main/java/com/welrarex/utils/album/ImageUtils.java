package com.welrarex.utils.album;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Bitmap helpers for the invitation posters.
 */
public class ImageUtils {

    /**
     * A new bitmap the size of background with foreground drawn on top, centred at its own size.
     * Neither input is changed.
     */
    public static Bitmap mergeBitmaps(Bitmap background, Bitmap foreground) {
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0, 0, null);
        float left = (background.getWidth() - foreground.getWidth()) / 2f;
        float top = (background.getHeight() - foreground.getHeight()) / 2f;
        canvas.drawBitmap(foreground, left, top, null);
        return result;
    }

    /**
     * MD5 of the bitmap's pixels as 32 lower-case hex digits; equal pictures give equal strings.
     */
    public static String md5ForBitmap(Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(buffer.array());
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes bitmap as a JPEG of the given quality (0-100) to path, creating missing folders, and
     * tells the media scanner so the picture shows in the gallery.
     */
    public static void saveImageToSD(Context context, String path, Bitmap bitmap, int quality) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("cannot encode " + path);
            }
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
