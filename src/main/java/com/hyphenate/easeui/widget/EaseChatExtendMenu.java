/*
 * Keeps an ordered list of menu entries that registerMenuItem appends to. The inner adapter reads
 * this list and builds one cell per entry in a four-column grid. A tap looks up the entry by grid
 * position and calls that entry's listener with the id it was registered under, so several items
 * can share one listener and tell themselves apart by id. Items can be added at any time, and each
 * addition notifies the adapter.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The "+" panel of the chat input: a grid of items (picture and name), each reporting its id to
 * its listener when tapped.
 */
public class EaseChatExtendMenu extends GridView {
    /**
     * Grid positions are indexes into this list, in registration order; both the click handler and
     * the adapter rely on this.
     */
    private final List<MenuItem> items = new ArrayList<>();
    private final ItemAdapter adapter = new ItemAdapter();

    public EaseChatExtendMenu(Context context) {
        this(context, null);
    }

    public EaseChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        setBackgroundColor(Color.WHITE);
        setAdapter(adapter);
        // Each item carries its own listener, which may be null; with a null listener the tap does
        // nothing.
        setOnItemClickListener((parent, view, position, id) -> {
            MenuItem item = items.get(position);
            if (item.listener != null) {
                item.listener.onClick(item.id, view);
            }
        });
    }

    public void registerMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener listener) {
        // The name is resolved from the string resource at registration and stored as a plain
        // string.
        items.add(new MenuItem(getContext().getString(nameRes), drawableRes, itemId, listener));
        // Without this notification the grid would not show the new cell until something else
        // makes it reload.
        adapter.notifyDataSetChanged();
    }

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    private static class MenuItem {
        final String name;
        final int image;
        final int id;
        final EaseChatExtendMenuItemClickListener listener;

        MenuItem(String name, int image, int id, EaseChatExtendMenuItemClickListener listener) {
            this.name = name;
            this.image = image;
            this.id = id;
            this.listener = listener;
        }
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The grid reports the registered item id as the row id, not the position; duplicate
            // ids are not rejected.
            return items.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = getContext();
            // Converts 56 dp to pixels for this screen, e.g. 112 px at density 2.0; the icon uses
            // this as both its width and height.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
            // A new cell is built on every call, and convertView is ignored.
            LinearLayout itemView = new LinearLayout(context);
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(items.get(position).image);
            itemView.addView(imageView, new LinearLayout.LayoutParams(size, size));
            TextView nameView = new TextView(context);
            nameView.setText(items.get(position).name);
            nameView.setGravity(Gravity.CENTER);
            itemView.addView(nameView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return itemView;
        }
    }
}
