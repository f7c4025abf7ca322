/*
 * Draws one round node of a gesture-lock pattern, and its look depends on a three-state mode.
 * onMeasure fits the circle to the smaller side. setMode stores a new state and asks for a redraw,
 * and onDraw then picks colour and alpha from that state: a single inner dot with no finger, or a
 * faint full circle plus a stronger inner dot while touched or after release.
 */
package com.welrarex.view.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

public class GestureLockView extends View {

    private static final String TAG = "GestureLockView";

    /**
     * 声明各种状态
     */
    enum Mode {
        //未选中状态，未手指触摸
        STATUS_NO_FINGER,
        //手指触摸状态
        STATUS_FINGER_ON,
        //手指离开状态(已经选择了密码)
        STATUS_FINGER_UP,
    }

    // 圆形的中心点坐标
    private int mCenterX;
    private int mCenterY;
    private Paint mPaint;
    private int mRadius;

    // 当前模式为 STATUS_NO_FINGER
    private Mode mCurrentStatus = Mode.STATUS_NO_FINGER;
    //未选中
    private int mColorNoFingerInner;
    //各种状态时的颜色
    private int mColorFingerOn,mColorFingerUp;
    public GestureLockView(Context context, int colorNoFingerInner,int colorNoFingerOuter, int colorFingerOn, int colorFingerUp) {
        super(context);
        mColorNoFingerInner = colorNoFingerInner;
        mColorFingerOn = colorFingerOn;
        mColorFingerUp = colorFingerUp;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取大小
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The radius is half the smaller side. For 120 by 100 it is 50, the centre is placed at
        // (50, 50) and the drawn radius becomes 49.
        int r = (width < height ? width : height) / 2;
        mCenterX = mCenterY = r;
        mRadius = r;
        mRadius--;// 减一防止边线溢出
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // Each branch calls setColor before setAlpha, because setColor also replaces the alpha.
        // The finger-up branch draws the same two shapes in the finger-up colour, and the idle
        // branch keeps the colour's own alpha.
        switch (mCurrentStatus) {
            case STATUS_FINGER_ON:
              mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mColorFingerOn);
                mPaint.setAlpha(50);
                mPaint.setStrokeWidth(2.0f);
                canvas.drawCircle(mCenterX, mCenterY, mRadius, mPaint);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setAlpha(99);
                // The inner dot is 40 percent of the radius, so a radius of 49 gives 19.6.
                canvas.drawCircle(mCenterX, mCenterY, mRadius*0.40f, mPaint);
                break;
            case STATUS_FINGER_UP:
                mPaint.setColor(mColorFingerUp);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setStrokeWidth(2.0f);
                mPaint.setAlpha(50);
                canvas.drawCircle(mCenterX, mCenterY, mRadius, mPaint);
                //内圆
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setAlpha(99);
                canvas.drawCircle(mCenterX, mCenterY, mRadius *0.40f, mPaint);
                break;
            case STATUS_NO_FINGER://绘制内圆
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mColorNoFingerInner);
                canvas.drawCircle(mCenterX, mCenterY, mRadius*0.40f, mPaint);
                break;
        }
    }

    /**
     * 设置当前模式并重绘界面
     * @param status 新的模式
     */
    public void setMode(Mode status) {
        this.mCurrentStatus = status;
        // invalidate only schedules onDraw, so the new state shows on the next frame. As a View
        // call it belongs on the UI thread.
        invalidate();
        Log.i("tag","invalidate   invalidate   invalidate");
    }

}
