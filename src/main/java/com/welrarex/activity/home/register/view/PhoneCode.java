/*
 * Stacks a row of four bordered boxes under a transparent, number-only EditText in a FrameLayout.
 * Typing goes into the EditText, and afterTextChanged copies each character into its box, then
 * tells the listener whether all four are filled.
 */
package com.welrarex.activity.home.register.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 短信验证码输入框：一排方格显示已输入的数字，输入满位数时回调 onSucess
 */
public class PhoneCode extends FrameLayout {

    /** 验证码位数 */
    private static final int CODE_LENGTH = 4;

    /**
     * Filled in initView from left to right; the box at index i shows the i-th typed character.
     */
    private TextView[] codeViews = new TextView[CODE_LENGTH];
    private EditText editText;
    private OnInputListener onInputListener;

    public interface OnInputListener {
        /** 验证码输入完整 */
        void onSucess(String code);

        /** 验证码有改动但未输完 */
        void onInput();
    }

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the views exist whether the control is made in code or from
     * XML.
     */
    public PhoneCode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Each box is 48 dp square with 6 dp on each side, so the centered row is 4 × 60 = 240 dp
        // wide.
        int size = dp(48);
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        boxes.setGravity(Gravity.CENTER);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(dp(1), Color.GRAY);
            box.setBackground(border);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = dp(6);
            lp.rightMargin = dp(6);
            boxes.addView(box, lp);
            codeViews[i] = box;
        }
        // The boxes are added before the EditText, so the EditText lies on top and receives taps
        // and keyboard input.
        addView(boxes, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));

        // 透明输入框盖在方格上，接收键盘输入
        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        // The text and the cursor are hidden, so the typed digits appear only in the boxes.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter caps input at four characters, so longer pasted text is cut and onSucess
        // always receives exactly four characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Example: the text "27" gives the boxes 2, 7, empty, empty; deleting back to
                    // "2" clears the second box.
                    codeViews[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                // The boxes are updated even when no listener is set.
                if (onInputListener == null) {
                    return;
                }
                // Every change that leaves fewer than four characters, deletions included, calls
                // onInput; any change that leaves four calls onSucess again.
                if (code.length() == CODE_LENGTH) {
                    onInputListener.onSucess(code);
                } else {
                    onInputListener.onInput();
                }
            }
        });
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    /**
     * Converts dp to pixels with the display density and truncates the result; at density 2.75, 6
     * dp is 16.5 px and becomes 16.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
