package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the emoji texts of the default emoji set (e.g. "[):]") inside a text into their pictures.
 */
public class EaseSmileUtils {

    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();

    private static Map<Pattern, Integer> emoticons;

    private static synchronized Map<Pattern, Integer> getEmoticons() {
        if (emoticons == null) {
            emoticons = new LinkedHashMap<>();
            for (EaseEmojicon emojicon : EaseDefaultEmojiconDatas.getData()) {
                if (emojicon.getEmojiText() != null && emojicon.getIcon() != 0) {
                    emoticons.put(Pattern.compile(Pattern.quote(emojicon.getEmojiText())), emojicon.getIcon());
                }
            }
        }
        return emoticons;
    }

    /**
     * Sets an image span over every emoji text that no earlier span covers. Returns whether any
     * span was added.
     */
    public static boolean addSmiles(Context context, Spannable spannable) {
        boolean hasChanges = false;
        for (Map.Entry<Pattern, Integer> entry : getEmoticons().entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                boolean set = true;
                for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class)) {
                    if (spannable.getSpanStart(span) >= matcher.start() && spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span);
                    } else {
                        set = false;
                        break;
                    }
                }
                if (set) {
                    hasChanges = true;
                    spannable.setSpan(new ImageSpan(context, entry.getValue()), matcher.start(), matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return hasChanges;
    }

    /**
     * The text with its emoji texts drawn as pictures; toString() gives the plain text back.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = spannableFactory.newSpannable(text == null ? "" : text);
        addSmiles(context, spannable);
        return spannable;
    }
}
