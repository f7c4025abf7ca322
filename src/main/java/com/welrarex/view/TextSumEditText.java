/*
 * Builds two stacked child views in code: an EditText held to the limit by a LengthFilter, and a
 * right-aligned TextView showing the count. The two style attributes are read once in the
 * constructor. The TextWatcher calls updateCounter after each change, and a first call fills the
 * counter before any typing. getText reads the EditText's current content.
 */
package com.welrarex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Multi-line text box with a "typed/limit" counter under it. The hint and the limit come from
 * android:hint and android:maxLength (200 when not given); input stops at the limit.
 */
public class TextSumEditText extends LinearLayout {

    /**
     * Positions in this array are the indices passed to the TypedArray below: 0 for the hint, 1
     * for maxLength.
     */
    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.maxLength};

    private final EditText editText;
    private final TextView counter;
    private final int maxLength;

    public TextSumEditText(Context context) {
        this(context, null);
    }

    public TextSumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        // Null when no hint is given, which leaves the EditText without one.
        CharSequence hint = a.getText(0);
        maxLength = a.getInt(1, 200);
        a.recycle();

        editText = new EditText(context);
        // Removing the background drops the EditText's default underline, so the container's own
        // look shows.
        editText.setBackground(null);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(4);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setHint(hint);
        // The filter cuts typed or pasted text at maxLength characters, so the count never goes
        // past the limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        counter = new TextView(context);
        counter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        counter.setTextColor(0xFF999999);
        counter.setGravity(Gravity.END);
        addView(counter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Shows "0/200" at once when no limit is given.
        updateCounter();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also runs after edits the filter trimmed, keeping the count in step.
                updateCounter();
            }
        });
    }

    private void updateCounter() {
        // length() counts chars: 12 typed characters with the limit 200 show "12/200".
        counter.setText(editText.length() + "/" + maxLength);
    }

    /**
     * The typed text.
     */
    public String getText() {
        return editText.getText().toString();
    }
}
