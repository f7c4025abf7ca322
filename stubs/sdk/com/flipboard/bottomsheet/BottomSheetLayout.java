/* Stand-in for Flipboard's BottomSheetLayout (com.flipboard.bottomsheet), which Maven Central does not serve: a
 * FrameLayout that shows a sheet view along its bottom over a dimmed content; a tap on the dim area or
 * dismissSheet() takes it away. */
package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetLayout extends FrameLayout {

    public interface OnSheetDismissedListener {
        void onDismissed(BottomSheetLayout bottomSheetLayout);
    }

    private View dimView;
    private View sheetView;
    private final List<OnSheetDismissedListener> dismissedListeners = new ArrayList<>();

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The sheet and dim view appear at once and stay put; Flipboard's layout slides the sheet in
     * and lets the user drag it, which this stub does not.
     */
    public void showWithSheetView(View sheetView) {
        if (isSheetShowing()) {
            removeSheet();
        }
        if (dimView == null) {
            dimView = new View(getContext());
            dimView.setBackgroundColor(Color.argb(0x88, 0, 0, 0));
            dimView.setOnClickListener(v -> dismissSheet());
        }
        addView(dimView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (sheetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) sheetView.getParent()).removeView(sheetView);
        }
        ViewGroup.LayoutParams given = sheetView.getLayoutParams();
        int height = given != null ? given.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        addView(sheetView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        this.sheetView = sheetView;
    }

    public void dismissSheet() {
        if (!isSheetShowing()) {
            return;
        }
        removeSheet();
        for (OnSheetDismissedListener l : new ArrayList<>(dismissedListeners)) {
            l.onDismissed(this);
        }
    }

    private void removeSheet() {
        removeView(sheetView);
        removeView(dimView);
        sheetView = null;
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

}
