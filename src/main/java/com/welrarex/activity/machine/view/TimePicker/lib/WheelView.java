/*
 * Keeps the selection as an adapter position plus a pixel drag offset. Drawing places row k at the
 * centre plus k row heights plus the offset. Touch handling grows the offset while dragging, then
 * turns it, or the tap position, into whole steps, clears it and rolls the selection. Row height
 * is 2.2 times the text size, and the view asks for seven rows of height. Only rollBy tells the
 * listener, and only when the position really changes; setAdapter and setCurrentItem clamp
 * quietly.
 */
package com.welrarex.activity.machine.view.TimePicker.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.welrarex.activity.machine.view.TimePicker.adapter.WheelAdapter;
import com.welrarex.activity.machine.view.TimePicker.listener.OnItemSelectedListener;
import com.welrarex.activity.machine.view.TimePicker.model.IPickerViewData;

/**
 * One text wheel of the pickers. It draws VISIBLE_ITEMS rows of the adapter's items around the
 * selected one; a vertical drag rolls the rows and snaps to the nearest item when the finger
 * lifts, and a tap on a row above or below the centre rolls to that row. The listener hears
 * every change of the selected index.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 7;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A position into the adapter, kept between 0 and count minus 1, or 0 when the adapter is
     * empty.
     */
    private int selectedItem;
    private boolean cyclic;
    private boolean centerLabel = true;
    private String label;
    private int textColorCenter = 0xFF2A2A2A;
    private final int textColorOut = 0xFFA8A8A8;
    private float textSize;
    /**
     * Drag offset in pixels since the last snap; positive when the rows moved down.
     */
    private float offset;
    private float downY, lastY;
    private boolean moved;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        offset = 0;
        // Keeps the old position if the new adapter is long enough, otherwise takes the last item;
        // the listener is not told.
        selectedItem = clamp(selectedItem);
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * @param size text size in sp
     */
    public void setTextSize(float size) {
        if (size > 0) {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
            requestLayout();
            invalidate();
        }
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    /**
     * A unit such as "年" written after the item text.
     */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /**
     * true: the label is written only beside the centre item; false: after every item.
     */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    /**
     * Selects an item without telling the listener.
     */
    public void setCurrentItem(int index) {
        selectedItem = clamp(index);
        offset = 0;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clamp(int index) {
        int count = count();
        if (count == 0) return 0;
        if (index < 0) return 0;
        if (index >= count) return count - 1;
        return index;
    }

    private float itemHeight() {
        return textSize * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: with density 2 and a font scale of 1, 18 sp text is 36 px, so rows are 79.2 px
        // and the wanted height is 554 px.
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * The text shown for an item: IPickerViewData gives its own text, anything else its
     * toString().
     */
    private String textOf(Object item) {
        if (item == null) return "";
        if (item instanceof IPickerViewData) return ((IPickerViewData) item).getPickerViewText();
        return item.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float lineTop = centerY - h / 2, lineBottom = centerY + h / 2;
        canvas.drawLine(0, lineTop, getWidth(), lineTop, linePaint);
        canvas.drawLine(0, lineBottom, getWidth(), lineBottom, linePaint);
        if (count == 0) return;
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Shifts the baseline so the text's vertical centre sits on y.
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        // half is 4, one row more on each side than the three that fit, so rows entering during a
        // drag are drawn too.
        int half = VISIBLE_ITEMS / 2 + 1;
        // base is the row the drag has brought to the centre; e.g. an offset of minus 2.6 rows
        // gives base 3, so the loop stays centred on it.
        int base = -Math.round(offset / h);
        for (int k = base - half; k <= base + half; k++) {
            int index = selectedItem + k;
            if (cyclic) {
                // Wraps negative indexes too, e.g. minus 1 with 12 items becomes 11.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + k * h + offset;
            // A row counts as the centre while it is within half a row of the middle, and then
            // gets the centre colour and the label.
            boolean center = Math.abs(y - centerY) < h / 2;
            String text = textOf(adapter.getItem(index));
            if (label != null && (!centerLabel || center)) {
                text = text + label;
            }
            paint.setColor(center ? textColorCenter : textColorOut);
            // Fades with distance. Alpha runs from the colour's own value at the centre down to
            // about 41% at 3.5 rows away and beyond.
            float distance = Math.min(1f, Math.abs(y - centerY) / (h * (VISIBLE_ITEMS / 2f)));
            paint.setAlpha(Color.alpha(center ? textColorCenter : textColorOut) * (int) (255 - 150 * distance) / 255);
            canvas.drawText(text, getWidth() / 2f, y + baselineShift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the wheel takes no touches, so the parent gets them.
        if (count() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                moved = false;
                // Stops scrolling parents from taking the drag; released on up or cancel.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // A finger that has gone more than a quarter row from the down point counts as a
                // drag, even if it later comes back.
                if (Math.abs(event.getY() - downY) > itemHeight() / 4) moved = true;
                offset += dy;
                if (!cyclic) {
                    // Stops at the ends: the first item can not go below the centre, nor the last above it.
                    float max = selectedItem * itemHeight();
                    // Example: with 10 items and item 2 selected, the offset stays between minus 7
                    // and plus 2 rows.
                    float min = -(count() - 1 - selectedItem) * itemHeight();
                    offset = Math.max(min, Math.min(max, offset));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int steps;
                // Tap steps are the distance from the middle in rows, rounded. E.g. a tap 1.6 rows
                // below the middle rolls forward two, and a tap within half a row of the middle
                // does nothing.
                if (moved) {
                    // A downward drag gives a positive offset and negative steps; e.g. plus 1.4
                    // rows rolls back one item.
                    steps = -Math.round(offset / itemHeight());
                } else {
                    // A tap: the row under the finger comes to the centre.
                    steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                }
                offset = 0;
                if (steps != 0) {
                    rollBy(steps);
                } else {
                    invalidate();
                }
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void rollBy(int steps) {
        int count = count();
        int index = selectedItem + steps;
        if (cyclic) {
            // Cyclic wheels wrap, e.g. 11 plus 3 with 12 items gives 2; other wheels stop at the
            // ends.
            index = ((index % count) + count) % count;
        } else {
            index = clamp(index);
        }
        boolean changed = index != selectedItem;
        selectedItem = index;
        invalidate();
        // The listener hears only real changes, so a roll against a clamped end is silent.
        if (changed && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(index);
        }
    }
}
