/*
 * Builds SpannableStrings for goods labels from hex colour strings parsed by Color.parseColor.
 * handleHintText gives one size and colour to a range and, optionally, another to the rest of the
 * text. handlerImageText sets the dimensions of a VerticalImageSpan and then lays that span over a
 * range.
 */
package com.welrarex.utils.shop;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.welrarex.view.shop.VerticalImageSpan;

public class TextStyleUtils {
    public static final String black = "#666666";
    public static final String main_color = "#ff4444";
    public static final String new_main_color_head = "#ff4444";
    public static final String new_main_color = "#ff4444";
    public static final String white = "#ffffff";

    /**
     * Sizes are in dip because the span's second argument is true. end1 must not exceed
     * str.length(). The tail span is applied only when size1 is non-zero and color1 is non-empty.
     * A malformed colour makes Color.parseColor throw.
     */
    public static SpannableString handleHintText(CharSequence str, int size, String color, int start1, int end1, int size1, String color1) {
        SpannableString sTitle = new SpannableString(str);
        sTitle.setSpan(new AbsoluteSizeSpan(size, true), start1, end1, Spannable.SPAN_INTERMEDIATE);
        sTitle.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start1, end1, Spannable.SPAN_INTERMEDIATE);
        if (size1 != 0 && color1 != null && !isequals("", color1)) {
            sTitle.setSpan(new AbsoluteSizeSpan(size1, true), end1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sTitle.setSpan(new ForegroundColorSpan(Color.parseColor(color1)), end1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sTitle;
    }
    public static SpannableString handlerImageText(CharSequence str,int start1,int end1,VerticalImageSpan verticalImageSpan,int imgWidth,int imgheight,int img_text_padding) {
        // A zero width, a zero height or a null span returns the plain text with no image.
        if (imgWidth== 0 ||imgheight==0|| verticalImageSpan == null) {
            return new SpannableString(str);
        }
        // A leading space is added so the image covers it instead of the first character; "Apple"
        // with range 0..1 becomes " Apple" with the image on the space.
        if (start1 == 0) {
            str = " " + str;
        }
        // The passed span object is changed in place, so reusing one instance carries these values
        // into every place it is used.
        verticalImageSpan.setImg_text_padding(img_text_padding);
        verticalImageSpan.setImgWidth(imgWidth);
        verticalImageSpan.setImgHeight(imgheight);
        SpannableString sTitle = new SpannableString(str);
        sTitle.setSpan(verticalImageSpan, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sTitle;
    }
    public static SpannableString handlerImageTextGoodsInfoPage(CharSequence str,VerticalImageSpan verticalImageSpanDrawable) {
        // Fixed 65 by 20 image with padding 4, placed over the inserted leading space.
        SpannableString sTitle=   TextStyleUtils.handlerImageText(str, 0, 1, verticalImageSpanDrawable, 65, 20,4);
        return sTitle;
    }


    /**
     * 字符是否相等
     */
    public static boolean isequals(CharSequence s1, CharSequence s2) {
        // Returns false when either value is null, including when both are, whereas
        // TextUtils.equals would return true for two nulls.
        if (s1 == null || s2 == null) {
            return false;
        }
        return TextUtils.equals(s1, s2);
    }
}
