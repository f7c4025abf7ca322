/*
 * Keeps a clear icon in the right compound-drawable slot while the field is focused and holds
 * text, and empties the text when a touch is released over that icon. The focus listener and the
 * text watcher both go through setClearIconVisible. They share the hasFocus field, so text changes
 * update the icon only while the field is focused. The icon is the right drawable given in the
 * layout, or else a default resource, sized once from the text size.
 */
package com.welrarex.activity.machine.view.sortname;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.welrarex.R;

/**
 * Search field with a clear icon at its right end. The icon shows while the field has focus and
 * holds text; a tap on it empties the field.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * The icon is held here across hides, because hiding sets the right slot itself to null,
     * leaving this field as its only holder.
     */
    private Drawable mClearDrawable;
    /**
     * Last state reported to onFocusChange; onTextChanged reads it because a text watcher is not
     * told about focus.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 is the right drawable (left, top, right, bottom order), so a right drawable set
        // in XML attributes takes precedence over the default.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.machine_clear_edit);
        }
        // Square icon at 1.2 times the text size, e.g. 40px text gives 48 by 48 bounds;
        // setCompoundDrawables draws with these bounds as set.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        // Starts hidden until focus and text arrive.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reads the current right slot, so taps there do nothing while the icon is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit strip runs from where the right compound padding starts to the plain right
            // padding, covering only the x range; e.g. width 500, total right padding 80 and right
            // padding 10 accept x between 420 and 490.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                setText("");
            }
        }
        // The event still reaches EditText, so its normal cursor and focus handling runs.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Only the right slot changes; the left, top and bottom drawables are passed back as they
        // are.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Without focus the icon stays as onFocusChange left it.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
