/*
 * A ListView that lets mostly horizontal swipes pass through to its rows instead of claiming them
 * for scrolling.
 */
package com.welrarex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.welrarex.utils.LogUtil;

public class DeleteListView extends ListView {

    /**
     * Touch point of the last ACTION_DOWN, from which each ACTION_MOVE measures its travel.
     */
    private float startX, startY;
    public DeleteListView(Context context) {
        super(context);
    }

    public DeleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeleteListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                // Distances are absolute pixels from the down point, so left and right swipes
                // count alike; for example, dx 40 with dy 20 is let through.
                float distanceX = Math.abs(moveX - startX);
                float distanceY = Math.abs(moveY - startY);
                LogUtil.log("\u5dee\u8ddd\u662f\u591a\u5c11\u554a"+distanceY+distanceY);
                // Mostly horizontal swipe: leave it to the item instead of scrolling the list
                if (distanceX > 30 && distanceY <100){
                    return false;
                }
                break;
        }

        // Every other case, including moves under the thresholds, uses ListView's own decision,
        // which can still take over a vertical drag.
        return super.onInterceptTouchEvent(ev);
    }


}
