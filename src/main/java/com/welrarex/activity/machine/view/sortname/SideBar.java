/*
 * Draws 27 index labels in equal-height rows and maps a touch's y position to a row.
 * dispatchTouchEvent takes every touch event and updates the highlighted row (choose), then
 * redraws. The listener and the optional overlay TextView are told only when the row under the
 * finger changes. Release or cancel clears both the highlight and the overlay. Either output may
 * be left unset, and a null one is skipped.
 */
package com.welrarex.activity.machine.view.sortname;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index at the side of the goods picker: A to Z and "#", one row each. Touching or
 * dragging over it reports the letter under the finger and shows it in the given TextView, which
 * is hidden again when the finger lifts.
 */
public class SideBar extends View {

    /**
     * A touched row number indexes this array directly, so the order here is the order of the
     * index.
     */
    private static final String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Highlighted row, or -1 while no finger is down; comparing against it stops repeat callbacks
     * while the finger stays in one row.
     */
    private int choose = -1;
    /**
     * One Paint serves every label, and its settings are applied again for each row on every draw.
     */
    private Paint paint = new Paint();
    private TextView mTextDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division, e.g. a height of 540 gives rows of 20px; any leftover pixels stay
        // unused at the bottom.
        int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            // Text takes 70% of a row; max keeps the size at least 1 when the view is shorter than
            // 27px.
            paint.setTextSize(Math.max(1, singleHeight * 0.7f));
            float xPos = width / 2f - paint.measureText(letters[i]) / 2f;
            // drawText takes a baseline, placed at the bottom edge of row i, so label i sits
            // inside that row.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        // y scaled into row units, e.g. height 540 and y 130 give 130/540*27 = 6.5, truncated to
        // 6, which is "G"; an unmeasured view gives -1 so nothing is chosen.
        final int touchedIndex = getHeight() > 0 ? (int) (y / getHeight() * letters.length) : -1;

        // Release or cancel clears the highlight and hides the overlay wherever the finger is.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            invalidate();
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else if (oldChoose != touchedIndex && touchedIndex >= 0 && touchedIndex < letters.length) {
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(letters[touchedIndex]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(letters[touchedIndex]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            // Stored after notifying, so further moves within the same row send nothing.
            choose = touchedIndex;
            invalidate();
        }
        // Returning true claims the whole gesture, so MOVE and UP events keep arriving for
        // dragging and release.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * Receives the label itself, e.g. "A" or "#".
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
