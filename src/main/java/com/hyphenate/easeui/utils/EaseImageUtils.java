package com.hyphenate.easeui.utils;

import android.graphics.Bitmap;

import com.hyphenate.util.ImageUtils;
import com.hyphenate.util.PathUtil;

import java.io.File;

/**
 * Picture helpers of the chat rows.
 */
public class EaseImageUtils {

    /**
     * Where the thumbnail of a picture is kept: the IM picture folder, "th" + the picture's file
     * name. For example ".../DCIM/a.jpg" gives "<image path>/tha.jpg".
     */
    public static String getThumbnailImagePath(String imagePath) {
        String name = imagePath.substring(imagePath.lastIndexOf('/') + 1);
        return new File(PathUtil.getInstance().getImagePath(), "th" + name).getAbsolutePath();
    }

    /**
     * The picture decoded no larger than needed for the given size; null if it can't be read.
     */
    public static Bitmap decodeScaleImage(String imagePath, int reqWidth, int reqHeight) {
        return ImageUtils.decodeScaleImage(imagePath, reqWidth, reqHeight);
    }
}
