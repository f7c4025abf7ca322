package com.welrarex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * RadioGroup whose buttons flow in rows like {@link FlowLayout}; one button at a time is checked.
 */
public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = FlowLayout.measureFlow(this, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        FlowLayout.layoutFlow(this, r - l);
    }

    /**
     * Text of the checked button, or "" when none is checked.
     */
    public String getCheckedRadioButtonText() {
        int id = getCheckedRadioButtonId();
        View checked = id == View.NO_ID ? null : findViewById(id);
        if (!(checked instanceof RadioButton)) {
            return "";
        }
        return ((RadioButton) checked).getText().toString();
    }
}
