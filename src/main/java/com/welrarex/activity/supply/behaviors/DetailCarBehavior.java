/*
 * A CoordinatorLayout behavior for any View that overrides nothing; its attribute constructor lets
 * layouts name it as their behavior.
 */
package com.welrarex.activity.supply.behaviors;

import android.content.Context;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class DetailCarBehavior extends CoordinatorLayout.Behavior<View> {


    public DetailCarBehavior() {
    }

    public DetailCarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
