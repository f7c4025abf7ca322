/*
 * Stacks two ImageViews in a FrameLayout and keeps exactly one of them showing. The state is read
 * back from the open picture's visibility rather than from a separate flag, and the switch starts
 * closed.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hyphenate.easeui.R;

/**
 * An on/off switch drawn as one of two pictures. It does not toggle by itself: the owner listens
 * for clicks and calls openSwitch or closeSwitch.
 */
public class EaseSwitchButton extends FrameLayout {
    private final ImageView openImage;
    private final ImageView closeImage;

    public EaseSwitchButton(Context context) {
        this(context, null);
    }

    public EaseSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        openImage = new ImageView(context);
        openImage.setImageResource(R.drawable.ease_switch_open);
        closeImage = new ImageView(context);
        closeImage.setImageResource(R.drawable.ease_switch_close);
        addView(openImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(closeImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts closed, so isSwitchOpen is false until openSwitch is called.
        closeSwitch();
    }

    public boolean isSwitchOpen() {
        return openImage.getVisibility() == VISIBLE;
    }

    public void openSwitch() {
        openImage.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps both pictures measured, so the switch keeps its size in
        // both states.
        closeImage.setVisibility(INVISIBLE);
    }

    public void closeSwitch() {
        openImage.setVisibility(INVISIBLE);
        closeImage.setVisibility(VISIBLE);
    }
}
