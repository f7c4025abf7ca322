/*
 * Splits its height into 27 equal rows, one per entry of LETTERS, and draws each letter centred in
 * its row, with the chosen one in its own colour. onTouchEvent maps the finger's y to a row. When
 * the row changes, it records the row in choose, tells the listener, updates the overlay and
 * redraws. Lift or cancel clears choose and hides the overlay. Both the listener and the overlay
 * may be left null.
 */
package com.welrarex.view.sideLetterbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index bar (A to Z and #) beside a list. While a finger is on it the letter under the
 * finger is reported to the listener and shown in the overlay TextView; the overlay hides again
 * when the finger lifts.
 */
public class SideLetterBar extends View {

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnLetterChangedListener listener;
    private TextView overlay;
    /**
     * Index of the highlighted letter, or -1 when no finger is on the bar.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideLetterBar(Context context) {
        this(context, null);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled by scaledDensity, so the letters follow the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a height of 540, each of the 27 rows is 20px tall.
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? 0xFF009196 : Color.GRAY);
            // The baseline sits three quarters down the row; with 20px rows, row 2 is drawn at y
            // 55.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * i + itemHeight * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With y 130 on a 540 height, 130 / 540 * 27 = 6.5, which truncates to 6, so G. At y 540
        // or more the index is 27 or higher and fails the range check below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener fires only when the row changes, so sliding within one row reports
                // once. An out-of-range row keeps the last choice.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) listener.onLetterChanged(LETTERS[index]);
                    if (overlay != null) {
                        overlay.setText(LETTERS[index]);
                        overlay.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                // Returns true even for an out-of-range down, so the bar keeps receiving the
                // gesture.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 lets the next touch on the same letter report it again.
                choose = -1;
                if (overlay != null) overlay.setVisibility(View.GONE);
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
