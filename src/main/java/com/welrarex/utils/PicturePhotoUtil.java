package com.welrarex.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets one picture from the camera or the gallery and hands it back as a local JPEG file.
 * The screen starts it with takePicture() or getPicture() and forwards its onActivityResult here;
 * both request codes are below 4. With isCrop the picture is cut to its centred square; with
 * isCompress it is scaled down to at most 1280 px on its longer side and saved at quality 80.
 */
public class PicturePhotoUtil {

    public static final int REQUEST_TAKE_PICTURE = 1;
    public static final int REQUEST_GET_PICTURE = 2;

    private static final int MAX_SIDE = 1280;

    public interface FetchImageCallback {
        void handleResult(File result);
    }

    private final Activity activity;
    private final boolean isCrop;
    private final boolean isCompress;
    private final FetchImageCallback callback;
    /** Where the camera writes the full-size photo, or null when no place could be made. */
    private Uri cameraUri;

    public PicturePhotoUtil(Activity activity, boolean isCrop, boolean isCompress, FetchImageCallback callback) {
        this.activity = activity;
        this.isCrop = isCrop;
        this.isCompress = isCompress;
        this.callback = callback;
    }

    /** Opens the camera. */
    public void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            cameraUri = null;
        }
        if (cameraUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        }
        activity.startActivityForResult(intent, REQUEST_TAKE_PICTURE);
    }

    /** Opens the gallery to pick one image. */
    public void getPicture() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GET_PICTURE);
    }

    /**
     * Results of other requests, cancelled ones and ones whose picture cannot be read are
     * ignored; otherwise the callback gets the file.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_TAKE_PICTURE) {
            if (cameraUri != null) {
                bitmap = decode(cameraUri);
            }
            if (bitmap == null && data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                // nothing written to the output place: the camera's small preview
                bitmap = (Bitmap) data.getExtras().get("data");
            }
        } else if (requestCode == REQUEST_GET_PICTURE) {
            if (data != null && data.getData() != null) {
                bitmap = decode(data.getData());
            }
        } else {
            return;
        }
        if (bitmap == null) {
            return;
        }
        if (isCrop) {
            bitmap = cropSquare(bitmap);
        }
        if (isCompress) {
            bitmap = scaleDown(bitmap);
        }
        File file = save(bitmap, isCompress ? 80 : 100);
        if (file != null) {
            callback.handleResult(file);
        }
    }

    private Bitmap decode(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // decode at no more than twice the largest size kept, to spare memory
        int sample = 1;
        if (isCompress) {
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE * 2) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
    }

    static Bitmap cropSquare(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
    }

    static Bitmap scaleDown(Bitmap bitmap) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= MAX_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_SIDE / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private File save(Bitmap bitmap, int quality) {
        File dir = new File(activity.getCacheDir(), "photo");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
