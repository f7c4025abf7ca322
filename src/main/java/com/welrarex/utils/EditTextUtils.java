package com.welrarex.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Input filtering for free-text fields.
 */
public class EditTextUtils {

    /**
     * Keeps emoji out of the field: typed or pasted text loses every emoji character, and the
     * rest of it is kept. This replaces the field's filters; the overload below adds a length limit.
     */
    public static void setEtFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{new EmojiFilter()});
    }

    /** Keeps emoji out of the field, as above, and caps it at maxLength characters. */
    public static void setEtFilter(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(maxLength)});
    }

    static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            for (int i = start; i < end; ) {
                int codePoint = Character.codePointAt(source, i);
                int count = Character.charCount(codePoint);
                if (isEmoji(codePoint)) {
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(source, i, i + count);
                }
                i += count;
            }
            // null keeps the input unchanged
            return kept;
        }
    }

    static boolean isEmoji(int codePoint) {
        return (Character.isSupplementaryCodePoint(codePoint) && !Character.isLetterOrDigit(codePoint)) // pictographs, flags
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)     // misc symbols, dingbats
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)     // arrows, stars
                || (codePoint >= 0x2190 && codePoint <= 0x21FF)     // arrows
                || codePoint == 0x200D || codePoint == 0x20E3       // joiner, keycap
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)     // variation selectors
                || codePoint == 0x3030 || codePoint == 0x303D || codePoint == 0x00A9 || codePoint == 0x00AE;
    }
}
