package com.welrarex.view.wheel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose rows are inflated from a layout and carry the text of
 * {@link #getItemText(int)} in one of their TextViews (the row itself when no text id is given).
 */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {

    protected final Context context;
    private final int itemResourceId;
    private int itemTextResourceId;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    protected abstract CharSequence getItemText(int index);

    private View newRow(View convertView, ViewGroup parent) {
        return convertView != null ? convertView : LayoutInflater.from(context).inflate(itemResourceId, parent, false);
    }

    private TextView textOf(View row) {
        if (itemTextResourceId == 0 && row instanceof TextView) return (TextView) row;
        View text = row.findViewById(itemTextResourceId);
        return text instanceof TextView ? (TextView) text : null;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) return null;
        View row = newRow(convertView, parent);
        TextView text = textOf(row);
        if (text != null) text.setText(getItemText(index));
        return row;
    }

    /**
     * A row of the same layout with no text, for the places above the first and below the last
     * item.
     */
    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        View row = newRow(convertView, parent);
        TextView text = textOf(row);
        if (text != null) text.setText("");
        return row;
    }
}
