/*
 * Builds a 48dp-tall title bar in code: two square images pinned to the left and right edges and
 * centred vertically, with a single-line title centred in the bar. The setters pass image
 * resources, text and click listeners straight to those views, and the images stay empty until a
 * resource is set.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar of the chat screens: a left image (back), a centred title and a right image.
 */
public class EaseTitleBar extends RelativeLayout {
    private final ImageView leftImage;
    private final ImageView rightImage;
    private final TextView titleView;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets the bar's unit to 48dp in pixels, e.g. 144 px at density 3.0; the images get a
        // quarter of that, 36 px, as padding on each side.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int padding = size / 4;
        setBackgroundColor(Color.WHITE);

        leftImage = new ImageView(context);
        leftImage.setPadding(padding, padding, padding, padding);
        LayoutParams leftParams = new LayoutParams(size, size);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftImage, leftParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        // The title is centred in the whole bar, not in the space between the two images.
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightImage = new ImageView(context);
        rightImage.setPadding(padding, padding, padding, padding);
        LayoutParams rightParams = new LayoutParams(size, size);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightImage, rightParams);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        // The listener is set on the image view itself, so only its 48dp square is tappable.
        leftImage.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }
}
