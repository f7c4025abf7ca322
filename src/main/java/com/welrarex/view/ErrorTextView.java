/*
 * Shows an error message in this text view by making it visible, then hides it again three seconds
 * (3000 ms) later. Each call posts its own hide and earlier pending hides are not removed, so an
 * earlier call's timer can hide a newer message early.
 */
package com.welrarex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class ErrorTextView extends AppCompatTextView {
    private int time = 3;

    public ErrorTextView(Context context) {
        super(context);
    }

    public ErrorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    public void showErrorMessage(final  String errorMessage) {
        setText(errorMessage);
        setVisibility(VISIBLE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
            }
        }, 3000);
    }
}
