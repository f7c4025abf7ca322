/*
 * Builds its whole view in code: a grid four cells tall above a horizontally scrolling bar of tab
 * icons, one per group. The groups list keeps the same order as the tabs, so a tab's index is its
 * group's index, and selectGroup highlights that tab and gives the grid a new adapter. The grid's
 * item listener turns a null cell into a delete event and any other cell into an expression event
 * for the listener held by the base class.
 */
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji menu: a grid with the expressions of the selected group and, below it, one tab per
 * group. Groups of normal expressions end with a delete key.
 */
public class EaseEmojiconMenu extends EaseEmojiconMenuBase {
    /**
     * Index-aligned with tabBar's children; init clears both together so they stay in step.
     */
    private final List<EaseEmojiconGroupEntity> groups = new ArrayList<>();
    private final GridView gridView;
    private final LinearLayout tabBar;
    /**
     * 40dp in pixels, used for the column width, the grid height (four rows), the tab size (1.5 by
     * 1 cell) and the tab padding (a fifth of a cell); at density 2 it is 80, giving a 320 px
     * grid, 120 by 80 px tabs and 16 px padding.
     */
    private final int cellSize;

    public EaseEmojiconMenu(Context context) {
        this(context, null);
    }

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        cellSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        gridView = new GridView(context);
        gridView.setNumColumns(7);
        gridView.setColumnWidth(cellSize);
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, cellSize * 4));
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        scrollView.addView(tabBar);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // getItemAtPosition goes to EmojiconAdapter.getItem, which returns null for the delete
        // cell.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            EaseEmojicon emojicon = (EaseEmojicon) parent.getItemAtPosition(position);
            // With no listener set, taps are ignored.
            if (listener == null) {
                return;
            }
            if (emojicon == null) {
                listener.onDeleteImageClicked();
            } else {
                listener.onExpressionClicked(emojicon);
            }
        });
    }

    /**
     * Replaces the groups and shows the first one.
     */
    public void init(List<EaseEmojiconGroupEntity> groupEntities) {
        groups.clear();
        tabBar.removeAllViews();
        if (groupEntities != null) {
            for (EaseEmojiconGroupEntity group : groupEntities) {
                addEmojiconGroup(group);
            }
        }
        // Runs even when no group was added, so the grid gets an empty adapter; with groups, the
        // first add already selected group 0 and this selects it again.
        selectGroup(0);
    }

    public void addEmojiconGroup(EaseEmojiconGroupEntity groupEntity) {
        // The index is taken before the add, so it is this group's position; e.g. the third group
        // added gets 2, and its tab selects groups.get(2).
        final int index = groups.size();
        groups.add(groupEntity);
        ImageView tab = new ImageView(getContext());
        tab.setImageResource(groupEntity.getIcon());
        tab.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = cellSize / 5;
        tab.setPadding(padding, padding, padding, padding);
        tab.setOnClickListener(v -> selectGroup(index));
        tabBar.addView(tab, new LinearLayout.LayoutParams(cellSize * 3 / 2, cellSize));
        // Only the first group added is shown at once; later groups just add a tab.
        if (groups.size() == 1) {
            selectGroup(0);
        }
    }

    private void selectGroup(int index) {
        // With no groups, init's selectGroup(0) lands here; the grid is emptied and the tab
        // highlights are left as they were.
        if (index >= groups.size()) {
            gridView.setAdapter(new EmojiconAdapter(new ArrayList<>(), false));
            return;
        }
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setBackgroundColor(i == index ? Color.LTGRAY : Color.TRANSPARENT);
        }
        List<EaseEmojicon> emojicons = groups.get(index).getEmojiconList();
        // The first expression decides the whole group: big groups get four columns and no delete
        // key; an empty group counts as normal and shows only the delete key.
        boolean big = !emojicons.isEmpty() && emojicons.get(0).getType() == EaseEmojicon.Type.BIG_EXPRESSION;
        gridView.setNumColumns(big ? 4 : 7);
        gridView.setAdapter(new EmojiconAdapter(emojicons, !big));
    }

    /**
     * Cells of one group; with a delete key the last cell's item is null.
     */
    private class EmojiconAdapter extends BaseAdapter {
        private final List<EaseEmojicon> emojicons;
        private final boolean withDelete;

        EmojiconAdapter(List<EaseEmojicon> emojicons, boolean withDelete) {
            this.emojicons = emojicons;
            this.withDelete = withDelete;
        }

        @Override
        public int getCount() {
            // E.g. 20 expressions with a delete key give 21 cells, the last one being the delete
            // key.
            return emojicons.size() + (withDelete ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // Any position past the list returns null, which both getView and the grid's click
            // listener treat as the delete key.
            return position < emojicons.size() ? emojicons.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled cell when it is an ImageView, otherwise makes a new one.
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            // Each cell is one cellSize tall whatever the column count, so four-column big groups
            // get wider but not taller cells.
            imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            EaseEmojicon emojicon = (EaseEmojicon) getItem(position);
            if (emojicon == null) {
                imageView.setImageResource(R.drawable.ease_delete_expression);
            } else if (emojicon.getType() == EaseEmojicon.Type.BIG_EXPRESSION && emojicon.getBigIcon() != 0) {
                imageView.setImageResource(emojicon.getBigIcon());
            } else {
                imageView.setImageResource(emojicon.getIcon());
            }
            return imageView;
        }
    }
}
