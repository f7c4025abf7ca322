/*
 * Base for RecyclerView adapters. onCreateViewHolder inflates getItemLayout(viewType), and
 * onBindViewHolder sets the click and long-click handlers before handing the row to the subclass's
 * onBindData. Every change method calls notifyDataSetChanged, so the whole list is rebound after
 * any change.
 */
package com.welrarex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类: 子类给出每项的布局与绑定，数据用 setList / addList 设置
 */
public abstract class RecycleViewAdapter<T> extends RecyclerView.Adapter<RecycleViewAdapter.ItemViewHolder> {

    private List<T> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * Subclasses read the row's item with getItem(position).
     */
    public abstract void onBindData(int position, ItemViewHolder holder);

    /** 参数为 {@link #getItemViewType(int)} 的值，默认即位置 */
    public abstract int getItemLayout(int viewType);

    @Override
    public int getItemViewType(int position) {
        // With the position as the view type, each row has its own type, so rows are not recycled
        // between positions and getItemLayout receives the position. A subclass that overrides
        // this method gets its own type values instead.
        return position;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // The handlers are set on every bind and replace those left from the item the row showed
        // before.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition is read at click time, so it reflects later inserts. It is -1
                // (RecyclerView.NO_POSITION) while the row is being removed.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // Returning false leaves the long press unconsumed when no listener is set.
            if (onItemLongClickListener == null) {
                return false;
            }
            // The listener's own return value is ignored; the long press is always consumed.
            onItemLongClickListener.onItemLongClick(v, holder.getAdapterPosition());
            return true;
        });
        onBindData(position, holder);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        // A non-null list is kept by reference, and null becomes a new empty list, so getList
        // never returns null.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void addList(List<T> list) {
        if (list != null) {
            // Adds to the current list object, which may be the caller's list passed to setList.
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        // Another name for addList.
        addList(list);
    }

    public void add(int position, T item) {
        // position must be from 0 to size, or List.add throws IndexOutOfBoundsException.
        list.add(position, item);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T findViewById(int id) {
            // The cast is unchecked, so a wrong type only fails as a ClassCastException where the
            // result is assigned.
            return (T) itemView.findViewById(id);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        /**
         * The returned value is not used by RecycleViewAdapter.
         */
        boolean onItemLongClick(View view, int position);
    }
}
