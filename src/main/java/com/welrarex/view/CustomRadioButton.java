/*
 * After the normal draw, this radio button moves its left and right compound drawables so they sit
 * beside centred text instead of at the edges. The shift is computed only when the gravity equals
 * exactly Gravity.CENTER; otherwise both drawables start at x 0.
 */
package com.welrarex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRadioButton;

public class CustomRadioButton extends AppCompatRadioButton {

    private static final String TAG = CustomRadioButton.class.getSimpleName();

    public CustomRadioButton(Context context) {
        super(context);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable[] drawables = getCompoundDrawables();  // 0 = left,1 = top,2 = right,3 = bottom
        int gravity = getGravity();
        Drawable dLeft = drawables[0];
        Drawable dRight = drawables[2];
        if(dLeft != null){
            int width = 0;
            if(gravity == Gravity.CENTER){
                // Starts the icon where icon plus text would be centred; for example, width 200,
                // icon 24 and text 76 px give (200-24-76)/2 = 50.
                width = (int) (getWidth() - dLeft.getIntrinsicWidth() - getPaint().measureText(getText().toString()))/2;
            }
            dLeft.setBounds(width, 0, width + dLeft.getIntrinsicWidth(), dLeft.getIntrinsicHeight());
        }

        // Only text shorter than six characters after trimming moves the right drawable.
        if(dRight != null && getText().toString().trim().length() < 6){
            int width = 0;
            int height = 0;
            if(gravity == Gravity.CENTER){
                width = (int) (getWidth()/2 - getPaint().measureText(getText().toString()) + getOffsetByTextLenth(getText().toString().trim().length()));
                height = dRight.getIntrinsicHeight();
            }
            // Bounds run from -width to -width plus the icon width. With non-centre gravity,
            // height stays 0, which gives an empty drawable box.
            dRight.setBounds(-width, 0, -(width - dRight.getIntrinsicWidth()), height);
        }
        // Requests another draw after every draw, so onDraw keeps being called.
        invalidate();
    }

    /**
     * Extra shift for the right drawable: 18 dp for four characters, 3 dp for two, and none for
     * any other length.
     */
    private float getOffsetByTextLenth(int length){
        float offset = 0;
        switch (length) {
            case 4:
                offset = dp2px(18);
                break;
            case 2:
                offset = dp2px(3);
                break;
            default:
                break;
        }
        return offset;
    }

    private int dp2px(float dp){
        float scale = getResources().getDisplayMetrics().density;
        return (int)(dp * scale + 0.5f);
    }

}
