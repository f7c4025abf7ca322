/*
 * Draws a center circle with ripple circles around it, adding one ripple for each value passed to
 * reciveVoice. reciveVoice scales the value to a target radius and queues a VoiceCircle. Each
 * onDraw call grows every queued circle and sets its alpha from its fade width. It then drops
 * circles that have fully faded, draws the center on top and schedules the next frame, so the
 * animation keeps running. Sizes, color and timing come from the SpreadView styled attributes,
 * with the field initializers as fallbacks.
 */
package com.welrarex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.welrarex.R;
import com.soubao.tpshop.utils.SPCommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VoiceIcon extends AppCompatImageView {
    private Context context;

    //中心样式画笔
    private Paint centerPaint;
    //小圆圈渐变画笔
    private Paint spreadPaint;
    //中心圆的半径
    private int radius =100;
    //每次扩散大小值的间距
    private int distance = 5;
    //扩散圆的最小目标半径(中心圆到最大半径的三分之一处)
    private int minValue;
    /**
     * Outer bound for ripple radii and fade widths; a ripple whose fade width reaches it is drawn
     * at alpha 0 and then removed.
     */
    private int maxRadius=80;
    //每次刷新的间隔时间(毫秒)
    private int delayMilliseconds = 33;
    //渐变圆最大不透明度
    private int maxAlpha = 250;

    /**
     * Upper end of the input range that getSpreadValue maps onto the gap between minValue and
     * maxRadius.
     */
    private int maxReciveValue=200;
    /**
     * Lower end of that input range; it is public static, so changing it affects every instance.
     */
    public static int minReciveValue=10;
    /**
     * Active ripples: reciveVoice appends to this list, and onDraw advances and prunes it.
     */
    private List<VoiceCircle> VoiceCirleList = new ArrayList<>();

    /**
     * Set in onSizeChanged; the ripples and the center circle are both drawn around this point.
     */
    private float centerX;
    private float centerY;

    public VoiceIcon(Context context) {
        this(context, null);
    }

    public VoiceIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.SpreadView, defStyleAttr, 0);
        // Attributes are read by index within the SpreadView styleable.
        radius = ta.getInt(R.styleable.SpreadView_sv_radius, radius);
        // radius, maxRadius and distance are passed through SPCommonUtils.dip2px after reading,
        // while maxAlpha and delayMilliseconds are used as read.
        radius = SPCommonUtils.dip2px(this.context, radius);
        maxRadius = ta.getInt(R.styleable.SpreadView_sv_maxRadius, maxRadius);
        maxRadius = SPCommonUtils.dip2px(this.context, maxRadius);

        // The color resource is the fallback when sv_spreadColor is not given.
        int spColor=ContextCompat.getColor(context,R.color.acnv_m_color);
        spColor = ta.getColor(R.styleable.SpreadView_sv_spreadColor,
                spColor);
        distance = ta.getInt(R.styleable.SpreadView_sv_distance, distance);
        distance = SPCommonUtils.dip2px(this.context, distance);
        maxAlpha = ta.getInt(R.styleable.SpreadView_sv_maxAlpha, maxAlpha);
        delayMilliseconds = ta.getInt(R.styleable.SpreadView_sv_delayMilliseconds,
                delayMilliseconds);
        ta.recycle();

        // centerPaint gets no color, so the center circle uses Paint's default color.
        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);

        spreadPaint = new Paint();
        spreadPaint.setAntiAlias(true);
        spreadPaint.setAlpha(maxAlpha);
        spreadPaint.setColor(spColor);
        // Smallest ripple target, a third of the way from radius to maxRadius; radius 30 and
        // maxRadius 90 give 30 + 60/3 = 50.
        minValue=radius+((maxRadius-radius)/3);

        Log.i("WaterRippleView", "radius=" + radius + ";;maxRadius=" + maxRadius
                + ";;distance=" + distance + ";;maxAlpha==" + maxAlpha);
    }
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // w / 2 is integer division before widening, so a width of 101 gives a center of 50.0.
        centerX = w / 2;
        centerY = h / 2;
    }
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each circle's radius grows by distance per frame and stops at its own maxValue.
        for (int i = 0; i < VoiceCirleList.size(); i++) {

            VoiceCircle  vc=VoiceCirleList.get(i);
            int curValue=vc.getCurValue();
            int newRadius = (curValue + distance < vc.maxValue) ? (curValue + distance)
                    : vc.maxValue;
            vc.setCurValue(newRadius);
            Log.i("qiuqiu", "wwww"+vc.toString());

            // alphaWidth starts equal to curValue, and the two grow together while the circle
            // spreads. Once curValue stops at maxValue, alphaWidth passes it and grows by
            // 3*distance, so fading speeds up after growth ends. The cap at maxRadius lets the
            // removal check below match exactly.
            int alphaWidth=vc.getAlphaWidth();
            alphaWidth=(alphaWidth>newRadius)?(alphaWidth + 3*distance):(alphaWidth + distance);
            alphaWidth=(alphaWidth>maxRadius)?maxRadius:alphaWidth;
            vc.setAlphaWidth(alphaWidth);

            Log.i("qiuqiu", "AlphaWidth="+alphaWidth+"=="+maxRadius);
            spreadPaint.setAlpha(getCurColor(alphaWidth));
            canvas.drawCircle(centerX, centerY, newRadius, spreadPaint);
        }

        // Removal runs after drawing, so a circle that reaches maxRadius is drawn once at alpha 0
        // before it is dropped.
        Iterator<VoiceCircle> it = VoiceCirleList.iterator();
        while (it.hasNext()) {
            VoiceCircle vc = it.next();
            if (vc.getAlphaWidth() == maxRadius) {
                it.remove();
            }
        }

        // The center circle is drawn after the ripples, so it sits on top of them.
        canvas.drawCircle(centerX, centerY, radius, centerPaint);
        //refresh the view
        postInvalidateDelayed(delayMilliseconds);
    }

    /**
     * Maps the input linearly from minReciveValue..maxReciveValue onto 0..maxRadius-minValue; a
     * value of 105 with minValue 50 and maxRadius 90 gives 95/190*40 = 20. Inputs below
     * minReciveValue give a negative spread.
     */
    private int getSpreadValue(int reciveValue){
        return (int)((reciveValue-minReciveValue)/((maxReciveValue*1.0f)-minReciveValue)*(maxRadius-minValue));
    }
    /**
     * Alpha falls linearly from maxAlpha, when the width equals radius, to 0 at maxRadius; radius
     * 30, maxRadius 90, maxAlpha 250 and width 60 give 30/60*250 = 125.
     */
    private int getCurColor(int curAlphaWidth){

        int curColor=(int)((maxRadius-curAlphaWidth)/((maxRadius-radius*1.0f))*maxAlpha);
        Log.i("qiuqiu13", curColor+ "");
        Log.i("qiuqiu14", curAlphaWidth+"=="+radius);
        return curColor;
    }

    /**
     * Queues a ripple that starts at radius and targets minValue plus the spread, capped at
     * maxRadius; with the numbers above, a value of 105 targets 70. Large inputs still stop at
     * maxRadius.
     */
    public void reciveVoice(int voiceValue) {
            int i = getSpreadValue(voiceValue);
        Log.i("qiuqiu12",""+i);
        VoiceCircle vc=new VoiceCircle();
        int maxValue=(minValue+i<maxRadius)?(minValue+i):maxRadius;
        vc.setMaxValue(maxValue);
            vc.setCurValue(radius);
        vc.setAlphaWidth(radius);
        VoiceCirleList.add(vc);
    }

    /**
     * One ripple: maxValue is its target radius, curValue its current radius, and alphaWidth a
     * separate width that drives its fade; toString leaves alphaWidth out.
     */
    class VoiceCircle{
        int maxValue;
        int curValue;
        int alphaWidth;

        public int getMaxValue() {
            return maxValue;
        }

        public int getCurValue() {
            return curValue;
        }

        public void setMaxValue(int maxValue) {
            this.maxValue = maxValue;
        }

        public void setCurValue(int curValue) {
            this.curValue = curValue;
        }

        public int getAlphaWidth() {
            return alphaWidth;
        }

        public void setAlphaWidth(int alphaWidth) {
            this.alphaWidth = alphaWidth;
        }

        @Override
        public String toString() {
            return "VoiceCircle{" +
                    "maxValue=" + maxValue +
                    ", curValue=" + curValue +
                    '}';
        }
    }
}
