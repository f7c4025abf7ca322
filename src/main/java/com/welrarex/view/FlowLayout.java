/*
 * Two static passes are shared by three group classes. measureFlow measures each visible child and
 * adds up rows to get the group's size. layoutFlow, called later with the final width, places the
 * children by the same wrap rule. Both skip GONE children and count a child's margins as part of
 * its width and height. The layout-params overrides give children MarginLayoutParams, and
 * margins() still copes with plain params.
 */
package com.welrarex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when the next child does not fit.
 * Children keep their margins, and neighbours are {@link #SPACING_DP}dp apart. The static helpers
 * do the same for {@link FlowRadioGroup} and {@link FlowTagView}.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Converted to pixels on each pass; it separates neighbours in a row and separates rows.
     */
    static final int SPACING_DP = 8;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = measureFlow(this, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // r - l is the width settled during measuring, so both passes wrap at the same points.
        layoutFlow(this, r - l);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Existing margins are copied over rather than dropped.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    private static int spacing(ViewGroup group) {
        return Math.round(SPACING_DP * group.getResources().getDisplayMetrics().density);
    }

    private static MarginLayoutParams margins(View child) {
        LayoutParams lp = child.getLayoutParams();
        // Plain params are wrapped with zero margins and never written back to the child.
        return lp instanceof MarginLayoutParams ? (MarginLayoutParams) lp : new MarginLayoutParams(lp);
    }

    /**
     * Measures the children of group in rows and returns the group's {width, height}.
     */
    static int[] measureFlow(ViewGroup group, int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width nothing wraps, and every child stays in one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - group.getPaddingLeft() - group.getPaddingRight();
        int spacing = spacing(group);
        int lineWidth = 0, lineHeight = 0, usedWidth = 0, usedHeight = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;
            MarginLayoutParams lp = margins(child);
            // A child may be at most the group's width less padding and its own margins, as in the
            // standard child spec.
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    group.getPaddingLeft() + group.getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            // Height is left unconstrained, so each child takes its natural height and the rows
            // decide the group's height.
            int childHeightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    lp.topMargin + lp.bottomMargin, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row wraps only if it already holds a child, so an over-wide child gets a row of
            // its own instead of an empty row before it. For example, with a 300px limit, 16px
            // spacing and a 200px line, a 90px child needs 306px and starts a new row.
            if (lineWidth > 0 && lineWidth + spacing + w > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                usedHeight += lineHeight + spacing;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? spacing : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        // Closes the last row, which the loop leaves open.
        usedWidth = Math.max(usedWidth, lineWidth);
        usedHeight += lineHeight;
        // An EXACTLY spec imposes its size, and an AT_MOST spec caps the summed size.
        int width = resolveSize(usedWidth + group.getPaddingLeft() + group.getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(usedHeight + group.getPaddingTop() + group.getPaddingBottom(), heightMeasureSpec);
        return new int[]{width, height};
    }

    /**
     * Places the measured children of group in rows within width.
     */
    static void layoutFlow(ViewGroup group, int width) {
        int spacing = spacing(group);
        int right = width - group.getPaddingRight();
        int x = group.getPaddingLeft(), y = group.getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;
            MarginLayoutParams lp = margins(child);
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x already includes the spacing after the previous child, so this is the same test as
            // measureFlow's when width equals the measured width.
            if (x > group.getPaddingLeft() && x + w > right) {
                x = group.getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // The child sits inside its margins at its measured size.
            int left = x + lp.leftMargin, top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
