package com.welrarex.activity.tableview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A table whose first row and first column stay in place: the first row scrolls only sideways,
 * the first column only up and down, and the other cells both ways, in step with them. Every cell
 * comes from the PanelAdapter and is made when the adapter is set. Each column is as wide as its
 * widest cell and each row as tall as its tallest, so headers and cells line up.
 */
public class ScrollablePanel extends FrameLayout {

    private PanelAdapter panelAdapter;
    private FrameLayout corner;
    private LinearLayout headerRow;
    private LinearLayout firstColumn;
    private LinearLayout contentRows;
    private HorizontalScrollView headerScroll;
    private HorizontalScrollView contentScroll;

    public ScrollablePanel(Context context) {
        super(context);
        init(context);
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Top: the corner cell, then the first row in its own sideways scroller.
        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(top, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        corner = new FrameLayout(context);
        top.addView(corner, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        headerScroll = new HorizontalScrollView(context);
        headerScroll.setHorizontalScrollBarEnabled(false);
        top.addView(headerScroll, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        headerRow = new LinearLayout(context);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        headerScroll.addView(headerRow);

        // Below: one vertical scroller holding the first column and the sideways-scrolling cells.
        ScrollView body = new ScrollView(context);
        root.addView(body, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bodyRow = new LinearLayout(context);
        bodyRow.setOrientation(LinearLayout.HORIZONTAL);
        body.addView(bodyRow);
        firstColumn = new LinearLayout(context);
        firstColumn.setOrientation(LinearLayout.VERTICAL);
        bodyRow.addView(firstColumn, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        contentScroll = new HorizontalScrollView(context);
        contentScroll.setHorizontalScrollBarEnabled(false);
        bodyRow.addView(contentScroll, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        contentRows = new LinearLayout(context);
        contentRows.setOrientation(LinearLayout.VERTICAL);
        contentScroll.addView(contentRows);

        // The first row and the cells move sideways together, whichever of them is dragged.
        headerScroll.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (contentScroll.getScrollX() != x) {
                contentScroll.scrollTo(x, 0);
            }
        });
        contentScroll.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (headerScroll.getScrollX() != x) {
                headerScroll.scrollTo(x, 0);
            }
        });
    }

    public void setPanelAdapter(PanelAdapter panelAdapter) {
        this.panelAdapter = panelAdapter;
        build();
    }

    private void build() {
        corner.removeAllViews();
        headerRow.removeAllViews();
        firstColumn.removeAllViews();
        contentRows.removeAllViews();
        if (panelAdapter == null) {
            return;
        }
        int rows = panelAdapter.getRowCount();
        int columns = panelAdapter.getColumnCount();
        if (rows <= 0 || columns <= 0) {
            return;
        }
        LinearLayout[] rowLayouts = new LinearLayout[rows];
        for (int row = 1; row < rows; row++) {
            rowLayouts[row] = new LinearLayout(getContext());
            rowLayouts[row].setOrientation(LinearLayout.HORIZONTAL);
        }

        View[][] cells = new View[rows][columns];
        int[] widths = new int[columns];
        int[] heights = new int[rows];
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                ViewGroup parent = parentOf(row, column, rowLayouts);
                RecyclerView.ViewHolder holder = panelAdapter.onCreateViewHolder(parent, panelAdapter.getItemViewType(row, column));
                panelAdapter.onBindViewHolder(holder, row, column);
                View cell = holder.itemView;
                // A fixed size given in the cell's layout is kept; otherwise the cell takes the
                // size of its content.
                ViewGroup.LayoutParams lp = cell.getLayoutParams();
                cell.measure(lp != null && lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : unspecified,
                        lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : unspecified);
                widths[column] = Math.max(widths[column], cell.getMeasuredWidth());
                heights[row] = Math.max(heights[row], cell.getMeasuredHeight());
                cells[row][column] = cell;
            }
        }

        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                ViewGroup parent = parentOf(row, column, rowLayouts);
                if (parent == corner) {
                    parent.addView(cells[row][column], new FrameLayout.LayoutParams(widths[column], heights[row]));
                } else {
                    parent.addView(cells[row][column], new LinearLayout.LayoutParams(widths[column], heights[row]));
                }
            }
            if (row > 0) {
                contentRows.addView(rowLayouts[row]);
            }
        }
    }

    private ViewGroup parentOf(int row, int column, LinearLayout[] rowLayouts) {
        if (row == 0) {
            return column == 0 ? corner : headerRow;
        }
        return column == 0 ? firstColumn : rowLayouts[row];
    }
}
