/*
 * A touch listener records where each touch lands, and the long-click listener turns that point
 * into a text offset and selects the word there. select marks the range with one reused background
 * span, then showWindows places three popup windows from the text layout. Dragging a handle calls
 * select again with the moved bound, so the mark and the windows follow the finger. mStart, mEnd
 * and mSpannable are the selection state shared by every path. The notes action and a plain tap
 * both end in resetSelection, which sets the bounds back to -1.
 */
package com.welrarex.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrarex.R;

import java.text.BreakIterator;

/**
 * Lets the user pick a span of a TextView's text and act on it ("划词"): a long press selects the
 * word under the finger and marks it in the selected colour, two round handles below the
 * selection drag its start and end, and a small bar above it offers the notes action, which
 * reports the selected text with its start and end offsets in the view's text. A tap on the text
 * clears the selection.
 */
public class SelectableTextHelper {

    public interface OnNotesClickListener {
        void onNotesClick(CharSequence content, int start, int end);
    }

    /**
     * build creates the helper, which at once replaces the view's touch, click and long-click
     * listeners.
     */
    public static class Builder {
        private final TextView mTextView;
        private int mSelectedColor = 0xFFAFE1F4;
        private int mCursorHandleColor = 0xFF1379D6;
        /**
         * Also sets the action bar padding; it is converted to pixels once, when the helper is
         * built.
         */
        private float mCursorHandleSizeInDp = 24;

        public Builder(TextView textView) {
            mTextView = textView;
        }

        public Builder setSelectedColor(int selectedBgColor) {
            mSelectedColor = selectedBgColor;
            return this;
        }

        public Builder setCursorHandleColor(int cursorHandleColor) {
            mCursorHandleColor = cursorHandleColor;
            return this;
        }

        public Builder setCursorHandleSizeInDp(float cursorHandleSizeInDp) {
            mCursorHandleSizeInDp = cursorHandleSizeInDp;
            return this;
        }

        public SelectableTextHelper build() {
            return new SelectableTextHelper(this);
        }
    }

    private final TextView mTextView;
    private final Context mContext;
    private final int mSelectedColor;
    private final int mCursorHandleColor;
    /**
     * Handle width and height in pixels, also used to centre handles, shift the drag point and pad
     * the bar.
     */
    private final int mHandleSize;
    private Spannable mSpannable;
    private BackgroundColorSpan mSpan;
    private OnNotesClickListener mListener;

    /**
     * Last touch point in view coordinates, kept because the long-click callback gets no
     * coordinates of its own.
     */
    private int mTouchX, mTouchY;
    /**
     * -1 means nothing is selected; otherwise 0 <= mStart <= mEnd <= text length.
     */
    private int mStart = -1, mEnd = -1;

    private final PopupWindow mStartHandle;
    private final PopupWindow mEndHandle;
    private final PopupWindow mOperateWindow;

    private SelectableTextHelper(Builder builder) {
        mTextView = builder.mTextView;
        mContext = mTextView.getContext();
        mSelectedColor = builder.mSelectedColor;
        mCursorHandleColor = builder.mCursorHandleColor;
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 24dp at density 1.33 is
        // 31.92, which gives 32 rather than 31.
        mHandleSize = (int) (builder.mCursorHandleSizeInDp * mContext.getResources().getDisplayMetrics().density + 0.5f);
        mStartHandle = createHandle(true);
        mEndHandle = createHandle(false);
        mOperateWindow = createOperateWindow();
        init();
    }

    public void setOnNotesClickListener(OnNotesClickListener listener) {
        mListener = listener;
    }

