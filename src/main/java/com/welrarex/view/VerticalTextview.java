package com.welrarex.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One line that cycles through a list of texts, each rolling in from below: a text stays for the
 * still time, then the next one rolls in within the animation time. It rolls only between
 * {@link #startAutoScroll()} and {@link #stopAutoScroll()}.
 */
public class VerticalTextview extends TextSwitcher {

    private final List<String> textList = new ArrayList<>();
    private float textSize = 14;
    private int padding = 5;
    private int textColor = 0xFF000000;
    private long stillTime = 3000;
    private int currentIndex = -1;
    private boolean running;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!running || textList.isEmpty()) return;
            currentIndex = (currentIndex + 1) % textList.size();
            setText(textList.get(currentIndex));
            handler.postDelayed(this, stillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView t = new TextView(getContext());
            t.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            t.setMaxLines(1);
            t.setPadding(padding, padding, padding, padding);
            t.setTextColor(textColor);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            return t;
        });
        setAnimTime(300);
    }

    public void setTextList(List<String> list) {
        textList.clear();
        if (list != null) textList.addAll(list);
        currentIndex = -1;
        if (running) {
            handler.removeCallbacks(next);
            handler.post(next);
        }
    }

    /**
     * @param textSize text size in sp
     * @param padding  padding of each line in px
     * @param color    text colour
     */
    public void setText(float textSize, int padding, int color) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            TextView t = (TextView) getChildAt(i);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            t.setPadding(padding, padding, padding, padding);
            t.setTextColor(color);
        }
    }

    /**
     * How long a text stays before the next one rolls in, in ms.
     */
    public void setTextStillTime(long time) {
        this.stillTime = time;
    }

    /**
     * How long a roll takes, in ms.
     */
    public void setAnimTime(long animDuration) {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void startAutoScroll() {
        if (running) return;
        running = true;
        handler.post(next);
    }

    public void stopAutoScroll() {
        running = false;
        handler.removeCallbacks(next);
    }
}
