/*
 * Downscales an image file, saves it as a JPEG at quality 30 in the public Downloads folder and
 * returns the new file, or null when decoding or writing fails. getImagePath reads the bounds
 * first, then bitmapOptions picks a sample size toward 480 by 800 and switches to a full decode.
 * The decoded bitmap stays in a shared static field until isRecyled frees it.
 */
package com.welrarex.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapOptionsUtils {

    private static Bitmap bitmap;

    /**
     * 压缩图片并保存到下载目录，返回保存后的文件
     */
    public static File getImagePath(File filePath) {
        File saveFile = null;
        try {
            BitmapFactory.Options bitOption = new BitmapFactory.Options();
            // inJustDecodeBounds设置为true时仅解码图片尺寸
            bitOption.inJustDecodeBounds = true;
            // This pass fills only outWidth and outHeight in bitOption, and the same options
            // object is then reused for the real decode.
            BitmapFactory.decodeFile(filePath.getPath(), bitOption);
            bitmap = BitmapFactory.decodeFile(filePath.getPath(), bitmapOptions(bitOption));
            if (bitmap == null) {
                return null;
            }

            String rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            // The timestamp gives each save a new name unless two saves run in the same
            // millisecond.
            saveFile = new File(rootPath, "lushang_shequn" + System.currentTimeMillis() + ".jpg");

            FileOutputStream fos = new FileOutputStream(saveFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed open or write yields null, the same as an undecodable file.
            saveFile = null;
        }
        return saveFile;
    }

    /*
     * 设置图片解码参数
     */
    public static BitmapFactory.Options bitmapOptions(BitmapFactory.Options options){
        // 计算sampleSize
        int sampleSize = calculateInSampleSize(options, 480, 800);
        options.inSampleSize = sampleSize;
        //然后记得将inJustDecodeBounds设置回false
        //因为我们需要加载bitmap，而不是只是为了得到options中的一些参数而已
        options.inJustDecodeBounds = false;
        options.inInputShareable = true;
        options.inPurgeable = true;
        return options;
    }

    /**
     * @param options   用于获取图片大小
     * @param reqWidth  所希望的图片宽度，用于计算实际的缩放比例
     * @param reqHeight 所希望的图片高度，用于计算实际的缩放比例
     * @return 缩放比例inSampleSize
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 打开的实际位图的高和宽
        final int imageHeight = options.outHeight;
        final int imageWidth = options.outWidth;
        int inSampleSize = 1;
        // reqHeight和reqWidth代表所需要的大小
        if (imageHeight > reqHeight || imageWidth > reqWidth) {
            // 按四舍五入分别计算高和宽的缩放比
            final int heightScale = Math.round((float) imageHeight / (float) reqHeight);
            final int widthScale = Math.round((float) imageWidth / (float) reqWidth);
            // 选择宽和高中比较大的那一个作为最终的压缩比参数
            inSampleSize = heightScale >= widthScale ? heightScale : widthScale;
        }
        return inSampleSize;
    }

    public static void isRecyled() {
        // Only the bitmap from the latest getImagePath call is held, so this frees that one and
        // clears the field; repeat calls do nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