    private void init() {
        // Makes the text spannable so select can attach the mark without replacing the text.
        mTextView.setText(mTextView.getText(), TextView.BufferType.SPANNABLE);
        mTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mTouchX = (int) event.getX();
                mTouchY = (int) event.getY();
                // Returning false lets the event go on to the view's own click and long-click
                // detection.
                return false;
            }
        });
        mTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                selectWordAt(mTextView.getOffsetForPosition(mTouchX, mTouchY));
                // Returning true consumes the long press, so no further long-click handling runs.
                return true;
            }
        });
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelection();
            }
        });
    }

    /** Selects the word (or the single character, for text without word breaks) at offset. */
    void selectWordAt(int offset) {
        CharSequence text = mTextView.getText();
        if (text.length() == 0) {
            return;
        }
        // A touch past the last character gives an offset equal to the length; clamping picks the
        // last character instead, e.g. length 5 and offset 5 gives 4.
        offset = Math.max(0, Math.min(offset, text.length() - 1));
        BreakIterator words = BreakIterator.getWordInstance();
        words.setText(text.toString());
        int end = words.following(offset);
        // following moves to the first boundary after offset and previous steps back to the one at
        // or before it, e.g. "hello world" with offset 7 gives [6, 11), "world".
        int start = words.previous();
        // A press on whitespace marks only that one character, not the whole run of spaces.
        if (start == BreakIterator.DONE || end == BreakIterator.DONE || start >= end
                || Character.isWhitespace(text.charAt(offset))) {
            start = offset;
            end = offset + 1;
        }
        select(start, end);
    }

    /** Marks [start, end) and shows the handles and the action bar. */
    void select(int start, int end) {
        CharSequence text = mTextView.getText();
        // The text may have been replaced by a plain setText since init.
        if (!(text instanceof Spannable)) {
            mTextView.setText(text, TextView.BufferType.SPANNABLE);
            text = mTextView.getText();
        }
        mSpannable = (Spannable) text;
        // Handles can cross while dragging, so the bounds are reordered and clamped, e.g.
        // select(8, 3) marks [3, 8).
        mStart = Math.max(0, Math.min(start, end));
        mEnd = Math.min(mSpannable.length(), Math.max(start, end));
        // One span object is kept; setting a span that is already attached moves it, so only one
        // mark ever exists.
        if (mSpan == null) {
            mSpan = new BackgroundColorSpan(mSelectedColor);
        }
        mSpannable.setSpan(mSpan, mStart, mEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        showWindows();
    }

    CharSequence getSelectedText() {
        // Gives "" before any selection and after a reset.
        if (mStart < 0 || mSpannable == null) {
            return "";
        }
        return mSpannable.subSequence(mStart, mEnd);
    }

    /** Removes the mark and hides the handles and the bar. */
    void resetSelection() {
        if (mSpannable != null && mSpan != null) {
            mSpannable.removeSpan(mSpan);
        }
        mStart = mEnd = -1;
        mStartHandle.dismiss();
        mEndHandle.dismiss();
        mOperateWindow.dismiss();
    }

    private void showWindows() {
        Layout layout = mTextView.getLayout();
        // Before layout or before the view is attached, the mark is still set but the windows are
        // not shown; the next select tries again.
        if (layout == null || mTextView.getWindowToken() == null) {
            return;
        }
        int[] loc = new int[2];
        mTextView.getLocationInWindow(loc);
        // View position plus padding minus scroll converts layout coordinates into window
        // coordinates.
        int baseX = loc[0] + mTextView.getTotalPaddingLeft() - mTextView.getScrollX();
        int baseY = loc[1] + mTextView.getTotalPaddingTop() - mTextView.getScrollY();

        int startLine = layout.getLineForOffset(mStart);
        int endLine = layout.getLineForOffset(mEnd);
        // Each handle is centred on its cursor position, with its top at the bottom of the line,
        // so it hangs below the text.
        showAt(mStartHandle, baseX + (int) layout.getPrimaryHorizontal(mStart) - mHandleSize / 2,
                baseY + layout.getLineBottom(startLine));
        showAt(mEndHandle, baseX + (int) layout.getPrimaryHorizontal(mEnd) - mHandleSize / 2,
                baseY + layout.getLineBottom(endLine));

        View bar = mOperateWindow.getContentView();
        // The bar is measured before it is shown so its height is known and it can sit just above
        // the first selected line.
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int barY = baseY + layout.getLineTop(startLine) - bar.getMeasuredHeight();
        if (barY < 0) {
            // no room above: below the end handle
            barY = baseY + layout.getLineBottom(endLine) + mHandleSize;
        }
        showAt(mOperateWindow, Math.max(0, baseX + (int) layout.getPrimaryHorizontal(mStart)), barY);
    }

    private void showAt(PopupWindow window, int x, int y) {
        if (window.isShowing()) {
            // A width and height of -1 keep the current size; moving a window that is already
            // showing avoids re-showing it on every drag step.
            window.update(x, y, -1, -1);
        } else {
            window.showAtLocation(mTextView, Gravity.NO_GRAVITY, x, y);
        }
    }

    private PopupWindow createHandle(final boolean isStart) {
        HandleView handle = new HandleView(mContext);
        handle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only move events change anything, and only while a selection exists.
                if (event.getAction() == MotionEvent.ACTION_MOVE && mStart >= 0) {
                    int[] loc = new int[2];
                    mTextView.getLocationOnScreen(loc);
                    // the finger is on the handle, below the line it marks
                    int offset = mTextView.getOffsetForPosition(event.getRawX() - loc[0],
                            event.getRawY() - loc[1] - mHandleSize);
                    // The dragged handle replaces one bound and the other is kept; select reorders
                    // them if they cross.
                    int start = isStart ? offset : mStart;
                    int end = isStart ? mEnd : offset;
                    // Equal offsets would give an empty mark, so a drag that collapses the range
                    // keeps the last non-empty one.
                    if (start != end) {
                        select(start, end);
                    }
                }
                // Consuming every event keeps the whole gesture on the handle.
                return true;
            }
        });
        PopupWindow window = new PopupWindow(handle, mHandleSize, mHandleSize);
        // Lets a handle extend past the window edge, e.g. below the last line near the bottom of
        // the screen.
        window.setClippingEnabled(false);
        return window;
    }

    private PopupWindow createOperateWindow() {
        TextView notes = new TextView(mContext);
        notes.setText(R.string.selectable_text_notes);
        notes.setTextColor(Color.WHITE);
        notes.setBackgroundColor(0xE6333333);
        // With the default 24dp handle this is 12dp on the sides and 6dp at the top and bottom.
        int padding = mHandleSize / 2;
        notes.setPadding(padding, padding / 2, padding, padding / 2);
        notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text and the offsets are read before resetSelection sets the bounds to -1.
                // toString hands the listener plain text.
                CharSequence selected = getSelectedText().toString();
                int start = mStart;
                int end = mEnd;
                resetSelection();
                if (mListener != null) {
                    mListener.onNotesClick(selected, start, end);
                }
            }
        });
        return new PopupWindow(notes, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** A round handle in the handle colour. */
    private class HandleView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        HandleView(Context context) {
            super(context);
            mPaint.setColor(mCursorHandleColor);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Half the shorter side, so the circle fits inside a view that is not square.
            float r = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mPaint);
        }
    }
}
