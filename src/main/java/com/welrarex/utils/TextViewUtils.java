/*
 * Colors parts of a string shown in a TextView. Each method concatenates its pieces, computes span
 * start and end offsets from the lengths of those pieces, and sets the spanned text on the given
 * view. The single instance comes from a lazily loaded holder class and keeps no state, so calls
 * are independent of each other.
 */
package com.welrarex.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 安全使用单例
 */

public class TextViewUtils {

    /**
     * 私有构造器，防止外部创建实例
     */
    private TextViewUtils() {
    }

    /**
     * 获取单例对象
     */
    public static final TextViewUtils getInstance() {
        // The holder class loads on the first call here, and JVM class initialisation creates
        // INSTANCE once without explicit locking.
        return TextViewUtils.TextViewUtilsHolder.INSTANCE;
    }

    /**
     * 静态类，完成对象初始化
     */
    private static class TextViewUtilsHolder {
        private final static TextViewUtils INSTANCE = new TextViewUtils();
    }

    public void textViewUpdateColor(String str1, Context context, String str2, TextView tv, int color) {
        // str1 becomes the joined text, and the span covers only the original str1 part; "Price"
        // plus ": 5" colors offsets 0 to 5. color is a resource id, resolved through the context.
        str1 += str2;
        SpannableStringBuilder builder = new SpannableStringBuilder(str1);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), 0, str1.length() - str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
    }

    public void textViewUpdateCommentColor(String userName, String commentMessage, TextView tv) {
        String comment = "@" + userName + "：" + commentMessage;
        SpannableStringBuilder builder = new SpannableStringBuilder(comment);
        // End userName.length()+2 also covers the "@" and the full-width colon; "Tom" gives
        // "@Tom：" coloured over 0 to 5.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0075a9")), 0, userName.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
    }

    public void textViewUpdateRedPacketNumberColor(String number, String title, TextView tv) {
        String comment = "共" + number + title;
        SpannableStringBuilder builder = new SpannableStringBuilder(comment);
        // Start 1 skips the leading "共" so only the number is coloured; number "12" spans 1 to 3.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC53741")), 1, number.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
    }

    public void textViewUpdateCommentColor(String userName, String targetName, String commentMessage, TextView tv, String fromTypeStr, String targetTypeStr) {
        // Offsets follow the fixed " 回复 " separator of four characters. For userName "Ann", the
        // name spans 0 to 3 and 回复 spans 4 to 6. The target starts at 7. The colon and the message
        // keep the default color.
        String comment = userName + " 回复 " + targetName + "：" + commentMessage;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(comment);
        //按用户类型选择名字颜色：15为绿色，7为深灰色，其余为蓝色
        ForegroundColorSpan fromColorSpan_or_green_blue_stone;
        ForegroundColorSpan targetColorSpan_or_green_blue_stone;
        // Comparing with "15".equals means a null type string falls through to the final blue
        // branch.
        if ("15".equals(fromTypeStr)) {
            fromColorSpan_or_green_blue_stone = new ForegroundColorSpan(Color.parseColor("#009d4d"));
        } else if ("7".equals(fromTypeStr)) {
            fromColorSpan_or_green_blue_stone = new ForegroundColorSpan(Color.parseColor("#342e2e"));
        } else {
            fromColorSpan_or_green_blue_stone = new ForegroundColorSpan(Color.parseColor("#0075a9"));
        }
        if ("15".equals(targetTypeStr)) {
            targetColorSpan_or_green_blue_stone = new ForegroundColorSpan(Color.parseColor("#009d4d"));
        } else if ("7".equals(targetTypeStr)) {
            targetColorSpan_or_green_blue_stone = new ForegroundColorSpan(Color.parseColor("#342e2e"));
        } else {
            targetColorSpan_or_green_blue_stone = new ForegroundColorSpan(Color.parseColor("#0075a9"));
        }
        ForegroundColorSpan huifuSpan = new ForegroundColorSpan(Color.parseColor("#342e2e"));
        spannableStringBuilder.setSpan(fromColorSpan_or_green_blue_stone, 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(huifuSpan, userName.length() + 1, userName.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(targetColorSpan_or_green_blue_stone, userName.length() + 4, userName.length() + 4 + targetName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableStringBuilder);
    }

}
