package com.welrarex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes (black on white) for member cards, coupons, invitations and the personal card.
 */
public class ZXingCodeUtils {

    /** Default side of the code in dp. */
    private static final int DEFAULT_SIZE_DP = 200;

    private static volatile ZXingCodeUtils instance;

    private final int defaultSize;

    private ZXingCodeUtils(Context context) {
        defaultSize = (int) (DEFAULT_SIZE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static ZXingCodeUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (ZXingCodeUtils.class) {
                if (instance == null) {
                    instance = new ZXingCodeUtils(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * A square QR code of the default size (200dp) for content.
     */
    public Bitmap createCodeWithoutIcon(String content) {
        return createCodeWithoutIcon(defaultSize, content);
    }

    /**
     * A square QR code of size pixels for content, UTF-8 encoded. Empty content, or content too
     * long for a QR code, gives null.
     */
    public Bitmap createCodeWithoutIcon(int size, String content) {
        if (content == null || content.isEmpty() || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
