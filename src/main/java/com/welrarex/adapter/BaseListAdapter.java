package com.welrarex.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ListView/GridView adapters: holds the items, inflates getItemLayout() once per row
 * and keeps a ViewHolder in the row's tag, then lets the subclass fill the row in
 * getView(position, row, holder).
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    private ArrayList<T> list = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemLayout();

    public abstract View getView(int position, View convertView, ViewHolder holder);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemLayout(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return getView(position, convertView, holder);
    }

    /**
     * The adapter's own list, not a copy.
     */
    public ArrayList<T> getList() {
        return list;
    }

    /**
     * Takes the given list as the adapter's own (an ArrayList is kept as it is, so later changes to
     * it show after notifyDataSetChanged); null empties the adapter.
     */
    public void setList(List<T> list) {
        if (list == null) {
            this.list = new ArrayList<>();
        } else if (list instanceof ArrayList) {
            this.list = (ArrayList<T>) list;
        } else {
            this.list = new ArrayList<>(list);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Row views looked up once and kept with the row.
     */
    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public <V extends View> V findViewById(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}
