package com.welrarex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * Empty footer of the shopping cart list: it keeps the last rows from ending up under the cart's
 * bottom bar.
 */
public class ShoppingBottomView extends LinearLayout {

    public ShoppingBottomView(Context context) {
        this(context, null);
    }

    public ShoppingBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                Math.round(60 * getResources().getDisplayMetrics().density)));
    }
}
