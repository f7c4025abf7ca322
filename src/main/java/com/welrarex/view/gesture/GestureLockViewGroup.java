package com.welrarex.view.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Gesture lock: a 3 x 3 grid of {@link GestureLockView} dots numbered 1 to 9, left to right and
 * top to bottom. Sliding a finger over the dots joins them with a line (unless the path is made
 * invisible); each dot is reported once through onBlockSelected as it is reached, and lifting the
 * finger reports onGestureEvent. The grid keeps no answer of its own, so the host compares the
 * dots it was told about, onGestureEvent always carries false and onUnmatchedExceedBoundary is
 * never called. The dots stay marked until {@link #reset()} or the next touch.
 */
public class GestureLockViewGroup extends RelativeLayout {

    public interface OnGestureLockViewListener {
        void onBlockSelected(int cId);

        void onGestureEvent(boolean matched);

        void onUnmatchedExceedBoundary();
    }

    private static final int COUNT = 3;

    private final GestureLockView[] lockViews = new GestureLockView[COUNT * COUNT];
    private final List<Integer> choose = new ArrayList<>();
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private OnGestureLockViewListener listener;
    private boolean pathVisible = true;
    private boolean fingerDown;
    private float lastX, lastY;
    private float lastDotX, lastDotY;

    public GestureLockViewGroup(Context context) {
        this(context, null);
    }

    public GestureLockViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setColor(0x99378FC9);
        for (int i = 0; i < lockViews.length; i++) {
            lockViews[i] = new GestureLockView(context, 0xFF939090, 0xFF939090, 0xFF378FC9, 0xFFFF0000);
            LayoutParams lp = new LayoutParams(0, 0);
            lp.addRule(ALIGN_PARENT_LEFT);
            lp.addRule(ALIGN_PARENT_TOP);
            addView(lockViews[i], lp);
        }
    }

    public void setOnGestureLockViewListener(OnGestureLockViewListener listener) {
        this.listener = listener;
    }

    /**
     * false hides the joining line and the marking of the touched dots.
     */
    public void setPathVisible(boolean visible) {
        this.pathVisible = visible;
        invalidate();
    }

    /**
     * Clears the gesture: no dot marked, no line.
     */
    public void reset() {
        choose.clear();
        path.reset();
        fingerDown = false;
        for (GestureLockView view : lockViews) {
            view.setMode(GestureLockView.Mode.STATUS_NO_FINGER);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : Math.min(width, height);
        int cell = size / COUNT;
        int dot = (int) (cell * 0.6f);
        int margin = (cell - dot) / 2;
        for (int i = 0; i < lockViews.length; i++) {
            LayoutParams lp = (LayoutParams) lockViews[i].getLayoutParams();
            lp.width = lp.height = dot;
            lp.leftMargin = (i % COUNT) * cell + margin;
            lp.topMargin = (i / COUNT) * cell + margin;
        }
        pathPaint.setStrokeWidth(dot * 0.1f);
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                reset();
                fingerDown = true;
                touchAt(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                touchAt(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                fingerDown = false;
                for (int id : choose) {
                    lockViews[id - 1].setMode(pathVisible ? GestureLockView.Mode.STATUS_FINGER_UP : GestureLockView.Mode.STATUS_NO_FINGER);
                }
                if (!choose.isEmpty() && listener != null) {
                    listener.onGestureEvent(false);
                }
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private void touchAt(float x, float y) {
        for (int i = 0; i < lockViews.length; i++) {
            GestureLockView view = lockViews[i];
            int id = i + 1;
            if (choose.contains(id)) continue;
            if (x >= view.getLeft() && x <= view.getRight() && y >= view.getTop() && y <= view.getBottom()) {
                choose.add(id);
                if (pathVisible) view.setMode(GestureLockView.Mode.STATUS_FINGER_ON);
                lastDotX = (view.getLeft() + view.getRight()) / 2f;
                lastDotY = (view.getTop() + view.getBottom()) / 2f;
                if (choose.size() == 1) path.moveTo(lastDotX, lastDotY);
                else path.lineTo(lastDotX, lastDotY);
                if (listener != null) listener.onBlockSelected(id);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!pathVisible || choose.isEmpty()) return;
        canvas.drawPath(path, pathPaint);
        if (fingerDown) canvas.drawLine(lastDotX, lastDotY, lastX, lastY, pathPaint);
    }
}
