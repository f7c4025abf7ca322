package com.welrarex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart: the y values joined by a line over the x labels, with a y axis from 0 to the given
 * top in steps of the given size, each step labelled and marked by a grid line.
 */
public class LineGraphicView extends View {

    private final List<Float> yValues = new ArrayList<>();
    private final List<String> xLabels = new ArrayList<>();
    private int maxValue = 10;
    private int step = 1;
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineGraphicView(Context context) {
        this(context, null);
    }

    public LineGraphicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        gridPaint.setColor(0xFFE5E5E5);
        gridPaint.setStrokeWidth(density);
        textPaint.setColor(0xFF999999);
        textPaint.setTextSize(10 * density);
        linePaint.setColor(0xFFFF8A00);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        pointPaint.setColor(0xFFFF8A00);
    }

    /**
     * @param y        the values, one per x label
     * @param x        the labels under the points
     * @param maxValue the top of the y axis
     * @param step     the distance between two y axis marks
     */
    public void setData(List<Float> y, List<String> x, int maxValue, int step) {
        yValues.clear();
        xLabels.clear();
        if (y != null) yValues.addAll(y);
        if (x != null) xLabels.addAll(x);
        this.maxValue = Math.max(1, maxValue);
        this.step = step > 0 ? step : this.maxValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float left = textPaint.measureText(String.valueOf(maxValue)) + 8 * density;
        float right = getWidth() - 12 * density;
        float top = 12 * density;
        float bottom = getHeight() - 20 * density;
        if (right <= left || bottom <= top) return;
        // The axis top grows to a whole number of steps so the largest value stays inside.
        float axisTop = (float) Math.ceil((double) maxValue / step) * step;
        for (float v : yValues) {
            if (v > axisTop) axisTop = (float) Math.ceil(v / step) * step;
        }
        for (int mark = 0; mark <= axisTop; mark += step) {
            float yPos = bottom - (bottom - top) * mark / axisTop;
            canvas.drawLine(left, yPos, right, yPos, gridPaint);
            canvas.drawText(String.valueOf(mark), 2 * density, yPos + textPaint.getTextSize() / 3, textPaint);
        }
        int count = Math.max(yValues.size(), xLabels.size());
        if (count == 0) return;
        float gap = count > 1 ? (right - left) / (count - 1) : 0;
        for (int i = 0; i < xLabels.size(); i++) {
            String label = xLabels.get(i);
            float xPos = left + gap * i - textPaint.measureText(label) / 2;
            canvas.drawText(label, xPos, getHeight() - 4 * density, textPaint);
        }
        path.reset();
        for (int i = 0; i < yValues.size(); i++) {
            float xPos = left + gap * i;
            float yPos = bottom - (bottom - top) * Math.max(0, yValues.get(i)) / axisTop;
            if (i == 0) path.moveTo(xPos, yPos);
            else path.lineTo(xPos, yPos);
            canvas.drawCircle(xPos, yPos, 3 * density, pointPaint);
        }
        canvas.drawPath(path, linePaint);
    }
}
