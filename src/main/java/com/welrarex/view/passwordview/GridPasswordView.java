/*
 * The hidden input field is the single store of the password. setPassword, clearPassword and
 * typing all change its text, and its watcher then redraws the boxes through refreshBoxes and
 * informs the listener. The boxes are only a view of that text, shaped by passwordVisible, which
 * the type and visibility setters keep consistent.
 */
package com.welrarex.view.passwordview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of {@link #PASSWORD_LENGTH} boxes for a password, one character a box. Typing goes into a
 * hidden text field (a tap on the row brings up the keyboard); the boxes show a dot for each
 * character, or the character itself while the password is visible. The listener hears every
 * change and, once all boxes are filled, the finished password.
 */
public class GridPasswordView extends FrameLayout implements PasswordView {

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    static final int PASSWORD_LENGTH = 6;
    private static final String DOT = "●";

    private final EditText input;
    private final TextView[] boxes = new TextView[PASSWORD_LENGTH];
    private OnPasswordChangedListener listener;
    private PasswordType passwordType = PasswordType.NUMBER;
    private boolean passwordVisible;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        // The length filter caps the typed text at six characters, so six is the only length that
        // finishes input.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        input.setCursorVisible(false);
        input.setBackground(null);
        // The field's own characters are transparent; only the boxes show the password.
        input.setTextColor(0x00000000);
        // Matches the NUMBER type the field starts with.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(0xFFFFFFFF);
        // The outer border is about 1 dp and never under 1 px.
        frame.setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density)), 0xFFCCCCCC);
        row.setBackground(frame);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(0xFF333333);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            GradientDrawable border = new GradientDrawable();
            // Each box border is half a dp rounded and at least 1 px, e.g. 2 px at density 3.
            border.setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density / 2)), 0xFFCCCCCC);
            box.setBackground(border);
            // Zero width with weight 1 splits the row evenly among the six boxes.
            row.addView(box, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            boxes[i] = box;
        }
        // Added after the field, so the row is drawn over it and receives the taps.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        row.setOnClickListener(v -> showKeyboard());

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Boxes are redrawn before the listener runs, so they already match the text the
                // listener receives.
                refreshBoxes();
                String psw = s.toString();
                if (listener != null) {
                    listener.onTextChanged(psw);
                    // Fires every time the text reaches six characters, including after a delete
                    // and retype or from setPassword.
                    if (psw.length() == PASSWORD_LENGTH) listener.onInputFinish(psw);
                }
            }
        });
    }

    private void showKeyboard() {
        // The field must be focusable before requestFocus can give it focus for the keyboard.
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    private void refreshBoxes() {
        String psw = input.getText().toString();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            if (i < psw.length()) {
                // Example: hidden text 12 shows a dot in the first two boxes and leaves the other
                // four empty.
                boxes[i].setText(passwordVisible ? String.valueOf(psw.charAt(i)) : DOT);
            } else {
                boxes[i].setText("");
            }
        }
    }

    @Override
    public String getPassWord() {
        return input.getText().toString();
    }

    @Override
    public void setPassword(String password) {
        // Goes through the watcher, so the boxes and listener update; null counts as empty.
        input.setText(password == null ? "" : password);
    }

    /**
     * NUMBER takes digits only and is never shown; TEXT and TEXTWEB take any text hidden,
     * TEXTVISIBLE shows it.
     */
    @Override
    public void setPasswordType(PasswordType pstype) {
        // A null type falls back to NUMBER; TEXT takes the default branch.
        passwordType = pstype == null ? PasswordType.NUMBER : pstype;
        switch (passwordType) {
            case NUMBER:
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                passwordVisible = false;
                break;
            case TEXTVISIBLE:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                passwordVisible = true;
                break;
            case TEXTWEB:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
                passwordVisible = false;
                break;
            default:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordVisible = false;
                break;
        }
        // Redrawn at once because the visibility may have changed.
        refreshBoxes();
    }

    /**
     * Shows or hides the characters; a NUMBER password stays hidden.
     */
    @Override
    public void setPasswordVisibility(boolean visible) {
        // NUMBER forces hidden, so toggling a NUMBER password changes nothing.
        passwordVisible = visible && passwordType != PasswordType.NUMBER;
        refreshBoxes();
    }

    @Override
    public void clearPassword() {
        // Also passes through the watcher, so the listener hears an empty password.
        input.setText("");
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!passwordVisible);
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }
}
